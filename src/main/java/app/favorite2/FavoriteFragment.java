/*
 * Shows a paged list fetched from the server: videos and folders when the stored content type is
 * below 4, channels when it is 4 or more, each in either a linear list or a three-column grid.
 * When the fragment is user-visible, onResume resets paging, calls loadPage, installs a scroll
 * listener that asks for the next page at the bottom, and builds the adapter; onResponse routes
 * each reply by its request tag, appends the page to the shared lists and refreshes the adapter. A
 * tap on a free item may first show an interstitial, parking the item in the pending fields so
 * adCallback plays it afterwards. playChannelItem and playVideoItem then choose a player activity
 * by whether the link yields a YouTube id, or show a package dialog whose buttons start payment or
 * post an add-to-cart request. A sticky ListModeEvent switches the layout, and suppressListEvent
 * makes it skip one event after a player is launched.
 */
package app.favorite2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.MainActivity;
import com.evnevio.android.PaymentReceiveActivity;
import com.evnevio.android.R;
import com.evnevio.android.VideoFolders.FolderListActivity;
import com.evnevio.android.VideoStreaming.VideoPlayerActivity;
import com.evnevio.android.VideoStreaming.YouVideoPlayerActivity;
import com.evnevio.android.ui.SocialLoginActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.Prefs;

import app.network.model.CodedStatusResponse;

import app.data.model.AdInfo;
import app.data.model.ChannelItem;
import app.data.model.ChannelResponse;
import app.data.model.PackageItem;

import videos.FolderResponse;
import app.video.VideoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.favorite.adapter.FavoriteAdapter;
import app.favorite.adapter.PackageAdapter;
import app.favorite.adapter.VideoListAdapter;

import events.ListModeEvent;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;

/**
 * Implements FavoriteDataSource, so other code can read the current pages through getVideoItems
 * and getChannelItems, and ApiResponseListener, so every ApiRequest built here reports back to
 * onResponse or onError.
 */
public class FavoriteFragment extends Fragment implements FavoriteDataSource, ApiResponseListener {

    /**
     * After a successful channel response this refers to the same list object as latestChannels,
     * which holds only the newest page.
     */
    public static ArrayList<ChannelItem> channelList = new ArrayList<>();
    /**
     * Replaced wholesale by each channel page, so it never holds more than the last page received.
     */
    public static ArrayList<ChannelItem> latestChannels = new ArrayList<>();
    /**
     * Replaced by each video or folder page; getVideoItems hands out this last page, not the
     * accumulated videoItems.
     */
    public static ArrayList<VideoItem> latestVideos = new ArrayList<>();
    /**
     * Set to this instance in onResume when the fragment is user-visible; static so code outside
     * the fragment can reach the current one.
     */
    public static FavoriteDataSource activeFragment;
    /**
     * Created in onResume only for content types of 4 or more; the channel branch of onResponse
     * calls notifyDataSetChanged on it, so that branch assumes the grid adapter exists.
     */
    public static FavoriteAdapter gridAdapter;
    public RecyclerView recyclerView;
    /**
     * True for a linear list, false for a three-column grid; it is read from the "isList" argument
     * only when arguments exist, and ListModeEvent can change it later.
     */
    boolean listMode;
    /**
     * These three counters are refreshed on each downward scroll from whichever layout manager
     * matches listMode, and are compared to detect the end of the list.
     */
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;
    View rootView;
    /**
     * Page index sent as "page"; reset to 0 in onResume and raised by one each time the scroll
     * listener reaches the bottom.
     */
    int pageNumber;
    RelativeLayout bottomProgress;
    ProgressBar mainProgress;
    /**
     * Set when a scroll triggers a further page; on an unsuccessful reply it keeps the rows
     * already shown instead of switching to the no-item view.
     */
    Boolean loadingMore;
    /**
     * Only the manager that matches the current mode is replaced by setListMode, and the scroll
     * listener reads the one selected by listMode.
     */
    LinearLayoutManager linearManager;
    GridLayoutManager gridManager;
    /**
     * Accumulates every channel page, plus the VIDEO_LIST pages re-parsed as channels; it is
     * handed to the player as HOME_ARRAYLIST and returned by getChannelItems.
     */
    public ArrayList<ChannelItem> channelItems;
    /**
     * Backing list of gridAdapter; onResponse appends to this exact object, which is how new rows
     * reach the grid.
     */
    public ArrayList<ChannelItem> gridChannels;
    /**
     * Backing list of listAdapter, growing by one page per successful folder or video response,
     * and passed to the player as VIDEO_ARRAYLIST.
     */
    public ArrayList<VideoItem> videoItems;
    private VideoListAdapter listAdapter;
    /**
     * Set just before a player activity is launched; the sticky ListModeEvent that EventBus
     * delivers again when onStart re-registers after the player closes is then ignored once, and
     * onListModeEvent clears the flag.
     */
    private boolean suppressListEvent;

    private RelativeLayout noItemView;
    /**
     * Written by loadPage from Prefs before any request goes out; onResume and setListMode read it
     * to choose between the video list (below 4) and the channel grid.
     */
    private int contentType;
    /**
     * Gate for paging: cleared as soon as a page request is sent and set again only by a
     * successful reply with a non-empty accumulated list.
     */
    private boolean hasItems = true;
    private boolean awaitingPage = false;
    /**
     * Set when the accumulated list is still empty after a reply; while it is true the scroll
     * listener requests no page.
     */
    Boolean noMoreData = Boolean.FALSE;
    List<AdInfo> adList = new ArrayList();

    /**
     * The log call sits in a try because the Volley error message can be null, which Log rejects;
     * either way the main spinner is then hidden.
     */
    @Override
    public void onError(VolleyError error) {
        try {
            Log.e("api error", error.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mainProgress.setVisibility(View.GONE);
    }

    /**
     * Dispatches on the request tag, compared case-insensitively: the channel page tag, the folder
     * or video list tags, and ADD_TO_CART from postPackageSelection. A reply with any other tag is
     * ignored.
     */
    @Override
    public void onResponse(String response, String tag) {
        // Only a tag of VIDEO_LIST followed by "1" takes the channel branch; loadPage sends it for
        // content types of 4 or more, whose page fills the grid adapter.
        if (tag.equalsIgnoreCase(ApiConstants.VIDEO_LIST + "1")) {
            if (response != null) {
                // The whole body becomes one ChannelResponse, whose result is a single page of
                // channels.
                ChannelResponse channelResponse = new Gson().fromJson(response,
                        new TypeToken<ChannelResponse>() {
                        }.getType());

                if (channelResponse.isSuccess()) {
                    // The cast relies on the parsed result being an ArrayList; latestChannels and
                    // channelList both end up pointing at this one page.
                    latestChannels = (ArrayList<ChannelItem>) channelResponse.getResult();
                    channelList = latestChannels;

                    // The page goes into channelItems for the player intents and into gridChannels
                    // for the grid adapter, so both lists grow together.
                    channelItems.addAll(latestChannels);
                    gridChannels.addAll(latestChannels);

                    // The check is on the accumulated grid list, not on this page. A first page of
                    // 0 channels leaves size 0, so paging stops; an empty third page after 40
                    // channels leaves size 40, so noMoreData stays false and scrolling asks for
                    // the next page again.
                    if (gridChannels.size() <= 0) {
                        noMoreData = Boolean.TRUE;
                        hasItems = false;
                    } else {
                        noMoreData = Boolean.FALSE;
                        hasItems = true;
                        gridAdapter.notifyDataSetChanged();
                    }
                    // On success the no-item view is hidden whatever the count; it appears only in
                    // the unsuccessful branch below.
                    bottomProgress.setVisibility(View.GONE);
                    mainProgress.setVisibility(View.GONE);
                    noItemView.setVisibility(View.GONE);

                } else {
                    // An unsuccessful reply while loading more keeps the rows already on screen
                    // and only hides the spinners; on a first load the no-item view is shown
                    // instead.
                    if (loadingMore) {
                        mainProgress.setVisibility(View.GONE);
                        bottomProgress.setVisibility(View.GONE);
                    } else {
                        mainProgress.setVisibility(View.GONE);
                        bottomProgress.setVisibility(View.GONE);
                        noItemView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // With a null body only a toast appears; both spinners keep their current
                // visibility.
                Toast.makeText(getActivity(), "no data", Toast.LENGTH_SHORT).show();
            }
        }
        else if (tag.equalsIgnoreCase(ApiConstants.FOLDER_LIST) || tag.equalsIgnoreCase(ApiConstants.VIDEO_LIST)) {
            if (response != null) {
                Log.e("REsponseee alex", response);
                // Folder and video list replies share the FolderResponse shape; its data field
                // holds the page of VideoItem rows.
                FolderResponse folderResponse = new Gson().fromJson(response, new TypeToken<FolderResponse>() {
                }.getType());

                if (folderResponse.isSuccess()) {
                    // The cast relies on the parsed data being an ArrayList; the page replaces
                    // latestVideos and is appended to videoItems, which listAdapter displays.
                    latestVideos = (ArrayList<VideoItem>) folderResponse.getData();
                    videoItems.addAll(latestVideos);
                    // Live TV and radio are searched by channel (SearchActivity), so their page is
                    // kept as channels too, for getChannelItems.
                    if (tag.equalsIgnoreCase(ApiConstants.VIDEO_LIST)) {
                        channelItems.addAll(new Gson().fromJson(response, ChannelResponse.class).getResult());
                    }

                    // Same rule as the channel branch, applied to the accumulated videoItems: only
                    // a list that is still empty after the reply stops paging.
                    if (videoItems.size() <= 0) {
                        noMoreData = Boolean.TRUE;
                        hasItems = false;

                    } else {
                        noMoreData = Boolean.FALSE;
                        hasItems = true;
                        // listAdapter was built over videoItems, so notifying it is enough to show
                        // the appended rows.
                        listAdapter.notifyDataSetChanged();
                    }

                    bottomProgress.setVisibility(View.GONE);
                    mainProgress.setVisibility(View.GONE);
                    noItemView.setVisibility(View.GONE);
                } else {
                    if (loadingMore) {
                        mainProgress.setVisibility(View.GONE);
                        bottomProgress.setVisibility(View.GONE);
                    } else {
                        mainProgress.setVisibility(View.GONE);
                        bottomProgress.setVisibility(View.GONE);
                        noItemView.setVisibility(View.VISIBLE);
                    }
                }


            } else {
                // A null body hides only the main spinner, so a bottom spinner shown for a further
                // page stays visible.
                mainProgress.setVisibility(View.GONE);

                Toast.makeText(getActivity(), "Something went wrong.", Toast.LENGTH_SHORT).show();
            }


        } else if (tag.equalsIgnoreCase(ApiConstants.ADD_TO_CART)) {
            mainProgress.setVisibility(View.GONE);

            if (response != null) {
                CodedStatusResponse apiResponse = new Gson().fromJson(response, new TypeToken<CodedStatusResponse>() {
                }.getType());
                if (apiResponse.isSuccess()) {
                    // The empty-string concatenation turns a null message into the text "null"
                    // instead of passing null to the toast.
                    Toast.makeText(getContext(), "" + apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Returns only the most recent video page held in the static field, not this instance's
     * accumulated videoItems.
     */
    @Override
    public ArrayList<VideoItem> getVideoItems() {
        return latestVideos;
    }

    /**
     * Returns the accumulated channel list of this instance, which also includes live TV and radio
     * pages parsed as channels.
     */
    @Override
    public ArrayList<ChannelItem> getChannelItems() {
        return channelItems;
    }


    /**
     * The layout choice travels in the fragment arguments under "isList", so it survives
     * recreation; onCreate reads it back.
     */
    public static FavoriteFragment newInstance(Boolean isList) {

        FavoriteFragment favoriteFragment = new FavoriteFragment();
        Bundle args = new Bundle();
        args.putBoolean("isList", isList);
        favoriteFragment.setArguments(args);
        return favoriteFragment;
    }

    /**
     * The lists are created here so they exist before onResume clears them and before any response
     * appends to them; the fragment framework needs this public no-argument constructor to
     * recreate the fragment.
     */
    public FavoriteFragment() {
        channelItems = new ArrayList<>();
        gridChannels = new ArrayList<>();
        videoItems = new ArrayList<>();
        loadingMore = Boolean.FALSE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The default of true applies only when arguments exist but lack the key; with no
            // arguments listMode keeps its field default of false.
            listMode = getArguments().getBoolean("isList", true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the recycler view is looked up here; the progress and no-item views are looked up
        // in onResume, which therefore must run before loadPage or onResponse touches them.
        rootView = inflater.inflate(R.layout.fragment_favorite2, container, false);
        recyclerView = rootView.findViewById(R.id.favorite_recycler_view);

        return rootView;
    }

    /**
     * Two independent parts: an interstitial is loaded on each resume unless ads were removed, and
     * the list is reset and reloaded only when the user-visible hint is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        // With ads removed no load starts, so interstitialAd keeps whatever it held before, null
        // on a first resume, and taps play directly.
        if (!Prefs.getBoolean(getContext(), Prefs.ADS_REMOVED)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous; until onAdLoaded runs, interstitialAd stays as it was and
            // the tap handlers play the item without an ad.
            InterstitialAd.load(requireContext(), getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Log.d(getScreenTitle(), error.toString());

                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                    // Attaching adCallback is what makes the item parked in the pending fields
                    // play once the ad closes or fails to show.
                    interstitialAd.setFullScreenContentCallback(adCallback);
                    Log.i(getScreenTitle(), "onAdLoaded");

                }
            });
        }
        // The hint is cleared at once, so a later onResume, such as on returning from a player,
        // skips the reset and reload; only a new setUserVisibleHint(true) runs this block again.
        if (getUserVisibleHint()) {
            loadingMore = Boolean.FALSE;
            activeFragment = this;
            setUserVisibleHint(false);
            // These views must be found before loadPage, which shows mainProgress, and before any
            // reply, which toggles all three.
            noItemView = rootView.findViewById(R.id.no_item_found);
            bottomProgress = rootView.findViewById(R.id.bottom_progressbarrel);
            mainProgress = rootView.findViewById(R.id.main_progressbar_loader);

            // Paging restarts from page 0 with empty lists; the adapters built below wrap these
            // same cleared lists.
            pageNumber = 0;
            videoItems.clear();
            gridChannels.clear();
            channelItems.clear();

            // loadPage also stores contentType from Prefs, and the adapter choice further down
            // reads that value.
            loadPage(getActivity());

            // Earlier listeners are removed so repeated visible resumes do not stack several
            // listeners that would each request the next page.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    //Check for scroll down
                    if (dy > 0) {
                        // The manager read must match the current mode, since setListMode creates
                        // only the manager for the mode it sets.
                        if (!listMode) {
                            visibleItemCount = gridManager.getChildCount();
                            totalItemCount = gridManager.getItemCount();
                            firstVisibleItem = gridManager.findFirstVisibleItemPosition();
                        } else {
                            visibleItemCount = linearManager.getChildCount();
                            totalItemCount = linearManager.getItemCount();
                            firstVisibleItem = linearManager.findFirstVisibleItemPosition();
                        }


                        if (hasItems && !noMoreData) {
                            // The bottom is reached when the visible rows end at or past the
                            // total: for example first visible 12 plus 8 visible equals 20 of 20
                            // items, which triggers the next page.
                            if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                                // Reached the bottom: fetch the next page
                                loadingMore = Boolean.TRUE;
                                bottomProgress.setVisibility(View.VISIBLE);
                                pageNumber = pageNumber + 1;
                                // Clearing hasItems before the request stops further scroll events
                                // from sending duplicate requests until onResponse sets it again.
                                hasItems = false;
                                loadPage(getActivity());
                                Log.v("...", "Last Item Wow !");
                                awaitingPage = true;
                            }
                        }
                    }
                }
            });
            // Content types below 4 show folders and videos through listAdapter; 4 and above show
            // channels through gridAdapter.
            if (contentType < 4) {
                // The adapter wraps videoItems, the list onResponse appends to, so pages that
                // arrive later appear in it.
                listAdapter = new VideoListAdapter(getContext(), videoItems, listMode);
                recyclerView.setHasFixedSize(false);
                recyclerView.stopScroll();
                noItemView.setVisibility(View.GONE);
                // listAdapter must be assigned before this call, because setListMode hands the
                // mode to the adapter and sets it on the recycler view.
                setListMode(listMode);

                recyclerView.setAdapter(listAdapter);
                listAdapter.setItemClickListener(new VideoListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, VideoItem selectedVideoItem) {

                        // The row is fetched again from the adapter by position rather than taken
                        // from the passed selectedVideoItem.
                        VideoItem videoItem = listAdapter.getItem(position);
                        // A folder with a null or "0" paid flag opens directly; with "1" it opens
                        // only when the subscribed value is 1, otherwise the paywall shows; any
                        // other flag value opens nothing.
                        if (videoItem.getType().equalsIgnoreCase("folder")) {
                            Intent openVideo = null;

                            if (videoItem.getIsPaid() == null) {
                                openVideo = new Intent(getContext(), FolderListActivity.class);

                            } else if (videoItem.getIsPaid() != null && videoItem.getIsPaid().equalsIgnoreCase("0")) {
                                openVideo = new Intent(getContext(), FolderListActivity.class);
                            } else if (videoItem.getIsPaid() != null && videoItem.getIsPaid().equalsIgnoreCase("1")) {
                                if (videoItem.getIsSubscribed() != null && videoItem.getIsSubscribed() == 1) {
                                    openVideo = new Intent(getContext(), FolderListActivity.class);
                                } else {
                                    showVideoPaywall(videoItem);
                                    return;
                                }
                            } else {
                                return;
                            }

                            openVideo.putExtra("folderModel", videoItem);
                            openVideo.putExtra("isList", listMode);
                            // The folder and the current layout mode are passed on, and the folder
                            // list is started for a result with request code 1.
                            startActivityForResult(openVideo, 1);

                        } else {
                            // The interstitial is shown only for free videos; the item is parked
                            // in the pending fields so adCallback can play it after the ad closes
                            // or fails.
                            if (interstitialAd != null && "0".equalsIgnoreCase(videoItem.getIsPaid())) {
                                pendingItem = null;
                                pendingVideo = videoItem;
                                pendingPosition = position;
                                pendingAudioOnly = false;
                                interstitialAd.show(requireActivity());
                                Log.d("alexAd", "The interstitial  loaded ");
                            } else {
                                playVideoItem(videoItem, position, false);
                                Log.d("alexAd", "The interstitial wasn't loaded yet.");
                            }
                        }


                    }

                });

            } else {
                // The grid adapter wraps gridChannels, the list the channel branch of onResponse
                // fills.
                gridAdapter = new FavoriteAdapter(getContext(), gridChannels, listMode);
                recyclerView.stopScroll();
                noItemView.setVisibility(View.GONE);
                setListMode(listMode);

                recyclerView.setAdapter(gridAdapter);
                // Channel taps go through showInterstitialThenPlay, which may show the ad before
                // playChannelItem runs.
                gridAdapter.setActionListener((view, position, channelItem, isAudioOnly) -> {
                    showInterstitialThenPlay(view, position, channelItem, isAudioOnly);
                });


            }
        }
    }


    /**
     * A pager can mark the fragment visible after it has already resumed; calling onResume then
     * runs the reload, since the normal lifecycle would not call it again. onResume itself passes
     * false here, which does not recurse.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && isResumed()) {
            //Only manually call onResume if fragment is already visible
            //Otherwise allow natural fragment lifecycle to call onResume
            onResume();
        }
    }

    /**
     * A new layout manager is made on each call and kept in the matching field for the scroll
     * listener, then the adapter is told the mode and set again so its rows re-bind. The manager
     * is set first, so if the adapter does not exist yet the layout still changes and the
     * exception is only printed.
     */
    public void setListMode(Boolean value) {
        try {
            listMode = value;
            RecyclerView.LayoutManager manager;
            if (listMode) {
                manager = new LinearLayoutManager(getActivity());
                linearManager = (LinearLayoutManager) manager;
            } else {
                // Grid mode uses three columns.
                manager = new GridLayoutManager(getActivity(), 3);
                gridManager = (GridLayoutManager) manager;
            }
            recyclerView.setLayoutManager(manager);
            if (contentType < 4) {
                listAdapter.setListMode(listMode);
                recyclerView.setAdapter(listAdapter);
            } else {
                gridAdapter.setListMode(listMode);
                recyclerView.setAdapter(gridAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Serves only as the log tag for the ad load callbacks.
     */
    private String getScreenTitle() {
        return "Home";
    }

    /**
     * Detaching the callback stops the ad from playing a pending item through a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
        }
        super.onDestroy();
    }

    /**
     * Both dismissal and a failure to show lead to the same result: the parked item plays, a
     * channel taking precedence over a video. The other callbacks only call their super methods.
     */
    FullScreenContentCallback adCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Start the item that was waiting for the interstitial
            if (pendingItem != null) {
                playChannelItem(pendingItem, pendingPosition, pendingAudioOnly);
            } else if (pendingVideo != null) {
                playVideoItem(pendingVideo, pendingPosition, false);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            if (pendingItem != null) {
                playChannelItem(pendingItem, pendingPosition, pendingAudioOnly);
            } else if (pendingVideo != null) {
                playVideoItem(pendingVideo, pendingPosition, false);
            }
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
    /**
     * These hold the tapped item while the interstitial is on screen; each show site sets one of
     * pendingItem and pendingVideo and nulls the other, so adCallback plays just that one.
     */
    private ChannelItem pendingItem;
    private VideoItem pendingVideo;
    private int pendingPosition;
    private boolean pendingAudioOnly;
    /**
     * Null until a load succeeds and set back to null when a load fails; replaced by each
     * successful load started in onResume.
     */
    private InterstitialAd interstitialAd;

    /**
     * Sticky delivery means the latest event arrives again each time onStart registers, on the
     * main thread. Unless suppressed, the layout switches; the flag is cleared after every event,
     * so at most one event is skipped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onListModeEvent(ListModeEvent event) {
        if (!suppressListEvent) {
            setListMode(event.isList);
            listMode = event.isList;
        }
        suppressListEvent = false;


    }

    /**
     * Builds the POST for page pageNumber. Content type 1 goes to FOLDER_LIST; any other type goes
     * to VIDEO_LIST with a "type" parameter and is tagged VIDEO_LIST for types below 4 or
     * VIDEO_LIST plus "1" from 4 up. For example type 5 is tagged VIDEO_LIST1 and is parsed as
     * channels in onResponse.
     */
    public void loadPage(Context context) {

        contentType = Prefs.getInt(getContext(), ApiConstants.CONTENT_TYPE);

        // Category ids are stored per content type, under CATEGORY_IDS followed by an underscore
        // and the type, such as the key ending in "_2" for type 2; a missing or blank value
        // becomes "0".
        String categoryIds = Prefs.getString(getContext(), ApiConstants.CATEGORY_IDS + "_" + contentType);

        if (categoryIds == null || categoryIds.trim().equalsIgnoreCase("")) {
            categoryIds = "0";
        }
        String id = Prefs.getString(context, ApiConstants.USER_ID);
        // Relies on the static MainActivity instance having been set before the first page is
        // loaded.
        String languageId = MainActivity.instance.getLanguageId();
        // The spinner shown here is hidden by onResponse or onError.
        mainProgress.setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", id);
        params.put("language_id", languageId);
        params.put("device_type", "2");
        params.put("page", String.valueOf(pageNumber));
        params.put("category_ids", categoryIds);
        // The device's current Wi-Fi address, as an int from WifiManager, is formatted as a dotted
        // string.
        params.put("ipAddress_tv", Formatter.formatIpAddress(((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress()));
        params.put("device_token", Prefs.getString(context, Prefs.DEVICE_TOKEN));
        params.put("latitude", Prefs.getString(context, Prefs.LATITUDE));
        params.put("longitude", Prefs.getString(context, Prefs.LONGITUDE));

        ApiRequest req = new ApiRequest(context, this);
        String url;
        String tag;
        if (contentType == 1) {
            url = ApiConstants.BASE_URL + ApiConstants.FOLDER_LIST;
            params.put("parent_id", "0");
            tag = ApiConstants.FOLDER_LIST;
        } else {
            url = ApiConstants.BASE_URL + ApiConstants.VIDEO_LIST;
            params.put("parent_id", "0");
            params.put("type", String.valueOf(contentType));
            params.put("search", "");
            // The extra "1" on the tag is what routes grid content types to the channel branch of
            // onResponse.
            tag = contentType < 4 ? ApiConstants.VIDEO_LIST : ApiConstants.VIDEO_LIST + "1";
        }
        // The reply reaches onResponse with the tag chosen above, or onError on failure.
        req.sendRequest(url, tag, params, Request.Method.POST);

    }

    /**
     * The check avoids registering twice, which EventBus rejects with an exception; registering
     * also replays the sticky ListModeEvent.
     */
    @Override
    public void onStart() {

        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistering in onStop pairs with onStart, so no events reach the fragment while it is
     * stopped.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Posts the chosen package for a channel or video as an add-to-cart request; the reply is
     * handled by the ADD_TO_CART branch of onResponse, which hides the spinner shown here.
     */
    private void postPackageSelection(String channelId, String packageId) {
        mainProgress.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", Prefs.getString(getContext(), ApiConstants.USER_ID));
        params.put("channel_id", channelId);
        params.put("package_id", packageId);
        ApiRequest req = new ApiRequest(getContext(), this);
        String url = ApiConstants.BASE_URL + ApiConstants.ADD_TO_CART;
        String tag = ApiConstants.ADD_TO_CART;
        req.sendRequest(url, tag, params, Request.Method.POST);
    }

    /**
     * Shown to guest users instead of the package dialog; Login opens the social login screen, and
     * Cancel only closes the dialog.
     */
    private void showLoginRequired() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("To access all the features of application, we request you to please register your self and Login in the app. so that we can provide you best features of your choice.").setPositiveButton("Login", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().startActivity(new Intent(getContext(), SocialLoginActivity.class));
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.show();
    }

    /**
     * The loop leaves the details of the last advertisement in the list: with three ads the third
     * is used, and with none the values stay null with a skip time of 0.
     */
    private void playChannelItem(ChannelItem channelItem, int position, Boolean isAudioOnly) {
        // Set before any player launch so the layout event replayed on return is ignored; the
        // dialog branch below resets it because no player starts there.
        suppressListEvent = true;
        String adUrl = null;
        String moreInfo = null;
        String adName = null;
        int skipTime = 0;
        for (int i = 0; i < channelItem.getAdvertisements().size(); i++) {
            adUrl = channelItem.getAdvertisements().get(i).getVimeoUrl();
            moreInfo = channelItem.getAdvertisements().get(i).getRedirectionUrl();
            adName = channelItem.getAdvertisements().get(i).getAdvertisementName();
            skipTime = channelItem.getAdvertisements().get(i).getSkipTime();
        }
        Intent openVideo = null;

        // A URL with no YouTube id ("error" or empty) opens the YouTube player activity and the
        // other kind opens VideoPlayerActivity, as the branches below are written.
        if (channelItem.getPackageFlag().equalsIgnoreCase("0")) {
            String youtubeID = extractYoutubeId(channelItem.getLink());
            if (youtubeID == null || youtubeID.equalsIgnoreCase("") || youtubeID.equalsIgnoreCase("error")) {
                openVideo = new Intent(getContext(), YouVideoPlayerActivity.class);
                openVideo.putExtra("isAudioOnly", isAudioOnly);
                // Audio-only playback swaps in the channel's audio URL; the VideoPlayerActivity
                // branch always passes the link.
                openVideo.putExtra("url", isAudioOnly ? channelItem.getAudioUrl() : channelItem.getLink());

                openVideo.putExtra("media_id", channelItem.getId());
                openVideo.putExtra("adUrl", adUrl);
                openVideo.putExtra("media_id", channelItem.getId());
                openVideo.putExtra("pos", position);
                openVideo.putExtra("skipTime", skipTime);
                openVideo.putExtra("adName", adName);
                openVideo.putExtra("moreInfo", moreInfo);
                openVideo.putExtra("img", channelItem.getIconThumb());
                openVideo.putExtra("channelTitel", channelItem.getName());


                Bundle args = new Bundle();
                // The whole accumulated channel list is sent as a serializable in a nested bundle,
                // together with the position of the tapped item.
                args.putSerializable("HOME_ARRAYLIST", channelItems);
                openVideo.putExtra("BUNDLE", args);
            } else {
                openVideo = new Intent(getContext(), VideoPlayerActivity.class);
                openVideo.putExtra("url", channelItem.getLink());
                openVideo.putExtra("media_id", channelItem.getId());

                openVideo.putExtra("adUrl", adUrl);
                openVideo.putExtra("moreInfo", moreInfo);
                openVideo.putExtra("adName", adName);
                openVideo.putExtra("img", channelItem.getIconThumb());
                openVideo.putExtra("channelTitel", channelItem.getName());
            }
        } else if (channelItem.getPackageFlag() != null && channelItem.getPackageFlag().equalsIgnoreCase("1")) {
            // Paid content: play when already subscribed, otherwise offer the packages
            if (channelItem.getIsPurchasedByUser() == 1) {
                String youtubeID = extractYoutubeId(channelItem.getLink());
                if (youtubeID == null || youtubeID.equalsIgnoreCase("") || youtubeID.equalsIgnoreCase("error")) {
                    openVideo = new Intent(getContext(), YouVideoPlayerActivity.class);
                    openVideo.putExtra("isAudioOnly", isAudioOnly);
                    openVideo.putExtra("url", isAudioOnly ? channelItem.getAudioUrl() : channelItem.getLink());
                    openVideo.putExtra("adUrl", adUrl);
                    openVideo.putExtra("pos", position);
                    openVideo.putExtra("moreInfo", moreInfo);
                    openVideo.putExtra("media_id", channelItem.getId());
                    openVideo.putExtra("skipTime", skipTime);
                    openVideo.putExtra("img", channelItem.getIconThumb());
                    openVideo.putExtra("adName", adName);
                    openVideo.putExtra("channelTitel", channelItem.getName());

                    Bundle args = new Bundle();
                    args.putSerializable("HOME_ARRAYLIST", channelItems);
                    openVideo.putExtra("BUNDLE", args);
                } else {
                    openVideo = new Intent(getContext(), VideoPlayerActivity.class);
                    openVideo.putExtra("url", channelItem.getLink());
                    openVideo.putExtra("media_id", channelItem.getId());

                    openVideo.putExtra("adUrl", adUrl);
                    openVideo.putExtra("moreInfo", moreInfo);
                    openVideo.putExtra("img", channelItem.getIconThumb());
                    openVideo.putExtra("adName", adName);
                    openVideo.putExtra("channelTitel", channelItem.getName());
                }
            } else {
                // Only a dialog shows, so the next list mode event is not skipped.
                suppressListEvent = false;
                // Guests get the login prompt instead of the package dialog.
                if (Prefs.getBoolean(getContext(), Prefs.IS_GUEST)) {
                    showLoginRequired();
                } else {
                    final Dialog dialog = new Dialog(getContext());
                    dialog.setContentView(R.layout.paid_dialog);
                    TextView textDialog = dialog.findViewById(R.id.textDialog);
                    textDialog.setText("To continue watching \"" + channelItem.getName() + "\" and to get full access of the Channel, Please subscribe.");
                    dialog.show();

                    // The dialog cannot be cancelled by back or outside taps, so it closes only
                    // through skip or a successful subscribe or add-to-cart.
                    dialog.setCancelable(false);
                    RecyclerView rlPackage = dialog.findViewById(R.id.rlPackage);
                    Button btnSubscribe = dialog.findViewById(R.id.btnSubscribe);
                    Button btnAddToCart = dialog.findViewById(R.id.btnAddToCart);
                    TextView tv_skip = dialog.findViewById(R.id.skip_paid_txt);

                    // The one-element array lets the click listener, which Java requires to
                    // capture an effectively final variable, record the tapped package; it stays
                    // null until a tap, so pressing a button first throws inside the handler, is
                    // caught there, and the dialog stays open.
                    PackageAdapter packageAdapter = new PackageAdapter(getContext(), channelItem.getPackages());
                    rlPackage.setLayoutManager(new LinearLayoutManager(getContext()));
                    rlPackage.setAdapter(packageAdapter);

                    final PackageItem[] selectedPackage = new PackageItem[1];
                    packageAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                            selectedPackage[0] = channelItem.getPackages().get(pos);
                        }
                    });

                    Prefs.getInt(getContext(), ApiConstants.CONTENT_TYPE);

                    btnSubscribe.setOnClickListener((View v) -> payForChannelPackage(selectedPackage, dialog, v));

                    btnAddToCart.setOnClickListener((View v) -> addChannelToCart(channelItem, selectedPackage, dialog, v));

                    tv_skip.setOnClickListener((View v) -> {
                        dismissChannelDialog(dialog, v);
                    });

                }

                return;
            }
        } else {
            return;
        }
        // Reached only when one of the playable branches assigned openVideo; every other path has
        // returned.
        startActivity(openVideo);
    }

    /**
     * Same flow as playChannelItem: the details of the last ad are kept and the player is chosen
     * by whether the URL yields a YouTube id. The free check calls equalsIgnoreCase on the
     * literal, so a null paid flag simply opens nothing.
     */
    private void playVideoItem(VideoItem videoItem, int position, Boolean isVideoAudioOnly) {
        suppressListEvent = true;
        String adUrl = null;
        String moreInfo = null;
        String adName = null;
        int skipTime = 0;
        for (int i = 0; i < videoItem.getAds().size(); i++) {
            adUrl = videoItem.getAds().get(i).getVimeoUrl();
            moreInfo = videoItem.getAds().get(i).getRedirectionUrl();
            adName = videoItem.getAds().get(i).getAdvertisementName();
            skipTime = videoItem.getAds().get(i).getSkipTime();
        }

        Intent openVideo = null;

        // A video with no access type is neither free nor paid, so nothing opens.
        if ("0".equalsIgnoreCase(videoItem.getIsPaid())) {
            String youtubeID = extractYoutubeId(videoItem.getUrl());
            if (youtubeID == null || youtubeID.equalsIgnoreCase("")|| youtubeID.equalsIgnoreCase("error")) {
                openVideo = new Intent(getContext(), YouVideoPlayerActivity.class);
                // The free branch passes the video URL even in audio-only mode; only the
                // subscribed branch switches to the audio URL.
                openVideo.putExtra("isAudioOnly", isVideoAudioOnly);
                openVideo.putExtra("url", videoItem.getUrl());
                openVideo.putExtra("media_id", videoItem.getMediaId());

                openVideo.putExtra("adUrl", adUrl);
                // The second put replaces the first value under the same key, so the player
                // receives getId(), not getMediaId().
                openVideo.putExtra("media_id", videoItem.getId());
                openVideo.putExtra("pos", position);
                openVideo.putExtra("skipTime", skipTime);
                openVideo.putExtra("adName", adName);
                openVideo.putExtra("moreInfo", moreInfo);
                openVideo.putExtra("img", videoItem.getImage());
                openVideo.putExtra("channelTitel", videoItem.getTitle());

                Bundle args = new Bundle();
                // The accumulated videoItems list goes to the player, not only the current page.
                args.putSerializable("VIDEO_ARRAYLIST", videoItems);
                openVideo.putExtra("BUNDLE", args);
            } else {
                openVideo = new Intent(getContext(), VideoPlayerActivity.class);
                openVideo.putExtra("url", videoItem.getUrl());
                openVideo.putExtra("media_id", videoItem.getMediaId());

                openVideo.putExtra("adUrl", adUrl);
                openVideo.putExtra("moreInfo", moreInfo);
                openVideo.putExtra("adName", adName);
                openVideo.putExtra("img", videoItem.getImage());
                openVideo.putExtra("channelTitel", videoItem.getTitle());
            }
            startActivity(openVideo);
        } else if (videoItem.getIsPaid() != null && videoItem.getIsPaid().equalsIgnoreCase("1")) {
            // Paid content: play when already subscribed, otherwise offer the packages
            if (videoItem.getIsSubscribed() == 1) {
                String youtubeID = extractYoutubeId(videoItem.getUrl());

                if (youtubeID != null && !youtubeID.equalsIgnoreCase("") && !youtubeID.equalsIgnoreCase("error")) {
                    openVideo = new Intent(getContext(), VideoPlayerActivity.class);
                    openVideo.putExtra("url", videoItem.getUrl());
                    openVideo.putExtra("media_id", videoItem.getMediaId());

                    openVideo.putExtra("adUrl", adUrl);
                    openVideo.putExtra("moreInfo", moreInfo);
                    openVideo.putExtra("img", videoItem.getImage());
                    openVideo.putExtra("adName", adName);
                    openVideo.putExtra("channelTitel", videoItem.getTitle());
                } else {
                    openVideo = new Intent(getContext(), YouVideoPlayerActivity.class);
                    openVideo.putExtra("isAudioOnly", isVideoAudioOnly);
                    openVideo.putExtra("url", isVideoAudioOnly ? videoItem.getAudioUrl() : videoItem.getUrl());
                    openVideo.putExtra("adUrl", adUrl);
                    openVideo.putExtra("pos", position);
                    openVideo.putExtra("moreInfo", moreInfo);
                    openVideo.putExtra("media_id", videoItem.getId());
                    openVideo.putExtra("skipTime", skipTime);

                    openVideo.putExtra("img", videoItem.getImage());
                    openVideo.putExtra("adName", adName);
                    openVideo.putExtra("channelTitel", videoItem.getTitle());

                    Bundle args = new Bundle();
                    args.putSerializable("VIDEO_ARRAYLIST", videoItems);
                    openVideo.putExtra("BUNDLE", args);
                }
                startActivity(openVideo);
            } else
            {
                // Cleared because no player starts on this path, so the next layout event applies
                // normally.
                suppressListEvent = false;
                if (Prefs.getBoolean(getContext(), Prefs.IS_GUEST)) {
                    showLoginRequired();
                } else {
                    final Dialog dialog = new Dialog(getContext());
                    dialog.setContentView(R.layout.paid_dialog);
                    TextView textDialog = dialog.findViewById(R.id.textDialog);
                    textDialog.setText("To continue watching \"" + videoItem.getTitle() + "\" and to get full access of the Channel, Please subscribe.");
                    dialog.show();

                    dialog.setCancelable(false);
                    RecyclerView rlPackage = dialog.findViewById(R.id.rlPackage);
                    Button btnSubscribe = dialog.findViewById(R.id.btnSubscribe);
                    Button btnAddToCart = dialog.findViewById(R.id.btnAddToCart);
                    TextView tv_skip = dialog.findViewById(R.id.skip_paid_txt);

                    PackageAdapter packageAdapter = new PackageAdapter(getContext(), videoItem.getPackages());
                    rlPackage.setLayoutManager(new LinearLayoutManager(getContext()));
                    rlPackage.setAdapter(packageAdapter);

                    final PackageItem[] selectedPackage = new PackageItem[1];
                    packageAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                            selectedPackage[0] = videoItem.getPackages().get(pos);
                        }
                    });

                    Prefs.getInt(getContext(), ApiConstants.CONTENT_TYPE);

                    btnSubscribe.setOnClickListener((View v) -> payForPackage(selectedPackage, dialog, v));

                    btnAddToCart.setOnClickListener((View v) -> addPackageToCart(videoItem, selectedPackage, dialog, v));

                    tv_skip.setOnClickListener((View v) -> {
                        dismissPackageDialog(dialog, v);
                    });
                }
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Paywall for paid folders that the user has not subscribed to, opened from the list click
     * handler; it builds the same package dialog as playVideoItem, with its own button handlers.
     */
    private void showVideoPaywall(VideoItem videoItem) {
        if (Prefs.getBoolean(getContext(), Prefs.IS_GUEST)) {
            showLoginRequired();
        } else {
            final Dialog dialog = new Dialog(getContext());
            dialog.setContentView(R.layout.paid_dialog);
            TextView textDialog = dialog.findViewById(R.id.textDialog);
            textDialog.setText("To continue watching \"" + videoItem.getTitle() + "\" and to get full access of the Channel, Please subscribe.");
            dialog.show();

            dialog.setCancelable(false);
            RecyclerView rlPackage = dialog.findViewById(R.id.rlPackage);
            Button btnSubscribe = dialog.findViewById(R.id.btnSubscribe);
            Button btnAddToCart = dialog.findViewById(R.id.btnAddToCart);
            TextView tv_skip = dialog.findViewById(R.id.skip_paid_txt);

            PackageAdapter packageAdapter = new PackageAdapter(getContext(), videoItem.getPackages());
            rlPackage.setLayoutManager(new LinearLayoutManager(getContext()));
            rlPackage.setAdapter(packageAdapter);

            final PackageItem[] selectedPackage = new PackageItem[1];
            packageAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    selectedPackage[0] = videoItem.getPackages().get(pos);
                }
            });

            Prefs.getInt(getContext(), ApiConstants.CONTENT_TYPE);

            btnSubscribe.setOnClickListener((View v) -> payForVideoPackage(selectedPackage, dialog, v));

            btnAddToCart.setOnClickListener((View v) -> addVideoToCart(videoItem, selectedPackage, dialog, v));

            tv_skip.setOnClickListener((View v) -> {
                dismissPaidDialog(dialog, v);
            });
        }
    }

    /* Extracts the video id from a YouTube URL, or returns "error" when there is none */
    private String extractYoutubeId(String url) {
        // The lookbehind takes the run of characters after "youtu.be/", "watch?v=", "/videos/" or
        // "embed/" up to a #, & or ?. For example "watch?v=abc12&t=5" gives "abc12"; a link with
        // none of these gives "error", and one ending right after a marker gives an empty string,
        // which callers treat the same way. A null url throws from matcher.
        Pattern pattern = Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "error";
        }
    }

    /**
     * The price string is parsed and formatted to two decimals, so "4.5" becomes "4.50"; the
     * package id travels as media_id with payment type 1. With no package chosen or an unparsable
     * price the exception is caught before cancel, so the dialog stays open.
     */
    private void payForVideoPackage(PackageItem[] selectedPackage, Dialog dialog, View v) {

        try {
            double d = Double.parseDouble(selectedPackage[0].getPackagePrice());
            String price = String.format("%.2f", d);
            Intent intent = new Intent(getContext(), PaymentReceiveActivity.class);
            intent.putExtra("media_id", selectedPackage[0].getPackageId());
            intent.putExtra("paidAmt", price);
            intent.putExtra("paymentType", 1);
            startActivity(intent);
            dialog.cancel();
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Sends the add-to-cart request for this video and closes the dialog without waiting for the
     * reply; with no package chosen the exception is caught and the dialog stays open.
     */
    private void addVideoToCart(VideoItem videoItem, PackageItem[] selectedPackage, Dialog dialog, View v) {
        try {
            postPackageSelection(videoItem.getId(), selectedPackage[0].getPackageId());
            dialog.cancel();
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Skip closes the paywall without sending any request.
     */
    private static void dismissPaidDialog(Dialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Same payment start as payForVideoPackage, used by the channel package dialog.
     */
    private void payForChannelPackage(PackageItem[] selectedPackage, Dialog dialog, View v) {

        try {
            double d = Double.parseDouble(selectedPackage[0].getPackagePrice());
            String price = String.format("%.2f", d);
            Intent intent = new Intent(getContext(), PaymentReceiveActivity.class);
            intent.putExtra("media_id", selectedPackage[0].getPackageId());
            intent.putExtra("paidAmt", price);
            intent.putExtra("paymentType", 1);
            startActivity(intent);
            dialog.cancel();

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Channel version of the add-to-cart handler: the channel id and chosen package are posted,
     * then the dialog closes.
     */
    private void addChannelToCart(ChannelItem channelItem, PackageItem[] selectedPackage, Dialog dialog, View v) {
        try {
            postPackageSelection(channelItem.getId(), selectedPackage[0].getPackageId());
            dialog.cancel();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skip in the channel dialog closes it without any request.
     */
    private static void dismissChannelDialog(Dialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Same payment start as the other pay handlers, used by the dialog that playVideoItem shows.
     */
    private void payForPackage(PackageItem[] selectedPackage, Dialog dialog, View v) {

        try {
            double d = Double.parseDouble(selectedPackage[0].getPackagePrice());
            String price = String.format("%.2f", d);
            Intent intent = new Intent(getContext(), PaymentReceiveActivity.class);
            intent.putExtra("media_id", selectedPackage[0].getPackageId());
            intent.putExtra("paidAmt", price);
            intent.putExtra("paymentType", 1);
            startActivity(intent);
            dialog.cancel();

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the video id with the chosen package and closes the dialog; a missing selection leaves
     * it open.
     */
    private void addPackageToCart(VideoItem videoItem, PackageItem[] selectedPackage, Dialog dialog, View v) {
        try {
            postPackageSelection(videoItem.getId(), selectedPackage[0].getPackageId());
            dialog.cancel();

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Skip in the video package dialog closes it without any request.
     */
    private static void dismissPackageDialog(Dialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Only free channels, those with a package flag of "0", wait for a loaded interstitial: the
     * channel is parked in the pending fields and adCallback plays it afterwards. Paid channels,
     * and any tap before an ad has loaded, go straight to playChannelItem.
     */
    private void showInterstitialThenPlay(View view, int position, ChannelItem channelItem, Boolean isAudioOnly) {
        if (interstitialAd != null && channelItem.getPackageFlag().equalsIgnoreCase("0")) {
            pendingItem = channelItem;
            pendingVideo = null;
            pendingPosition = position;
            pendingAudioOnly = isAudioOnly;
            interstitialAd.show(requireActivity());
            Log.d("alexAd", "The interstitial  loaded ");
        } else {
            playChannelItem(channelItem, position, isAudioOnly);
            Log.d("alexAd", "The interstitial wasn't loaded yet.");
        }
    }

}
