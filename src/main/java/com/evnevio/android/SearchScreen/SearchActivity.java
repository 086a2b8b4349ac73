/*
 * Shows a searchable list of channel items. It starts from a list passed in the launching intent,
 * then replaces or extends that list with pages from a search endpoint as the user types and
 * scrolls. Each text edit cancels pending searches and asks for page 0, and scrolling to the end
 * asks for the next page. onResponse and onError then update the shared page counter, loading
 * flags, spinners and empty view. Tapping an item may first show a full-screen ad, and the tapped
 * item is opened in one of two player screens after the ad closes.
 */
package com.evnevio.android.SearchScreen;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.MainActivity;
import com.evnevio.android.R;
import com.evnevio.android.VideoStreaming.VideoPlayerActivity;
import com.evnevio.android.VideoStreaming.YouVideoPlayerActivity;
import com.evnevio.android.network.AppController;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.Prefs;

import app.data.model.ChannelItem;
import app.data.model.ChannelResponse;

import app.favorite.adapter.FavoriteAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdError;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Implements ApiResponseListener, and its onResponse and onError below handle replies from both
 * search endpoints.
 */
public class SearchActivity extends AppCompatActivity implements ApiResponseListener {

    EditText searchEditText;
    RecyclerView recyclerView;
    private ImageView backButton;

    private RelativeLayout bottomProgressBar;
    ProgressBar progressBar;
    private RelativeLayout noItemFoundView;
    private TextView titleText;
    private int searchType;

    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * True for the one-column list and false for the three-column grid. It also decides which
     * layout manager the scroll listener reads its counts from.
     */
    private boolean isListMode;
    ImageView listToggleButton;

    ArrayList<ChannelItem> videoList;
    /**
     * Zero-based page sent as the page parameter. A successful reply for page 0 replaces the list,
     * and a reply for any higher page appends to it.
     */
    int pageNumber = 0;
    /**
     * Gate for scroll-triggered paging. It is cleared when a page request is sent or when a
     * successful reply leaves the list empty. It is set again by a successful non-empty reply or
     * by a failed load-more.
     */
    private boolean canLoadMore = true;
    int visibleItemCount, totalItemCount, firstVisibleItem;

    private String logTag = "search";
    FavoriteAdapter adapter;

    /**
     * noResults turns true when a successful reply leaves the list empty, and then blocks paging.
     * isLoadingMore is set by scroll paging and cleared only by a text edit, and it decides
     * whether a failure rolls the page back.
     */
    Boolean noResults = false, isLoadingMore = false;

    private InterstitialAd interstitialAd;

    /**
     * Item, adapter position and audio flag of the tapped item. They are kept while the
     * interstitial is on screen so the ad callback can open that item afterwards.
     */
    private boolean pendingIsAudioOnly;
    private ChannelItem pendingVideo;
    private int pendingPosition;

    /**
     * Attached to each loaded interstitial. Whether the ad is dismissed or fails to show, the
     * pending item is launched, so a tap that shows an ad still ends in a player screen.
     */
    FullScreenContentCallback adEventListener =
            new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();

                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    launchVideo(pendingVideo, pendingPosition, pendingIsAudioOnly);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    launchVideo(pendingVideo, pendingPosition, pendingIsAudioOnly);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();

                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_screen);
        // The interstitial is loaded only when ads are not turned off in preferences. Otherwise
        // interstitialAd stays null and every tap launches the player directly.
        if (!Prefs.getBoolean(SearchActivity.this, Prefs.KEY_ADS_DISABLED))
        {
            AdRequest adRequest =
                    new AdRequest.Builder().build();
            InterstitialAd.load(
                    this,
                    getString(R.string.interstitial_ad_unit_id),
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Log.d(logTag, adError.toString());
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            // The callback is attached as soon as the ad arrives, so showing this
                            // ad later leads back to launchVideo.
                            interstitialAd = ad;
                            interstitialAd.setFullScreenContentCallback(adEventListener);
                            Log.i(logTag, "onAdLoaded");

                        }
                    });
        }

        titleText = findViewById(R.id.text_toolbar);
        backButton = findViewById(R.id.img_back_search);
        searchEditText = findViewById(R.id.et_search_view);
        recyclerView = findViewById(R.id.recyclerViewsearch);
        noItemFoundView = findViewById(R.id.no_item_found);
        bottomProgressBar = findViewById(R.id.bottom_progressbarrel);
        progressBar = findViewById(R.id.main_progressbar_loader);


        listToggleButton = findViewById(R.id.imgList);

        listToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between list and grid and swaps the icon, so the icon shows the mode a tap
                // will switch to.
                try {
                    if (isListMode) {
                        isListMode = false;
                        updateLayoutManager(isListMode);
                        listToggleButton.setImageResource(R.drawable.list_icon);
                    } else {
                        isListMode = true;
                        updateLayoutManager(isListMode);
                        listToggleButton.setImageResource(R.drawable.grid_icon);
                    }
                } catch (NullPointerException e) {
                    // On a NullPointerException the flag is set back to its value before the
                    // click.
                    isListMode = !isListMode;

                }
            }
        });

        // The starting mode comes from the intent's isList extra and defaults to grid.
        isListMode = getIntent().getBooleanExtra("isList", false);
        if (isListMode) {
            listToggleButton.setImageResource(R.drawable.grid_icon);
        } else {
            listToggleButton.setImageResource(R.drawable.list_icon);
        }


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Media type 1, 2 or 3 sets the title. Any other value keeps the layout's title, but the
        // value is still used for the category key and the endpoint choice.
        searchType = Prefs.getInt(SearchActivity.this, ApiConstants.KEY_MEDIA_TYPE);
        if (searchType == 1)
        {
            titleText.setText("Video Search");
        }
        else if (searchType == 2)
        {
            titleText.setText("LiveTv Search");
        }
        else if (searchType == 3)
        {
            titleText.setText("Radio Search");
        }
        // The starting list is the ARRAYLIST entry of the BUNDLE extra. The adapter is given this
        // same list object, so the later clear and addAll calls change what it shows once it is
        // notified.
        Bundle args = getIntent().getBundleExtra("BUNDLE");
        videoList = (ArrayList<ChannelItem>) args.getSerializable("ARRAYLIST");
        adapter = new FavoriteAdapter(this, videoList, true);
        // The adapter has to exist first, since updateLayoutManager calls setListMode on it.
        updateLayoutManager(isListMode);
        recyclerView.setHasFixedSize(false);
        recyclerView.stopScroll();
        recyclerView.setAdapter(adapter);
        // With an ad loaded, a tapped item is stored and the ad is shown first. The ad callback
        // then launches it.
        adapter.setActionListener((itemView, position, channelItem, audioOnly) -> {
            if (interstitialAd != null) {
                // Only items whose package flag is "0" trigger the ad, and all other items open at
                // once.
                if(channelItem.getPackageFlag().equalsIgnoreCase("0")) {
                    pendingVideo = channelItem;
                    pendingPosition = position;
                    pendingIsAudioOnly = audioOnly;

                    interstitialAd.show(this);
                    Log.d("adLog", "The interstitial  loaded " );

                }else{
                    launchVideo(channelItem, position, audioOnly);
                    Log.d("adLog", "The interstitial wasn't loaded yet." );
                }
            } else {
                launchVideo(channelItem, position, audioOnly);
                Log.d("adLog", "The interstitial wasn't loaded yet." );
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can start paging.
                if (dy > 0) {

                    if (!isListMode) {
                        visibleItemCount = getGridLayoutManager().getChildCount();
                        totalItemCount = getGridLayoutManager().getItemCount();
                        firstVisibleItem = getGridLayoutManager().findFirstVisibleItemPosition();
                    } else {
                        visibleItemCount = getLinearLayoutManager().getChildCount();
                        totalItemCount = getLinearLayoutManager().getItemCount();
                        firstVisibleItem = getLinearLayoutManager().findFirstVisibleItemPosition();
                    }


                    if (canLoadMore()) {
                        if (noResults) {
                            //Do nothing
                        } else {
                            // Loads more once the last item is visible. For example, 6 visible
                            // children starting at position 14 give 20, which reaches a total of
                            // 20 and sends page pageNumber + 1.
                            if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                                isLoadingMore = true;
                                getBottomProgressBar().setVisibility(View.VISIBLE);
                                pageNumber++;
                                // Blocks further page loads until a successful response or a failed
                                // request turns this back on, so fast scrolling sends one request
                                // per page.
                                setCanLoadMore(false);
                                searchVideos(searchEditText.getText().toString().trim());
                                Log.v("...", "Last Item Wow !");
                            }
                        }
                    }
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts at page 0, and the response handler then replaces the list
                // instead of appending to it. A reply still due for earlier text is cancelled.
                pageNumber = 0;
                isLoadingMore = false;
                AppController.getInstance().getRequestQueue().cancelAll(searchType == 1 ? ApiConstants.SEARCH_VIDEOS : ApiConstants.SEARCH_BY_TYPE);
                String searchText = s.toString().trim();
                searchVideos(searchText);
            }
        });
    }

    /**
     * Picks the player from the item's link. A link with no extractable id opens
     * YouVideoPlayerActivity with the full search list and item details. A link with an id opens
     * VideoPlayerActivity with just the link and media id.
     */
    private void launchVideo(ChannelItem channelItem, int position, Boolean audioOnly) {
        String url = channelItem.getLink();
        String videoId = extractVideoId(url);
        if (videoId == null || videoId.equalsIgnoreCase("") || videoId.equalsIgnoreCase("error")) {
            Intent intent = new Intent(SearchActivity.this, YouVideoPlayerActivity.class);
            intent.putExtra("isAudioOnly", audioOnly);
            // In audio-only mode the audio URL is sent, and otherwise the link is sent.
            intent.putExtra("url", audioOnly ? channelItem.getAudioUrl() : channelItem.getLink());
            intent.putExtra("media_id", channelItem.getId());
            intent.putExtra("pos", position);
            intent.putExtra("img", channelItem.getIconThumb());
            intent.putExtra("channelTitel", channelItem.getName());
            Bundle args = new Bundle();
            args.putSerializable("HOME_ARRAYLIST", videoList);
            intent.putExtra("BUNDLE", args);
            startActivity(intent);
        } else {
            Intent intent = new Intent(SearchActivity.this, VideoPlayerActivity.class);
            intent.putExtra("url", channelItem.getLink());
            intent.putExtra("media_id", channelItem.getId());
            startActivity(intent);
        }
    }

    /**
     * Returns the text after youtu.be/, watch?v=, /videos/ or embed/, up to the first '#', '&' or
     * '?'. For example, ".../watch?v=abc123&t=5" gives "abc123". If nothing matches, it returns
     * the marker "error", which launchVideo treats like an empty id.
     */
    private String extractVideoId(String videoUrl) {
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(videoUrl);

        if (matcher.find()) {
            return matcher.group();
        } else {
            return "error";
        }

    }
    /**
     * Sends one POST search for the current pageNumber and shows the main spinner. The reply
     * arrives in onResponse or onError, and those hide the spinner.
     */
    public void searchVideos(String search) {

        // Category ids are stored per media type. For example, type 2 reads KEY_CATEGORY_IDS +
        // "_2", and a missing or blank value is sent as "0".
        String categoryIds = Prefs.getString(SearchActivity.this, ApiConstants.KEY_CATEGORY_IDS+"_"+searchType);
        if (categoryIds == null || categoryIds.trim().equalsIgnoreCase("")) {
            categoryIds = "0";
        }
        String userId = Prefs.getString(SearchActivity.this, ApiConstants.KEY_USER_ID);
        String languageId = MainActivity.instance.getLanguageId();
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("language_id", languageId);
        params.put("page", String.valueOf(pageNumber));
        params.put("device_type", "2");
        params.put("search", search);
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // The Wi-Fi IP integer is formatted as a dotted IPv4 string for the ipAddress_tv
        // parameter.
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        params.put("ipAddress_tv", ip);
        params.put("device_token", Prefs.getString(SearchActivity.this, Prefs.KEY_DEVICE_TOKEN));
        params.put("latitude", Prefs.getString(SearchActivity.this, Prefs.KEY_LATITUDE));
        params.put("longitude", Prefs.getString(SearchActivity.this, Prefs.KEY_LONGITUDE));
        params.put("category_ids", categoryIds);
        ApiRequest apiRequest = new ApiRequest(SearchActivity.this, SearchActivity.this);
        // Type 1 uses the video search endpoint, and other types use the by-type endpoint with
        // "type".
        if (searchType == 1) {
            params.put("parent_id", "0");
            // The endpoint constant is also passed as the API type, and afterTextChanged uses the
            // same constant when it cancels queued requests.
            apiRequest.sendRequest(ApiConstants.BASE_URL + ApiConstants.SEARCH_VIDEOS, ApiConstants.SEARCH_VIDEOS, params, Request.Method.POST);
        } else {
            params.put("type", String.valueOf(searchType));
            apiRequest.sendRequest(ApiConstants.BASE_URL + ApiConstants.SEARCH_BY_TYPE, ApiConstants.SEARCH_BY_TYPE, params, Request.Method.POST);
        }

    }

    private boolean canLoadMore() {
        return canLoadMore;
    }

    private void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void onResponse(String response, String apiType) {
        // Replies from other API types are ignored here.
        if (apiType.equalsIgnoreCase(ApiConstants.SEARCH_BY_TYPE) || apiType.equalsIgnoreCase(ApiConstants.SEARCH_VIDEOS)) {
            if (response != null) {
                Gson gson = new Gson();
                ChannelResponse searchResponse = gson.fromJson(response, new TypeToken<ChannelResponse>() {
                }.getType());
                // A successful reply for page 0 replaces the list with its results, and one for a
                // later page appends them.
                if (searchResponse.isSuccess()) {
                    if (pageNumber == 0) {
                        videoList.clear();
                    }
                    videoList.addAll(searchResponse.getResult());
                    // The empty check looks at the whole accumulated list, not at this page. For
                    // example, an empty page 3 after 30 items keeps noResults false and turns
                    // paging back on.
                    if (videoList.size() > 0) {
                        noResults = false;
                        setCanLoadMore(true);
                    } else {
                        noResults = true;
                        setCanLoadMore(false);
                    }
                    adapter.notifyDataSetChanged();

                    // Both spinners are hidden on success. The no-results view shows when the list
                    // is empty.
                    getBottomProgressBar().setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    noItemFoundView.setVisibility(noResults ? View.VISIBLE : View.GONE);

                } else {
                    // An unsuccessful reply hides both spinners and leaves canLoadMore as it was.
                    // After a scroll-triggered request that means false, so paging stays stopped
                    // until the next text edit. The no-items view appears only when no load-more
                    // has happened since the last edit.
                    if (!isLoadingMore)// this is the case of first page
                    {
                        progressBar.setVisibility(View.GONE);
                        getBottomProgressBar().setVisibility(View.GONE);
                        noItemFoundView.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        getBottomProgressBar().setVisibility(View.GONE);
                    }
                }
            } else {
                Toast.makeText(SearchActivity.this, "no data", Toast.LENGTH_SHORT).show();
                // A null body is handled like a request failure. onError does not read its
                // argument, so passing null only hides the spinners and rolls back a load-more.
                onError(null);
            }

        }
    }


    private RelativeLayout getBottomProgressBar() {
        return bottomProgressBar;
    }

    private GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    private LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }


    @Override
    public void onError(VolleyError apiError) {
        // A failed request hides the spinners; a failed next page is asked for again on the next
        // scroll.
        progressBar.setVisibility(View.GONE);
        getBottomProgressBar().setVisibility(View.GONE);
        if (isLoadingMore) {
            // Undoes the scroll's increment, so the same page is asked for again. For example, a
            // failed page 3 sets pageNumber back to 2, and the next qualifying scroll sends 3
            // again.
            pageNumber--;
            setCanLoadMore(true);
        }
    }


    @Override
    protected void onDestroy() {

        // Removing the callback stops a late ad event from calling launchVideo after the activity
        // is destroyed.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
        }
        super.onDestroy();
    }

    /**
     * Builds a fresh layout manager for the requested mode and stores it in the matching field,
     * which the scroll listener reads. It then passes the mode to the adapter. The adapter must be
     * set before this is called.
     */
    public void updateLayoutManager(Boolean isList) {
        isListMode = isList;
        RecyclerView.LayoutManager layoutManager = null;
        if (isList) {
            layoutManager = linearLayoutManager = new LinearLayoutManager(SearchActivity.this);
        } else {
            // The grid uses three columns.
            layoutManager = gridLayoutManager = new GridLayoutManager(SearchActivity.this, 3);
        }
        recyclerView.setLayoutManager(layoutManager);
        adapter.setListMode(isList);
        // Setting the adapter again makes items rebind with the new list mode.
        recyclerView.setAdapter(adapter);
    }
}
