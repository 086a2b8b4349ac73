/*
 * Shows the user's favorite channels as a paged list or a 3-column grid, loaded by POST through
 * ApiRequest, whose onResponse and onError callbacks fill the shared items list and update the
 * page, hasMore and endReached fields. A reload starts when the fragment resumes with its
 * user-visible hint set, and each scroll to the last row asks for the next page, with hasMore
 * keeping one page request in flight at a time. A tapped item goes through playItemWithAd: a
 * loaded interstitial is shown first for items whose package flag is "0", and the ad callback
 * plays the item through the pending fields. playItem then picks a player activity by whether a
 * video id can be pulled from the link, or opens a login or subscription dialog for paid items the
 * user has not bought. Sticky ListModeEvent posts switch the layout while the fragment is
 * registered, between onStart and onStop.
 */
package app.favorite;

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

import com.evnevio.android.PaymentReceiveActivity;
import com.evnevio.android.R;
import com.evnevio.android.VideoStreaming.VideoPlayerActivity;
import com.evnevio.android.VideoStreaming.YouVideoPlayerActivity;
import com.evnevio.android.ui.SocialLoginActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.Prefs;
import app.data.model.ChannelItem;
import app.data.model.ChannelResponse;

import app.data.model.PackageItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.favorite.adapter.FavouriteAdapter;
import app.favorite.adapter.PackageAdapter;

import events.ListModeEvent;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;

import app.network.model.CodedStatusResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FavoriteFragment extends Fragment implements ApiResponseListener {
    private static final String ARG_TYPE = "type";
    private static final String ARG_LIST = "isList";
    private String type;
    private Boolean isList;
    LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Scratch values written only by the scroll listener to test whether the last row is on
     * screen.
     */
    int visibleItemCount, totalItemCount, firstVisiblePosition;
    View rootView;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    public FavouriteAdapter adapter;
    RelativeLayout noItemLayout, bottomProgressLayout;
    /**
     * favorites holds only the page just received, while items gathers every page and is the list
     * the adapter shows.
     */
    ArrayList<ChannelItem> favorites = new ArrayList<>();
    ArrayList<ChannelItem> items = new ArrayList<>();
    /**
     * Zero-based page index sent to the API; the scroll listener raises it by one and onError
     * lowers it again when a later page fails.
     */
    int page = 0;
    /**
     * Set false as soon as a page request is sent and true again when a successful response leaves
     * items non-empty or the request fails, so a second request cannot start while one is pending.
     */
    private boolean hasMore = true;
    /**
     * endReached is set only when a successful response leaves items empty; loadingMore marks a
     * scroll-triggered request and decides whether an unsuccessful response shows the empty
     * layout.
     */
    Boolean endReached = false, loadingMore = false;
    private InterstitialAd interstitialAd;
    private String logTag = "Fav";
    /**
     * Set by playItem; the next ListModeEvent delivery then leaves the layout as it is and clears
     * the flag.
     */
    private boolean playbackStarted;
    // Item to play once the interstitial ad is dismissed or fails to show
    private ChannelItem pendingItem;
    private int pendingPosition;
    private Boolean pendingAudioOnly;

    /**
     * type is the favorites type sent to the API; isList picks the list layout over the grid.
     */
    public static FavoriteFragment newInstance(String type, boolean isList) {
        FavoriteFragment fragment = new FavoriteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putBoolean(ARG_LIST, isList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the arguments are missing, type and isList stay null.
        if (getArguments() != null) {
            readArguments(getArguments());
        }
    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            type = arguments.getString(ARG_TYPE);
            // getBoolean returns false when the key is absent, so the grid layout is the default.
            isList = arguments.getBoolean(ARG_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only inflates the view; the view lookups and the first load happen in onResume.
        rootView = inflater.inflate(R.layout.fragment_favorite, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh interstitial is requested on every resume unless the user is ad-free, and each
        // loaded ad replaces the previous one.
        if (!Prefs.getBoolean(getContext(), Prefs.AD_FREE)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(requireContext(), getString(R.string.interstitial_ad_unit_id), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d(logTag, loadAdError.toString());
                            // With no ad loaded, playItemWithAd plays the item straight away.
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            FavoriteFragment.this.interstitialAd = interstitialAd;
                            // The shared adListener is what resumes the deferred playback once
                            // this ad closes.
                            FavoriteFragment.this.interstitialAd.setFullScreenContentCallback(adListener);
                            Log.i(logTag, "onAdLoaded");

                        }
                    });
        }

        // The hint is cleared further down, so later resumes skip this reload until
        // setUserVisibleHint(true) is called again.
        if (getUserVisibleHint()) {
            recyclerView = rootView.findViewById(R.id.favorite_item_recycler_view);
            noItemLayout = rootView.findViewById(R.id.no_item_found);
            bottomProgressLayout = rootView.findViewById(R.id.bottom_progressbarrel);
            progressBar = rootView.findViewById(R.id.main_progressbar_loader);
            // Resetting to page 0 makes onResponse replace items instead of appending to it.
            page = 0;
            loadingMore = false;
            items.clear();
            favorites.clear();
            requestFavorites();
            // Passing false does not call onResume again, because the override reloads only for
            // true.
            setUserVisibleHint(false);
            // The listener of an earlier visible resume is replaced, not added to.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    // Only downward scrolls can trigger a load, so scrolling back up never
                    // requests a page.
                    if (dy > 0) //check for scroll down
                    {

                        // Reads whichever layout manager applyLayoutMode created last for the
                        // current mode.
                        if (isList) {
                            visibleItemCount = linearLayoutManager.getChildCount();
                            totalItemCount = linearLayoutManager.getItemCount();
                            firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                        } else {
                            visibleItemCount = gridLayoutManager.getChildCount();
                            totalItemCount = gridLayoutManager.getItemCount();
                            firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                        }
                        if (hasMore == true && endReached == false) {
                            // Triggers when the last row is on screen: for example, 5 visible rows
                            // starting at position 15 of 20 give 15 + 5 = 20 >= 20, so page + 1 is
                            // requested.
                            if ((visibleItemCount + firstVisiblePosition) >= totalItemCount) {

                                loadingMore = true;
                                bottomProgressLayout.setVisibility(View.VISIBLE);
                                page = page + 1;
                                // Blocks further triggers until onResponse or onError sets hasMore
                                // back to true.
                                hasMore = false;
                                requestFavorites();
                                Log.v("...", "Last Item Wow !");
                                //Do pagination.. i.e. fetch new data
                            }
                        }
                    }
                }
            });
            // The adapter must exist before applyLayoutMode runs, because that method passes the
            // list mode to it and attaches it.
            adapter = new FavouriteAdapter(getContext(), items, type, isList);
            applyLayoutMode(isList);
            recyclerView.setHasFixedSize(false);
            recyclerView.stopScroll();
            recyclerView.setAdapter(adapter);
            // Every tap goes through the ad check rather than straight to playback.
            adapter.setItemListener((view, position, item, audio) -> {
                playItemWithAd(view, position, item, audio);

            });
        }
    }

    /**
     * Because the subscription is sticky, the last posted mode is delivered again each time
     * onStart registers, for example after returning from a player activity. playbackStarted makes
     * that delivery keep the current layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onListModeEvent(ListModeEvent event) {
        if (!playbackStarted) {
            applyLayoutMode(event.isList);
        }
        playbackStarted = false;
    }

    /**
     * Creates a new layout manager on every call, stores the mode for the scroll listener and
     * reattaches the adapter. A sticky event that arrives in onStart, before onResume has found
     * the RecyclerView, ends in the caught NullPointerException, though isList is still updated.
     */
    public void applyLayoutMode(Boolean list) {
        this.isList = list;
        try {
            if (list) {
                linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
            } else {
                // The grid always has 3 columns.
                gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            adapter.setShowViewCount(list);
            recyclerView.setAdapter(adapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismissal and a failure to show both play the pending item, so the tap leads to playback
     * either way. A new ad is requested only in onResume.
     */
    FullScreenContentCallback adListener = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            playItem(pendingItem, pendingPosition, pendingAudioOnly);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            playItem(pendingItem, pendingPosition, pendingAudioOnly);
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
     * Becoming visible while already resumed runs onResume again, so swiping back to this page
     * reloads the list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    /**
     * Builds the POST parameters from stored preferences and the current page. Type "1" goes to
     * the default-list endpoint without a type parameter, and any other type sends type to the
     * general endpoint. Both are tagged FAVORITE_LIST, so onResponse handles them the same way.
     */
    private void requestFavorites() {
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();

        String user_id = Prefs.getString(getContext(), ApiConstants.USER_ID);
        System.out.println("robin userid = "+user_id);
        System.out.println("robin type = "+type);

        params.put("user_id"
                , user_id);
        WifiManager wm = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The Wi-Fi IP is stored as an int and formatted here as a dotted address string.
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        params.put("ipAddress_tv",ip);
        params.put("page", String.valueOf(page));
        params.put("device_type","2");
        params.put("device_token", Prefs.getString(getContext(), Prefs.DEVICE_TOKEN));
        params.put("latitude", Prefs.getString(getContext(), Prefs.LATITUDE));
        params.put("longitude", Prefs.getString(getContext(), Prefs.LONGITUDE));

        ApiRequest apiRequest = new ApiRequest(getActivity(), this);

        if (type.equalsIgnoreCase("1")) {

            apiRequest.sendRequest(ApiConstants.BASE_URL + ApiConstants.FAVORITE_LIST_DEFAULT, ApiConstants.FAVORITE_LIST, params, Request.Method.POST);
        }
        else
        {
            params.put("type", type);

            apiRequest.sendRequest(ApiConstants.BASE_URL + ApiConstants.FAVORITE_LIST, ApiConstants.FAVORITE_LIST, params, Request.Method.POST);
        }

    }


    /**
     * The apiName tag passed to sendRequest decides which of the two responses is being handled.
     */
    @Override
    public void onResponse(String message, String apiName) {
        if (apiName.equalsIgnoreCase(ApiConstants.FAVORITE_LIST)) {


            // A null message (no network) is handled as a failed request.
            if (message == null) {
                onError(null);
            } else {
                // A first page starts a new list, so the adapter built on the old list has to be
                // replaced further down.
                if (page == 0) {
                    items = new ArrayList<>();
                }
                // An unreadable body makes Gson throw here, and the spinners are left as they are.
                ChannelResponse favoriteResponse = new Gson().fromJson(message,
                        new TypeToken<ChannelResponse>() {
                        }.getType());
                if (favoriteResponse.isSuccess()) {
                    // favorites keeps only the latest page; playItem passes the whole list on to
                    // the player.
                    favorites = (ArrayList<ChannelItem>) favoriteResponse.getResult();
                    items.addAll(favorites);
                    // The size counts all pages gathered so far, not only the page just received.
                    if (items.size() > 0) {
                        endReached = false;
                        hasMore = true;
                        // Page 0 rebuilds the adapter around the new items list, while later pages
                        // were added to the same list, so a change notice is enough.
                        if (page == 0) {
                            adapter = new FavouriteAdapter(getContext(), items, type, isList);
                            applyLayoutMode(isList);
                            recyclerView.setHasFixedSize(false);
                            recyclerView.stopScroll();
                            recyclerView.setAdapter(adapter);
                            adapter.setItemListener((view, position, item, audio) -> {
                                playItemWithAd(view, position, item, audio);

                            });
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        endReached = true;
                        hasMore = false;
                    }
                    bottomProgressLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                    noItemLayout.setVisibility(View.GONE);
                } else {
                    // When an unsuccessful response comes while loading more, the rows already
                    // shown stay visible and the empty layout is kept hidden.
                    if (loadingMore == false) {
                        progressBar.setVisibility(View.GONE);
                        bottomProgressLayout.setVisibility(View.GONE);
                        noItemLayout.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        bottomProgressLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else if (apiName.equalsIgnoreCase(ApiConstants.ADD_TO_CART)) {
            // The spinner is hidden for any cart response, and only a successful one shows its
            // message.
            progressBar.setVisibility(View.GONE);
            if (message == null) {

            } else {
                CodedStatusResponse cartResponse = new Gson().fromJson(message,
                        new TypeToken<CodedStatusResponse>() {
                        }.getType());
                if (cartResponse.isSuccess()) {
                    Toast.makeText(getContext(), "" + cartResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

        }
    }

    @Override
    public void onError(VolleyError apiError) {
        // A failed request hides the spinners; a failed later page is asked for again on the next
        // scroll.
        progressBar.setVisibility(View.GONE);
        // The bottom spinner is shown only for scroll-triggered requests, so it marks a failed
        // later page. Stepping the page back lets the next scroll ask for the same page again; for
        // example, a failed page 2 sets page to 1, and the next trigger requests 2.
        if (bottomProgressLayout.getVisibility() == View.VISIBLE) {
            bottomProgressLayout.setVisibility(View.GONE);
            page = page - 1;
            hasMore = true;
        }
    }

    /**
     * Sends the channel and package for the signed-in user, and the reply arrives in onResponse
     * under ADD_TO_CART.
     */
    private void addToCart(String channelId, String packageId) {
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id",
                Prefs.getString(getContext(), ApiConstants.USER_ID));
        params.put("channel_id", channelId);
        params.put("package_id", packageId);
        new ApiRequest(getContext(), this)
                .sendRequest(ApiConstants.BASE_URL + ApiConstants.ADD_TO_CART,
                        ApiConstants.ADD_TO_CART, params, Request.Method.POST);

    }

    /**
     * Chooses how to play an item from its package flag, its purchase state and its link. Flags
     * other than "0" and "1" do nothing.
     */
    private void playItem(ChannelItem item, int position, Boolean audio) {
        playbackStarted = true;
        item.getName();
        Intent intent = null;
        String adUrl = null, moreInfo = null, adName = null;
        int skipTime = 0;
        // Each pass overwrites the ad fields, so only the last advertisement is used. With no
        // advertisements, the ad extras are null and skipTime is 0.
        for (int i = 0; i < item.getAdvertisements().size(); i++) {
            adUrl = item.getAdvertisements().get(i).getVimeoUrl();
            moreInfo = item.getAdvertisements().get(i).getRedirectionUrl();
            adName = item.getAdvertisements().get(i).getAdvertisementName();
            skipTime = item.getAdvertisements().get(i).getSkipTime();
        }




        // Flag "0" items play without any purchase check.
        if (item.getPackageFlag().equalsIgnoreCase("0")) {


            String url = item.getLink();
            // extractVideoId returns "error" when no pattern matches, which counts as "no id" in
            // the test below.
            String id = extractVideoId(url);


            // Urls with no id match, or an empty id, go to YouVideoPlayerActivity. That player
            // alone receives the audio flag, position, type, media id and the favorites listed.
            if (id == null || id.equalsIgnoreCase("") || id.equalsIgnoreCase("error")) {

                intent = new Intent(getContext(), YouVideoPlayerActivity.class);
                intent.putExtra("isAudioOnly", audio);
                intent.putExtra("url", audio ? item.getAudioUrl() : item.getLink());
                intent.putExtra("adUrl", adUrl);
                intent.putExtra("moreInfo", moreInfo);
                intent.putExtra("pos",position);
                intent.putExtra("adName",adName);
                intent.putExtra("skipTime",skipTime);
                intent.putExtra("type",type);
                intent.putExtra("img",item.getIconThumb());
                intent.putExtra("media_id",item.getId());
                intent.putExtra("channelTitel",item.getName());
                Bundle dataBundle = new Bundle();

                // Passes the whole gathered list, all pages, and not just the latest page.
                dataBundle.putSerializable("FAVORITE_ARRAYLIST", items);

                intent.putExtra("BUNDLE",dataBundle);
                startActivity(intent);

            } else {
                // This player gets only the link, ad details, thumbnail and name, and never the
                // audio URL.
                intent = new Intent(getContext(), VideoPlayerActivity.class);
                intent.putExtra("url", item.getLink());
                intent.putExtra("adUrl", adUrl);
                intent.putExtra("moreInfo", moreInfo);
                intent.putExtra("adName",adName);
                intent.putExtra("img",item.getIconThumb());
                intent.putExtra("channelTitel",item.getName());
                startActivity(intent);

            }

        } else if (item.getPackageFlag().equalsIgnoreCase("1")) {

            // A flag "1" item plays only when the purchase value is exactly 1; otherwise a login
            // or subscription dialog is shown.
            if (item.getIsPurchasedByUser() == 1) {

                String url = item.getLink();
                String id = extractVideoId(url);


                if (id == null || id.equalsIgnoreCase("") || id.equalsIgnoreCase("error")) {

                    intent = new Intent(getContext(), YouVideoPlayerActivity.class);
                    intent.putExtra("isAudioOnly", audio);
                    intent.putExtra("url", audio ? item.getAudioUrl() : item.getLink());
                    intent.putExtra("adUrl", adUrl);
                    intent.putExtra("moreInfo", moreInfo);
                    intent.putExtra("adName",adName);
                    intent.putExtra("type",type);
                    intent.putExtra("media_id",item.getId());
                    intent.putExtra("skipTime",skipTime);
                    intent.putExtra("pos",position);
                    intent.putExtra("img",item.getIconThumb());
                    intent.putExtra("channelTitel",item.getName());
                    Bundle dataBundle = new Bundle();

                    dataBundle.putSerializable("FAVORITE_ARRAYLIST", items);

                    intent.putExtra("BUNDLE",dataBundle);
                    startActivity(intent);

                } else {
                    intent = new Intent(getContext(), VideoPlayerActivity.class);
                    intent.putExtra("url", item.getLink());
                    intent.putExtra("adUrl", adUrl);
                    intent.putExtra("moreInfo", moreInfo);
                    intent.putExtra("adName",adName);
                    intent.putExtra("img",item.getIconThumb());
                    intent.putExtra("channelTitel",item.getName());
                    startActivity(intent);

                }

            } else {
                // Only a dialog shows, so the next list mode event is not skipped.
                playbackStarted = false;
                // Guests are asked to log in instead of being offered packages.
                if (Prefs.getBoolean(getContext(), Prefs.IS_GUEST)) {

                    showLoginDialog();

                } else {
                    // The dialog cannot be cancelled from outside, so only the subscribe,
                    // add-to-cart and skip buttons close it.
                    Dialog dialog = new Dialog(getContext());
                    dialog.setContentView(R.layout.paid_dialog);
                    TextView txtDetail = dialog.findViewById(R.id.textDialog);
                    txtDetail.setText("To continue watching \"" + item.getName() + "\" and to get full access of the Channel, Please subscribe.");
                    dialog.show();
                    dialog.setCancelable(false);

                    RecyclerView rlPackage = dialog.findViewById(R.id.rlPackage);
                    Button subscribe = dialog.findViewById(R.id.btnSubscribe);
                    Button addTocart = dialog.findViewById(R.id.btnAddToCart);
                    TextView txtSkip = dialog.findViewById(R.id.skip_paid_txt);
                    PackageAdapter packageAdapter = new PackageAdapter(getContext(), item.getPackages());
                    // A one-element array lets the click lambdas store the chosen package. It
                    // stays null until a row is tapped, so subscribe or add-to-cart before then
                    // ends in the caught exception and the dialog stays open.
                    final PackageItem[] packageItem = new PackageItem[1];
                    rlPackage.setLayoutManager(new LinearLayoutManager(getContext()));
                    rlPackage.setAdapter(packageAdapter);
                    packageAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {@Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            packageItem[0] = item.getPackages().get(position); }});
                    // Clears any previously stored package choice each time the dialog opens.
                    Prefs.remove(getContext(), ApiConstants.SELECTED_PACKAGE);
                    subscribe.setOnClickListener(v -> {
                        try {
                            // The price string is parsed and formatted to two decimals in the
                            // default locale, for example "5" becomes "5.00".
                            String formattedString = String.format("%.2f", Double.parseDouble(packageItem[0].getPackagePrice()));
                            Intent intent1=new Intent(getContext(), PaymentReceiveActivity.class);
                            intent1.putExtra("media_id", packageItem[0].getPackageId());
                            intent1.putExtra("paidAmt", formattedString);
                            intent1.putExtra("paymentType",1);
                            startActivity(intent1);
                            dialog.cancel();
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    });

                    addTocart.setOnClickListener(v -> {
                        try {
                            // The cart reply is handled in onResponse, which shows its message on
                            // success.
                            addToCart(item.getId(), packageItem[0].getPackageId());

                            dialog.cancel();

                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    });

                    txtSkip.setOnClickListener(v -> {
                        dialog.cancel();

                    });

                }
            }
        }

    }

    // Extracts the video id that follows youtu.be/, watch?v=, /videos/ or embed/; "error" when none matches
    private String extractVideoId(String url) {
        // The lookbehind keeps only the text after the marker, up to the first #, & or ?. For
        // example, "watch?v=abc&list=x" gives "abc", and "embed/?x" gives an empty id.
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";

        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(url);

        if (matcher.find())
            return matcher.group();

        return "error";

    }

    /**
     * The interstitial is shown only when one has loaded and the item's package flag is "0". Paid
     * items and taps with no ad loaded play at once.
     */
    private void playItemWithAd(View view, int position, ChannelItem item, Boolean audio) {
        if (interstitialAd != null&& item.getPackageFlag().equalsIgnoreCase("0")) {
            pendingItem = item;
            pendingPosition = position;
            pendingAudioOnly = audio;
            // Playback continues in adListener once the ad closes or fails to show.
            interstitialAd.show(requireActivity());
            Log.d("caseyAd", "The interstitial  loaded ");
        } else {
            playItem(item, position, audio);
            Log.d("caseyAd", "The interstitial wasn't loaded yet.");
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // After unregistering, the sticky mode event is delivered again on the next onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            // Detaches the callback, so a dismissed ad no longer calls playItem on this fragment.
            interstitialAd.setFullScreenContentCallback(null);
        }
        super.onDestroy();
    }
/**
 * Login opens the social login screen, and Cancel only closes the dialog.
 */
private void showLoginDialog(){

    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setMessage("To access all the features of application, we request you to please register your self and Login in the app. so that we can provide you best features of your choice.")
            .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    getActivity().startActivity(new Intent(getContext(), SocialLoginActivity.class));

                }
            })
            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });
    builder.show();

}

}
