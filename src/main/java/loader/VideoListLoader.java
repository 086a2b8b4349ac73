/*
 * Fetches a JSON feed over HTTP on a background thread and flattens it into a list of VideoItems.
 * loadInBackground runs fetch and then parse; any I/O or runtime failure is logged and yields null
 * instead of a partial list. Each video becomes an intermediate JsonObject with title, subtitle,
 * link and icon_thumb, which Gson maps onto VideoItem. Those four keys must therefore match how
 * VideoItem names its fields.
 */
package loader;

import android.content.Context;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.video.VideoItem;

/**
 * Loads a video feed: categories[].videos[] with title, subtitle, thumb and sources, where a
 * source's url and the thumb are relative to the category's base URL for their type ("mp4",
 * "hls", ...) and "images". The result is null when the feed cannot be fetched or read.
 */
public class VideoListLoader extends AsyncTaskLoader<List<VideoItem>> {
    private static final String TAG = "VideoListLoader";

    private final String url;

    public VideoListLoader(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    protected void onStartLoading() {
        // No result is kept between loads, so each start of the loader fetches the feed again.
        forceLoad();
    }

    @Override
    public List<VideoItem> loadInBackground() {
        try {
            return parse(fetch(url));
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Failed to load the video feed " + url, e);
            return null;
        }
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The stream is closed by try-with-resources before the finally block disconnects. For a
        // status of 400 or more, getInputStream throws an IOException, which ends up as a null
        // result.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static List<VideoItem> parse(String feed) {
        Gson gson = new Gson();
        List<VideoItem> items = new ArrayList<>();
        for (JsonElement c : JsonParser.parseString(feed).getAsJsonObject().getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            for (JsonElement v : category.getAsJsonArray("videos")) {
                JsonObject video = v.getAsJsonObject();
                // Only the first source of each video is used; an empty sources array throws, and
                // that throw discards the whole feed.
                JsonObject source = video.getAsJsonArray("sources").get(0).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("title", video.get("title"));
                item.add("subtitle", video.get("subtitle"));
                // The link is plain concatenation. For source type "mp4" with url "a/b.mp4", and
                // the category's "mp4" value "base/", the link is "base/a/b.mp4", so each base
                // must end with its own separator.
                item.addProperty("link", category.get(source.get("type").getAsString()).getAsString() + source.get("url").getAsString());
                // The thumbnail path is built the same way: the category's "images" base followed
                // by the video's thumb.
                item.addProperty("icon_thumb", category.get("images").getAsString() + video.get("thumb").getAsString());
                items.add(gson.fromJson(item, VideoItem.class));
            }
        }
        return items;
    }
}
