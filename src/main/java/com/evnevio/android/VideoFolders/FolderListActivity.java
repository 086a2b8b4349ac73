/*
 * Shows the contents of one folder, fetched page by page from the server, with search, a category
 * filter, a switch between grid and list, ads, a cast button and a subscription prompt for paid
 * items. onCreate reads the folder from the launching intent and wires the views and listeners.
 * onResume, a search edit, a chosen category or a scroll to the end each call loadItems, which
 * sends a POST whose reply comes back through onResponse or onError. Those two methods then update
 * videoList, the paging flags and the loaders. A tapped item goes through onFolderClick, which may
 * show an interstitial first, and then openItem, which opens a nested FolderListActivity or a
 * player or shows the paid dialog. The grid or list choice is shared with other screens through a
 * sticky ListModeEvent and Prefs.
 */
package com.evnevio.android.VideoFolders;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.favorite.adapter.PackageAdapter;
import app.favorite.adapter.VideoListAdapter;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;

import com.evnevio.android.Category.CategoryActivity;
import com.evnevio.android.MainActivity;
import com.evnevio.android.PaymentReceiveActivity;
import com.evnevio.android.R;
import com.evnevio.android.VideoStreaming.VideoPlayerActivity;
import com.evnevio.android.VideoStreaming.YouVideoPlayerActivity;
import com.evnevio.android.network.AppController;
import com.evnevio.android.ui.SocialLoginActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.data.model.PackageItem;
import app.response.BaseResponse;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import events.ListModeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import videos.FolderResponse;
import app.video.VideoItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.casty.Casty;

import app.util.Prefs;

/**
 * Every ApiRequest here is built with this activity as its listener, so replies come back to
 * onResponse and onError with the method name as the api tag, and that tag decides which branch
 * handles them.
 */
public class FolderListActivity extends AppCompatActivity implements ApiResponseListener {
    /**
     * Holds the page returned by the most recent successful folder reply. Because the field is
     * static, all instances share it, and each reply replaces it.
     */
    public static ArrayList<VideoItem> fetchedItems = new ArrayList<>();

    EditText searchView;
    RelativeLayout bottomLoader;
    private RelativeLayout noItemFound;
    ProgressBar mainLoader;
    VideoItem currentFolder;
    private VideoListAdapter videoAdapter;
    public RecyclerView folderRecycler;
    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;
    /**
     * The scroll listener fills these three values from whichever layout manager is active before
     * it decides whether to ask for the next page.
     */
    int visibleItemCount;
    int totalItemCount;
    int firstVisiblePosition;
    /**
     * Holds every loaded page in order. The adapter wraps this same list object, so changes here
     * show up after notifyDataSetChanged. It is also passed whole to YouVideoPlayerActivity.
     */
    public ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * Set true when a folder reply leaves the list empty, which stops scroll paging and shows the
     * no-item view.
     */
    Boolean noMoreResults = Boolean.FALSE;
    /**
     * Set false while a next-page request is in flight and after an empty result, so further
     * scrolls send nothing. A reply with items, or onError for a failed next page, sets it true
     * again.
     */
    private boolean canLoadMore = true;
    private boolean fetchPending = false;
    /**
     * true selects a LinearLayoutManager and false a three-column grid. It starts from the
     * "isList" extra and is kept in step by applyLayoutManager.
     */
    private boolean isListView;
    private ImageView imgList;
    private boolean suppressListEvent;
    private TextView toolbarTitle;
    private TextView txtCategoryName;
    private RelativeLayout categoryButton;
    private ImageView backButton;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;
    /**
     * Zero-based page sent as "page". Page 0 replaces videoList, and any higher page is appended
     * to it.
     */
    int pageNumber = 0;
    /**
     * Set false when the first item of page 0 has type "file".
     */
    boolean showAsFolders = true;
    private String searchText = "";
    private String TAG = "folderList";
    /**
     * true when the request in flight came from scrolling to the end. Search edits, onResume and a
     * chosen category reset it, and onError and onResponse use it to tell a next-page failure from
     * a first-page failure.
     */
    Boolean loadingMore = false;
    /**
     * The item and position are stored before an interstitial is shown, so the ad callback can
     * still open what was tapped.
     */
    private VideoItem clickedFolder;
    private int clickedPosition;
    private Casty castManager;
    private MediaRouteButton mediaRouteButton;
    /**
     * Read from Prefs on every loadItems. The value 1 selects FOLDER_LIST and any other value
     * selects FOLDER_LIST_BY_TYPE, and the text watcher uses it to pick which request tag to
     * cancel.
     */
    private int categoryType;
    /**
     * Attached to the interstitial once it loads. A dismissed ad and an ad that fails to show both
     * go on to openItem with the stored item, so the tap is carried through either way.
     */
    FullScreenContentCallback interstitialCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            openItem(clickedFolder, clickedPosition);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            super.onAdFailedToShowFullScreenContent(error);
            openItem(clickedFolder, clickedPosition);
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

    private void addChannelToCart(String channelId, String packageId) {
        // The loader is shown here and hidden when the ADD_TO_CART reply arrives.
        mainLoader.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        // The reply comes back to onResponse under the ADD_TO_CART tag, which hides the loader and
        // shows the server's message as a toast.
        params.put("user_id", Prefs.getString(this, ApiConstants.USER_ID));
        params.put("channel_id", channelId);
        params.put("package_id", packageId);
        new ApiRequest(this, this)
                .sendRequest(ApiConstants.BASE_URL + ApiConstants.ADD_TO_CART, ApiConstants.ADD_TO_CART, params, Request.Method.POST);
    }

    /**
     * Users still flagged LOGIN_REQUIRED get the login prompt instead. Everyone else gets a dialog
     * listing the item's packages, where Subscribe opens payment, Add to Cart posts to the cart
     * and skip closes it.
     */
    private void showPaidDialog(VideoItem model) {
        if (Prefs.getBoolean(this, Prefs.LOGIN_REQUIRED)) {
            showLoginDialog();
            return;
        }

        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.paid_dialog);

        TextView title = dialog.findViewById(R.id.textDialog);
        title.setText("To continue watching \"" + model.getTitle()
                + "\" and to get full access of the Channel, Please subscribe.");
        dialog.show();
        // With the dialog not cancelable, back and outside taps do not close it, so only the three
        // buttons can dismiss it.
        dialog.setCancelable(false);

        RecyclerView packageList = dialog.findViewById(R.id.rlPackage);
        Button subscribe = dialog.findViewById(R.id.btnSubscribe);
        Button addToCart = dialog.findViewById(R.id.btnAddToCart);
        TextView skip = dialog.findViewById(R.id.skip_paid_txt);

        PackageAdapter adapter = new PackageAdapter(this, model.getPackages());
        packageList.setLayoutManager(new LinearLayoutManager(this));
        packageList.setAdapter(adapter);

        // A one-element array lets the click listener record the tapped package while the captured
        // reference stays effectively final. It stays null until a package is tapped.
        final PackageItem[] selected = new PackageItem[1];
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selected[0] = model.getPackages().get(position);
            }
        });

        subscribe.setOnClickListener(this.getPackageButtonListener(selected, dialog));
        addToCart.setOnClickListener(this.getPackageButtonListener(model, selected, dialog));
        skip.setOnClickListener(this.getButtonListener(dialog));
    }

    /**
     * Reads the item again from the adapter at clickedPosition. A "folder" starts another
     * FolderListActivity with the current grid or list mode. For other items, isPaid "0" plays at
     * once and isPaid "1" plays only when isSubscribed is 1, and otherwise shows the package
     * dialog. A file whose isPaid is null or any other value opens nothing.
     */
    private void openItem(VideoItem item, int clickedPosition) {
        // Set before leaving so that when this screen re-registers in onStart, the sticky
        // ListModeEvent delivered on registration is skipped once.
        suppressListEvent = true;

        VideoItem folderModel = videoAdapter.getItem(clickedPosition);
        Intent intent;
        String ad_url = null;
        String more_info = null;
        String ad_name = null;
        int skipTime = 0;
        if (folderModel.getType().equalsIgnoreCase("folder")) {
            intent = new Intent(this, FolderListActivity.class);
            intent.putExtra("folderModel", folderModel);
            intent.putExtra("isList", isListView);
            this.startActivity(intent);
        } else {
            // Each pass overwrites the four values, so only the last ad counts. With ads [A, B],
            // B's url, link, name and skip time are sent. With no ads they stay null and 0.
            for (int i = 0; i < folderModel.getAds().size(); i++) {
                ad_url = folderModel.getAds().get(i).getVimeoUrl();
                more_info = folderModel.getAds().get(i).getRedirectionUrl();
                ad_name = folderModel.getAds().get(i).getAdvertisementName();
                skipTime = folderModel.getAds().get(i).getSkipTime();
            }
            if (folderModel.getIsPaid() != null && folderModel.getIsPaid().equalsIgnoreCase("0")) {
                // "error" means the pattern found nothing. A url such as ".../watch?v=abc" yields
                // "abc" and goes to VideoPlayerActivity. A plain media url such as ".../clip.mp4"
                // yields "error" and goes to YouVideoPlayerActivity together with the whole list
                // and its position.
                String videoId = extractYoutubeId(folderModel.getUrl());
                if (videoId == null || videoId.equalsIgnoreCase("")
                        || videoId.equalsIgnoreCase("error")) {
                    intent = new Intent(this, YouVideoPlayerActivity.class);
                    intent.putExtra("url", folderModel.getUrl());
                    intent.putExtra("media_id", folderModel.getMediaId());
                    intent.putExtra("adUrl", ad_url);
                    // This second put replaces the first, so "media_id" carries getId() in this
                    // intent.
                    intent.putExtra("media_id", folderModel.getId());
                    intent.putExtra("pos", clickedPosition);
                    intent.putExtra("skipTime", skipTime);
                    intent.putExtra("adName", ad_name);
                    intent.putExtra("moreInfo", more_info);
                    intent.putExtra("img",folderModel.getImage());
                    intent.putExtra("channelTitel",folderModel.getTitle());
                    // The whole loaded list and "pos" go to the player in a Bundle, so the player
                    // receives every item and the start index.
                    Bundle args = new Bundle();
                    args.putSerializable("VIDEO_ARRAYLIST", this.videoList);
                    intent.putExtra("BUNDLE", args);
                } else {
                    intent = new Intent(this, VideoPlayerActivity.class);
                    intent.putExtra("url", folderModel.getUrl());
                    intent.putExtra("media_id", folderModel.getMediaId());
                    intent.putExtra("adUrl", ad_url);
                    intent.putExtra("moreInfo", more_info);
                    intent.putExtra("adName", ad_name);
                    intent.putExtra("img",folderModel.getImage());
                    intent.putExtra("channelTitel",folderModel.getTitle());
                }
                this.startActivity(intent);
            } else if (folderModel.getIsPaid() != null && folderModel.getIsPaid().equalsIgnoreCase("1")) {
                if (folderModel.getIsSubscribed() != null && folderModel.getIsSubscribed().intValue() == 1) {
                    String videoId = extractYoutubeId(folderModel.getUrl());
                    if (videoId == null || videoId.equalsIgnoreCase("")
                            || videoId.equalsIgnoreCase("error")) {
                        intent = new Intent(this, YouVideoPlayerActivity.class);
                        intent.putExtra("url", folderModel.getUrl());
                        intent.putExtra("adUrl", ad_url);
                        intent.putExtra("pos", clickedPosition);
                        intent.putExtra("moreInfo", more_info);
                        intent.putExtra("media_id", folderModel.getId());
                        intent.putExtra("skipTime", skipTime);
                        intent.putExtra("img",folderModel.getImage());
                        intent.putExtra("adName", ad_name);
                        intent.putExtra("channelTitel",folderModel.getTitle());
                        Bundle args = new Bundle();
                        args.putSerializable("VIDEO_ARRAYLIST", this.videoList);
                        intent.putExtra("BUNDLE", args);
                    } else {
                        intent = new Intent(this, VideoPlayerActivity.class);
                        intent.putExtra("url", folderModel.getUrl());
                        intent.putExtra("media_id", folderModel.getMediaId());
                        intent.putExtra("adUrl", ad_url);
                        intent.putExtra("moreInfo", more_info);
                        intent.putExtra("img",folderModel.getImage());
                        intent.putExtra("adName", ad_name);
                        intent.putExtra("channelTitel",folderModel.getTitle());
                    }
                    this.startActivity(intent);
                } else {
                    // An unsubscribed user of a paid file gets the same dialog as showPaidDialog
                    // builds, wired through the getPackageSubscribeListener pair, which acts like
                    // the getPackageButtonListener pair.
                    if (Prefs.getBoolean(this, Prefs.LOGIN_REQUIRED)) {

                        showLoginDialog();

                        return;
                    }

                    Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.paid_dialog);

                    TextView title = dialog.findViewById(R.id.textDialog);
                    title.setText("To continue watching \"" + folderModel.getTitle()
                            + "\" and to get full access of the Channel, Please subscribe.");
                    dialog.show();
                    dialog.setCancelable(false);

                    RecyclerView packageList = dialog.findViewById(R.id.rlPackage);
                    Button subscribe = dialog.findViewById(R.id.btnSubscribe);
                    Button addToCart = dialog.findViewById(R.id.btnAddToCart);
                    TextView skip = dialog.findViewById(R.id.skip_paid_txt);

                    PackageAdapter adapter = new PackageAdapter(this, folderModel.getPackages());
                    packageList.setLayoutManager(new LinearLayoutManager(this));
                    packageList.setAdapter(adapter);

                    final PackageItem[] selected = new PackageItem[1];
                    adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            selected[0] = folderModel.getPackages().get(position);
                        }
                    });

                    subscribe.setOnClickListener(this.getPackageSubscribeListener(selected, dialog));
                    addToCart.setOnClickListener(this.getPackageSubscribeListener(folderModel,
                            selected, dialog));
                    skip.setOnClickListener(this.getButtonListener(dialog));
                }
            }
        }
    }

    /**
     * Builds the folder-list POST from Prefs, the current folder, the page and the search text,
     * and updates the category label first. The reply reaches onResponse under the method name
     * chosen at the end.
     */
    private void loadItems(String search) {
        this.categoryType = Prefs.getInt(this, ApiConstants.CATEGORY_TYPE);
        Log.e("Robin :: Type", this.categoryType + "");
        String category_names = Prefs.getString(this, ApiConstants.CATEGORY_NAMES + "_" +
                this.categoryType);
        // A stored name of "0" or an empty or missing value shows the default label "Category".
        if (category_names != null && !category_names.equalsIgnoreCase("0")
                && !category_names.isEmpty()) {
            this.txtCategoryName.setText(category_names);
        } else {
            this.txtCategoryName.setText("Category");
        }

        String category_ids = Prefs.getString(this, ApiConstants.CATEGORY_IDS + "_" +
                this.categoryType);
        // A missing or blank id list is sent as "0".
        if (category_ids == null || category_ids.trim().equalsIgnoreCase("")) {
            category_ids = "0";
        }

        String userId = Prefs.getString(this, ApiConstants.USER_ID);
        this.mainLoader.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        // The language comes from the static MainActivity instance, so that activity must already
        // have been created.
        String languageId = MainActivity.instance.getLanguageId();

        params.put("user_id", userId);
        params.put("parent_id", currentFolder.getId());
        params.put("page", String.valueOf(pageNumber));
        params.put("search", search);
        params.put("category_ids", category_ids);
        params.put("language_id", languageId);
        params.put("device_type", "2");
        params.put("device_token", Prefs.getString(this, Prefs.DEVICE_TOKEN));
        WifiManager wm = (WifiManager)
                getApplicationContext().getSystemService(WIFI_SERVICE);
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        params.put("ipAddress_tv", ip);

        params.put("latitude", Prefs.getString(this, Prefs.LATITUDE));
        params.put("longitude", Prefs.getString(this, Prefs.LONGITUDE));

        String url, method;
        if (this.categoryType == 1) {
            url = ApiConstants.BASE_URL + ApiConstants.FOLDER_LIST;
            method = ApiConstants.FOLDER_LIST;
        } else {
            // Lists by type add "type" and replace the search text with "", so typed text does not
            // filter these lists.
            params.put("type", String.valueOf(this.categoryType));
            params.put("search", "");
            url = ApiConstants.BASE_URL + ApiConstants.FOLDER_LIST_BY_TYPE;
            method = ApiConstants.FOLDER_LIST_BY_TYPE;
        }

        new ApiRequest(this, this).sendRequest(url, method, params, Request.Method.POST);
    }

    /**
     * The lookbehind accepts text after "youtu.be/", "watch?v=", "/videos/" or "embed/" and takes
     * characters up to the first "#", "&" or "?". For example ".../embed/xyz?rel=0" gives "xyz".
     * When nothing matches, the result is "error".
     */
    private String extractYoutubeId(String ytUrl) {
        String vId = "error";
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(ytUrl);
        // find stops at the first match, so only the earliest id in the url is returned.
        if (matcher.find()) {
            vId = matcher.group();
        }
        return vId;
    }

    /**
     * Formats the selected package price to two decimals, so "49.5" becomes "49.50", then opens
     * payment with the package id as "media_id" and paymentType 1. With nothing selected,
     * selected[0] is null, the exception is caught and the dialog stays open.
     */
    private View.OnClickListener getPackageButtonListener(PackageItem[] selected,
                                                          Dialog dialog) {
        return (View v) -> {
            try {
                String priceWithDecimal = String.format("%.2f",
                        Double.parseDouble(selected[0].getPackagePrice()));
                Intent intent = new Intent(this, PaymentReceiveActivity.class);
                intent.putExtra("media_id", selected[0].getPackageId());
                intent.putExtra("paidAmt", priceWithDecimal);
                intent.putExtra("paymentType", 1);
                this.startActivity(intent);
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
    }

    /**
     * Adds the item as the channel and the selected package to the cart, then closes the dialog.
     * With no package chosen, the exception is caught, nothing is posted and the dialog stays
     * open.
     */
    private View.OnClickListener getPackageButtonListener(VideoItem item,
                                                          PackageItem[] selected,
                                                          Dialog dialog) {
        return (View d) -> {
            try {
                addChannelToCart(item.getId(), selected[0].getPackageId());
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
    }

    /**
     * Used for skip, which only closes the dialog.
     */
    private View.OnClickListener getButtonListener(Dialog dialog) {
        return (View view) -> {
            dialog.cancel();
        };
    }

    /**
     * Used by the unsubscribed-file dialog in openItem. It opens payment for the selected package
     * in the same way as the two-argument getPackageButtonListener.
     */
    private View.OnClickListener getPackageSubscribeListener(PackageItem[] selected,
                                                             Dialog dialog) {
        return (View d) -> {
            try {
                String priceWithDecimal = String.format("%.2f",
                        Double.parseDouble(selected[0].getPackagePrice()));
                Intent intent = new Intent(this, PaymentReceiveActivity.class);
                intent.putExtra("media_id", selected[0].getPackageId());
                intent.putExtra("paidAmt", priceWithDecimal);
                intent.putExtra("paymentType", 1);
                this.startActivity(intent);
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
    }

    /**
     * Used by the unsubscribed-file dialog in openItem. It posts the item and the selected package
     * to the cart in the same way as the three-argument getPackageButtonListener.
     */
    private View.OnClickListener getPackageSubscribeListener(VideoItem item,
                                                             PackageItem[] selected,
                                                             Dialog dialog) {
        return (View d) -> {
            try {
                addChannelToCart(item.getId(), selected[0].getPackageId());
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
    }

    private View.OnClickListener getOnSearchBackClickListener() {
        // The search bar's back arrow goes through onBackPressed, so the caller still gets its
        // result.
        return (view) -> onBackPressed();
    }

    private View.OnClickListener getOnListClickListener() {
        return (view) -> toggleListView();
    }

    // Folders show an interstitial first when one is loaded; the ad callback then opens the item.
    private void onFolderClick(View view, int position, VideoItem model) {
        // The adapter's item at the position decides the branch, and model is not consulted.
        VideoItem folderModel = videoAdapter.getItem(position);
        if (folderModel.getType() != null && folderModel.getType().equalsIgnoreCase("folder")) {
            // A folder with no isPaid value is treated like a free one.
            if (folderModel.getIsPaid() == null) {
                clickedFolder = folderModel;
                clickedPosition = position;
                // interstitialAd stays null when AD_FREE is set or loading has not finished or has
                // failed, and then the item opens at once.
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                    return;
                } else
                    this.openItem(folderModel, position);
            } else if (folderModel.getIsPaid() != null && folderModel.getIsPaid().equalsIgnoreCase("0")) {
                clickedFolder = folderModel;
                clickedPosition = position;
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                    return;
                } else
                    this.openItem(folderModel, position);
            } else if (folderModel.getIsPaid() != null && folderModel.getIsPaid().equalsIgnoreCase("1")) {
                if (folderModel.getIsSubscribed() != null && folderModel.getIsSubscribed().intValue() == 1) {
                    clickedFolder = folderModel;
                    clickedPosition = position;
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                        return;
                    } else
                        this.openItem(folderModel, position);
                } else {
                    // A paid folder the user has not subscribed to shows the package dialog with
                    // no ad.
                    showPaidDialog(folderModel);
                    return;
                }
            }
        } else {
            openItem(folderModel, position);
        }
    }

    /**
     * Flips the mode, posts it as a sticky event so screens registering later receive it, switches
     * the layout and sets the icon to the mode a tap would switch to next.
     */
    private void toggleListView() {
        try {
            if (isListView) {
                isListView = false;
                // This activity is itself registered, so the post also reaches onListModeEvent
                // here unless suppressListEvent is set.
                EventBus.getDefault().postSticky(new ListModeEvent(isListView));
                applyLayoutManager(isListView);
                imgList.setImageResource(R.drawable.list_icon);
            } else {
                isListView = true;
                EventBus.getDefault().postSticky(new ListModeEvent(isListView));
                applyLayoutManager(isListView);
                imgList.setImageResource(R.drawable.grid_icon);
            }

            // The list mode pref stores isListView, the one key that every screen reads.
            Prefs.putBoolean(this, Prefs.keyIsList, isListView);
        } catch (NullPointerException e) {
            // Flips the flag back when a view was null.
            isListView = !isListView;
        }
    }

    /**
     * Hands the layout's media route button to Casty so it can show cast targets.
     */
    private void setupCastButton() {
        MediaRouteButton mediaRouteButton = findViewById(R.id.media_route_button);
        this.castManager.setUpMediaRouteButton(mediaRouteButton);
    }

    /**
     * Login opens SocialLoginActivity and Cancel only closes the prompt.
     */
    private void showLoginDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("To access all the features of application, we request you to please"
                + " register your self and Login in the app. so that we can provide you best"
                + " features of your choice.")
                .setPositiveButton("Login", (DialogInterface dialog, int i) -> {
                    startActivity(new Intent(this, SocialLoginActivity.class));
                })
                .setNegativeButton("Cancel", (DialogInterface dialog, int i) -> {
                });
        alert.show();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onListModeEvent(ListModeEvent event) {
        // suppressListEvent is set by openItem and cleared after the next event, so it affects
        // only one delivery.
        if (!suppressListEvent) {
            this.applyLayoutManager(event.isList);
        }

        suppressListEvent = false;
    }

    /**
     * Builds a new layout manager on each call and stores it in the matching field, so the scroll
     * listener reads counts from the manager now in use. The adapter is told the mode and attached
     * again, and the grid uses three columns.
     */
    public void applyLayoutManager(Boolean isListMode) {
        RecyclerView.LayoutManager lm = null;
        isListView = isListMode;
        if (isListMode) {
            lm = new LinearLayoutManager(this);
            linearLayoutManager = (LinearLayoutManager) lm;
        } else {
            lm = new GridLayoutManager(this, 3);
            gridLayoutManager = (GridLayoutManager) lm;
        }

        folderRecycler.setLayoutManager(lm);
        videoAdapter.setListMode(isListMode);
        folderRecycler.setAdapter(videoAdapter);
    }

    @Override
    public void onError(VolleyError error) {
        // A failed request hides the loaders; a failed next page (paging is off while it loads)
        // is asked for again on the next scroll.
        mainLoader.setVisibility(View.GONE);
        bottomLoader.setVisibility(View.GONE);
        // loadingMore separates a failed next page from a first page. If page 3 fails, pageNumber
        // goes back to 2, and the next scroll to the end asks for 3 again.
        if (loadingMore && !canLoadMore) {
            pageNumber--;
            canLoadMore = true;
        }
    }

    @Override
    public void onResponse(String response, String api) {
        if (api.equalsIgnoreCase(ApiConstants.ADD_TO_CART)) {
            mainLoader.setVisibility(View.GONE);
            if (response != null) {
                // The cart reply is parsed as a BaseResponse and only its message is shown.
                Toast.makeText(this, new Gson().fromJson(response, BaseResponse.class).getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
        if (api.equalsIgnoreCase(ApiConstants.FOLDER_LIST) ||
                api.equalsIgnoreCase(ApiConstants.FOLDER_LIST_BY_TYPE)) {
            if (response != null) {
                FolderResponse res = new Gson()
                        .fromJson(response, new TypeToken<FolderResponse>() {
                        }.getType());
                if (res.isSuccess()) {
                    // The server's data list is cast to ArrayList and stored as the latest page
                    // before it is merged into videoList.
                    fetchedItems = (ArrayList<VideoItem>) res.getData();
                    if (pageNumber == 0) {
                        videoList.clear();
                    }
                    videoList.addAll(fetchedItems);

                    // The flags depend on the whole list, so the no-item view appears only when
                    // nothing is loaded at all.
                    if (videoList.size() > 0) {
                        noMoreResults = false;
                        canLoadMore = true;

                        if (pageNumber == 0) {
                            // If the first item of a fresh list is a "file", showAsFolders is
                            // cleared and the layout is applied again in the current mode.
                            if (fetchedItems.get(0).getType().equalsIgnoreCase("file")) {
                                this.showAsFolders = false;
                                this.applyLayoutManager(isListView);
                            }
                        }
                    } else {
                        noMoreResults = true;
                        canLoadMore = false;
                    }
                    videoAdapter.notifyDataSetChanged();

                    bottomLoader.setVisibility(View.GONE);
                    mainLoader.setVisibility(View.GONE);

                    noItemFound.setVisibility(noMoreResults ? View.VISIBLE : View.GONE);
                } else {
                    // On an unsuccessful reply, a first-page load shows the no-item view, while a
                    // next-page load only hides the loaders and leaves the list as it was.
                    if (!loadingMore) {
                        mainLoader.setVisibility(View.GONE);
                        bottomLoader.setVisibility(View.GONE);
                        noItemFound.setVisibility(View.VISIBLE);

                    } else {
                        mainLoader.setVisibility(View.GONE);
                        bottomLoader.setVisibility(View.GONE);
                    }
                }
            } else {
                // A null body is handled as a failed request.
                onError(null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is CategoryActivity. A chosen category reloads the list with the current
        // trimmed search text.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (requestCode == 1) {
                        if (resultCode == RESULT_OK) {
                            pageNumber = 0;
                            loadingMore = false;
                            String search = searchView.getText().toString().trim();
                            this.loadItems(search);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("fromCategory", "Category");
        // The caller receives "fromCategory" on every back press.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_list);

        // The banner loads on every create. The interstitial below loads only when AD_FREE is not
        // set.
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        ((LinearLayout) this.findViewById(R.id.banner_container)).addView(bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        txtCategoryName = this.findViewById(R.id.txtCategoryName);
        if (!Prefs.getBoolean(this, Prefs.AD_FREE)) {
            adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            // The full-screen callback is attached here, so the ad's dismissal
                            // leads back into openItem.
                            interstitialAd = ad;
                            interstitialAd.setFullScreenContentCallback(interstitialCallback);
                            Log.i(TAG, "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Log.d(TAG, adError.toString());
                            interstitialAd = null;
                        }
                    });
        }
        this.folderRecycler = this.findViewById(R.id.recyclerViewFolder);
        this.categoryButton = this.findViewById(R.id.rr_category);
        this.noItemFound = this.findViewById(R.id.no_item_found);

        this.loadingMore = false;

        this.folderRecycler = this.findViewById(R.id.recyclerViewFolder);
        this.noItemFound = this.findViewById(R.id.no_item_found);
        this.bottomLoader = this.findViewById(R.id.bottom_progressbarrel);
        this.mainLoader = this.findViewById(R.id.main_progressbar_loader);
        this.searchView = this.findViewById(R.id.et_search_view);
        this.backButton = this.findViewById(R.id.img_back_search);
        this.imgList = this.findViewById(R.id.imgList);
        this.toolbarTitle = this.findViewById(R.id.text_toolbar);

        this.backButton.setOnClickListener(this.getOnSearchBackClickListener());
        this.imgList.setOnClickListener(this.getOnListClickListener());

        castManager = Casty.create(this);
        mediaRouteButton = this.findViewById(R.id.media_route_button);
        mediaRouteButton.setVisibility(View.VISIBLE);
        setupCastButton();

        // The launching intent must carry "folderModel": its title fills the toolbar and its id is
        // the "parent_id" of every request.
        currentFolder = (VideoItem) getIntent().getSerializableExtra("folderModel");

        // The assignment sets isListView from the extra, and the icon then shows the other mode.
        if (isListView = getIntent().getBooleanExtra("isList", false)) {
            imgList.setImageResource(R.drawable.grid_icon);
        } else {
            imgList.setImageResource(R.drawable.list_icon);
        }

        toolbarTitle.setText(currentFolder.getTitle());

        toolbarTitle.setText(currentFolder.getTitle());

        pageNumber = 0;
        this.videoList.clear();

        this.folderRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. For example, with 12 visible, the first at 48
                // and 60 in total, 12 + 48 ≥ 60 triggers the next page.
                if (dy > 0) {
                    if (!isListView) {
                        visibleItemCount = gridLayoutManager.getChildCount();
                        totalItemCount = gridLayoutManager.getItemCount();
                        firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                    } else {
                        visibleItemCount = linearLayoutManager.getChildCount();
                        totalItemCount = linearLayoutManager.getItemCount();
                        firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                    }

                    if (!canLoadMore) {
                        return;
                    }
                    if (noMoreResults) {
                        return;
                    }
                    if ((visibleItemCount + firstVisiblePosition) >= totalItemCount) {
                        loadingMore = true;
                        bottomLoader.setVisibility(View.VISIBLE);
                        pageNumber = pageNumber + 1;
                        // Setting canLoadMore false blocks repeat requests while this page is in
                        // flight. onResponse or onError sets it true again.
                        canLoadMore = false;
                        loadItems(searchView.getText().toString().trim());
                        Log.v("...", "Last Item Wow !");
                        fetchPending = true;
                    }
                }
            }
        });

        this.searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke resets to page 0, and a reply still due for earlier text is
                // cancelled.
                pageNumber = 0;
                loadingMore = false;
                AppController.getInstance().getRequestQueue().cancelAll(categoryType == 1 ? ApiConstants.FOLDER_LIST : ApiConstants.FOLDER_LIST_BY_TYPE);
                loadItems(s.toString().trim());
            }
        });

        // The adapter wraps videoList itself, so later additions to that list reach it.
        videoAdapter = new VideoListAdapter(this, videoList, true);
        this.folderRecycler.stopScroll();
        // The adapter must exist before applyLayoutManager, which calls setListMode on it.
        this.applyLayoutManager(isListView);
        noItemFound.setVisibility(View.GONE);
        folderRecycler.setAdapter(videoAdapter);

        this.videoAdapter.setItemClickListener((view, position, model) -> onFolderClick(view, position, model));
        // Request code 1 is the one onActivityResult checks when a category is chosen.
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FolderListActivity.this, CategoryActivity.class);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The interstitial's callback is detached so that a dismissal arriving after destroy does
        // not call openItem.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Each time the screen comes to the front, page 0 is fetched again with the current search
        // text, which replaces the list.
        super.onResume();

        pageNumber = 0;
        loadingMore = false;
        String search = searchView.getText().toString().trim();
        this.loadItems(search);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registering delivers the latest sticky ListModeEvent at once, unless openItem has
            // set it to be skipped.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Once unregistered, the screen gets no mode events until onStart registers it again.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
