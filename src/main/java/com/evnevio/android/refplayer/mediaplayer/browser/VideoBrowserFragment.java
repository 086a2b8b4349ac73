/*
 * Lists a video feed and opens the picked video in LocalPlayerActivity. onViewCreated wires a
 * vertical RecyclerView to a VideoBrowserAdapter, with this fragment as its click listener, then
 * starts loader 0. onCreateLoader builds a VideoListLoader for feedUrl. onLoadFinished hands the
 * list to the adapter and swaps the progress view for the empty view when nothing came back, and
 * onLoaderReset clears the adapter. A tap launches the player with a shared-element transition
 * from the row's thumbnail.
 */
package com.evnevio.android.refplayer.mediaplayer.browser;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.R;
import com.evnevio.android.refplayer.mediaplayer.LocalPlayerActivity;

import java.util.List;

import loader.VideoListLoader;
import app.video.VideoItem;

/**
 * 点播视频列表
 */
public class VideoBrowserFragment extends Fragment
        implements VideoBrowserAdapter.ItemClickListener, LoaderManager.LoaderCallbacks<List<VideoItem>> {

    private RecyclerView recyclerView;
    private VideoBrowserAdapter adapter;
    private View emptyView;
    private View progressIndicator;

    /**
     * The video feed every loader reads.
     */
    static String feedUrl = "https://commondatastorage.googleapis.com/gtv-videos-bucket/CastVideos/f.json";

    @Override
    public void onLoaderReset(Loader<List<VideoItem>> loader) {
        // Drops the adapter's reference to the old data, so no row is bound from a list the loader
        // no longer provides.
        adapter.setItems(null);
    }

    @Override
    public Loader<List<VideoItem>> onCreateLoader(int id, Bundle args) {
        return new VideoListLoader(getActivity(), feedUrl);
    }

    @Override
    public void onItemClick(View itemView, VideoItem item, int position) {
        String transitionName = getString(R.string.transition_image);

        // Looks up the holder at the tapped position to get the thumbnail used as the shared
        // element; the cast holds because this adapter creates only its own ViewHolder type.
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForPosition(position);
        Pair<View, String> pair
                = Pair.create(((VideoBrowserAdapter.ViewHolder) vh).getThumbnail(), transitionName);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair);

        Intent intent = new Intent(getActivity(), LocalPlayerActivity.class);
        // The player receives the item's media URL under the "media" key, and shouldStart is set
        // to false.
        intent.putExtra("media", item.getUrl());
        intent.putExtra("shouldStart", false);
        ContextCompat.startActivity(getActivity(), intent, options.toBundle());
    }

    @Override
    public void onLoadFinished(Loader<List<VideoItem>> loader, List<VideoItem> data) {
        adapter.setItems(data);
        progressIndicator.setVisibility(View.GONE);
        // The empty view shows for both a null result and an empty list; the progress indicator is
        // hidden in either case.
        emptyView.setVisibility((data == null || data.isEmpty()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(
                R.layout.video_browser_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up here because they exist only after onCreateView has returned the
        // inflated layout.
        recyclerView = getView().findViewById(R.id.list);
        emptyView = getView().findViewById(R.id.empty_view);
        progressIndicator = getView().findViewById(R.id.progress_indicator);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation( LinearLayoutManager.VERTICAL );

        recyclerView.setLayoutManager(layoutManager);

        adapter = new VideoBrowserAdapter(this);
        recyclerView.setAdapter(adapter);

        // Uses id 0 with no args; if a loader with this id already exists, the manager reuses it
        // and delivers its last result again.
        getLoaderManager().initLoader(0, null, this);
    }
}
