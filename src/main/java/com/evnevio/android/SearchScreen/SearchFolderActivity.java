/*
 * Runs a live folder search with paging: each text change resets to page 0, cancels pending search
 * requests and posts the query, and scrolling to the end of the list asks for the next page.
 * Replies arrive in onResponse, which clears the shared folderList for page 0 or appends to it for
 * later pages, then refreshes the adapter and the loading and empty views. The page, canLoadMore,
 * noData and loadingMore fields carry the state between the scroll listener, the text watcher and
 * the two callbacks, and onError uses that state to roll back a failed next-page request. The
 * layout can be switched between a vertical list and a three-column grid, and a tapped folder
 * opens FolderListActivity in the same mode.
 */
package com.evnevio.android.SearchScreen;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.favorite.adapter.VideoListAdapter;

import com.evnevio.android.MainActivity;
import com.evnevio.android.R;
import com.evnevio.android.VideoFolders.FolderListActivity;
import com.evnevio.android.network.AppController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import videos.FolderResponse;
import app.video.VideoItem;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;

import app.util.Prefs;

/**
 * Acts as its own ApiResponseListener, so each ApiRequest built in searchFolders reports back to
 * onResponse or onError on this instance.
 */
public class SearchFolderActivity extends AppCompatActivity implements ApiResponseListener {

    EditText searchEditText;
    RecyclerView recyclerView;
    private TextView toolbarTitle;
    private RelativeLayout bottomProgressLayout;
    private RelativeLayout noItemLayout;
    ImageView listToggleButton;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private ImageView backButton;
    VideoListAdapter folderAdapter;
    /**
     * Zero-based page index. It is reset to 0 on every text change and raised by one each time the
     * list is scrolled to its end (and lowered again when that page's request fails).
     */
    int page = 0;
    /**
     * Gates infinite scroll: cleared as soon as a next page is requested and set again by a
     * successful, non-empty response or a failed request, so only one page load is in flight.
     */
    private boolean canLoadMore = true;
    /**
     * noData is set when a successful reply leaves the list empty, and it stops the scroll
     * listener from asking for more. loadingMore is set by a scroll-triggered load and stays true
     * until the next text change; onError checks it to decide whether to roll back the page.
     */
    Boolean noData, loadingMore;
    ProgressBar mainProgressBar;
    /**
     * Scroll metrics are filled on each downward scroll from whichever layout manager matches
     * isListView.
     */
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    /**
     * Received from the starting intent and passed to the adapter's constructor; onResponse clears
     * or extends this list and then calls notifyDataSetChanged.
     */
    ArrayList<VideoItem> folderList;
    /**
     * True means a vertical list and false means a three-column grid; the value is also forwarded
     * to FolderListActivity.
     */
    private boolean isListView;

    /**
     * Sets the Boolean wrappers to false so the unboxing in the scroll listener and onError never
     * meets a null.
     */
    public SearchFolderActivity() {
        noData = false;
        loadingMore = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_screen);

        toolbarTitle =  findViewById(R.id.text_toolbar);
        noItemLayout = findViewById(R.id.no_item_found);
        bottomProgressLayout = findViewById(R.id.bottom_progressbarrel);
        mainProgressBar = findViewById(R.id.main_progressbar_loader);
        backButton = findViewById(R.id.img_back_search);
        searchEditText = findViewById(R.id.et_search_view);
        recyclerView = findViewById(R.id.recyclerViewsearch);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        listToggleButton = findViewById(R.id.imgList);
        // The icon shows the mode a tap would switch to, so list mode shows the grid icon. If a
        // NullPointerException escapes, the flag is inverted again and returns to its value before
        // the tap.
        listToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isListView) {
                        isListView = false;
                        updateLayoutManager(isListView);
                        listToggleButton.setImageResource(R.drawable.list_icon);
                    } else {
                        isListView = true;
                        updateLayoutManager(isListView);
                        listToggleButton.setImageResource(R.drawable.grid_icon);
                    }
                } catch (NullPointerException e) {
                    isListView = !isListView;
                }
            }
        });

        // Defaults to grid mode when the caller sends no "isList" extra.
        isListView = getIntent().getBooleanExtra("isList",false);

        if(isListView)
            listToggleButton.setImageResource(R.drawable.grid_icon);
        else
            listToggleButton.setImageResource(R.drawable.list_icon);

        toolbarTitle.setText("Video Search");
        Intent intent = getIntent();
        // The starting intent must carry a "BUNDLE" extra holding a serializable "ARRAYLIST",
        // because args is used without a null check.
        Bundle args = intent.getBundleExtra("BUNDLE");
        folderList = (ArrayList<VideoItem>) args.getSerializable("ARRAYLIST");

        folderAdapter = new VideoListAdapter(this, folderList, true);

        // This must run after the adapter exists, because updateLayoutManager calls
        // folderAdapter.setListMode and sets the adapter again.
        updateLayoutManager(isListView);

        recyclerView.setHasFixedSize(false);

        recyclerView.stopScroll();

        recyclerView.setAdapter(folderAdapter);
        // Opens the tapped folder in FolderListActivity and passes on the current list or grid
        // mode.
        folderAdapter.setItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, VideoItem object) {

                VideoItem folder = folderAdapter.getItem(pos);

                Intent intent = new Intent(SearchFolderActivity.this, FolderListActivity.class);
                intent.putExtra("folderModel", folder);
                intent.putExtra("isList",isListView);
                SearchFolderActivity.this.startActivity(intent);
            }
        });

        // Only downward scrolls (dy > 0) are checked. updateLayoutManager replaces the manager on
        // each mode change, so the field chosen by isListView is always the one attached.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    if (!isListView) {
                        visibleItemCount = gridLayoutManager.getChildCount();
                        totalItemCount = gridLayoutManager.getItemCount();
                        firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
                    } else {
                        visibleItemCount = linearLayoutManager.getChildCount();
                        totalItemCount = linearLayoutManager.getItemCount();
                        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    }
                    if (canLoadMore) {
                        if (noData) {
                        } else {
                            // load the next page once the end of the list is visible
                            if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                                // Example: with 30 items, the first visible at position 24 and 6
                                // children on screen, 24 + 6 = 30 reaches the total, so page goes
                                // from 0 to 1 and the current trimmed text is searched again.
                                loadingMore = true;
                                bottomProgressLayout.setVisibility(View.VISIBLE);
                                page++;
                                // Cleared before sending so that further scroll events cannot
                                // request the same page twice while the reply is pending.
                                canLoadMore = false;
                                searchFolders(searchEditText.getText().toString().trim());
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
                // Page 0 makes onResponse replace the list instead of appending to it. Clearing
                // loadingMore keeps onError from lowering the page below 0 if this request fails.
                page = 0;
                loadingMore = false;
                // Every keystroke sends a request, and a reply still due for earlier text is
                // cancelled.
                AppController.getInstance().getRequestQueue().cancelAll(ApiConstants.SEARCH_FOLDER);
                // Blank text is still sent, as an empty search string after trimming.
                searchFolders(s.toString().trim());
            }
        });

    }

    /**
     * Builds the POST parameters from saved preferences. The category ids are looked up under
     * CATEGORY_IDS + "_" + the selected category id, and the main spinner is shown until a reply
     * or an error hides it.
     */
    public void searchFolders(String search) {
        int catId = Prefs.getInt(SearchFolderActivity.this, ApiConstants.SELECTED_CATEGORY);
        String categoriesIds = Prefs.getString(SearchFolderActivity.this, ApiConstants.CATEGORY_IDS + "_" + catId);
        // Example: a stored value of "  " trims to "" and becomes "0", just as a missing value
        // does.
        if (categoriesIds == null || categoriesIds.trim().equalsIgnoreCase("")) {
            categoriesIds = "0";
        }
        String userId = Prefs.getString(SearchFolderActivity.this, ApiConstants.USER_ID);
        // Needs MainActivity.instance to be set already, since it is read here without a check.
        String langId = MainActivity.instance.getLanguageId();
        mainProgressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("language_id", langId);
        params.put("page", String.valueOf(page));
        params.put("device_type", "2");
        params.put("device_token", Prefs.getString(SearchFolderActivity.this, Prefs.KEY_DEVICE_TOKEN));
        params.put("latitude", Prefs.getString(SearchFolderActivity.this, Prefs.KEY_LATITUDE));
        params.put("longitude", Prefs.getString(SearchFolderActivity.this, Prefs.KEY_LONGITUDE));
        params.put("search", search);
        params.put("category_ids", categoriesIds);
        ApiRequest request = new ApiRequest(SearchFolderActivity.this, SearchFolderActivity.this);
        params.put("parent_id",  "0");
        // The tag SEARCH_FOLDER lets the text watcher's cancelAll and the check in onResponse
        // recognise this request.
        request.sendRequest((ApiConstants.BASE_URL + ApiConstants.SEARCH_FOLDER), ApiConstants.SEARCH_FOLDER, params, Request.Method.POST);
    }

    @Override
    public void onResponse(String response, String method) {
        // noData and canLoadMore follow the size of the whole list gathered so far, not the size
        // of the page just received. For example, an empty page 2 added to 40 earlier items leaves
        // noData false and canLoadMore true.
        if (method.equalsIgnoreCase(ApiConstants.SEARCH_FOLDER)) {
            if (response != null) {
                FolderResponse responseModel = new Gson().fromJson(response, new TypeToken<FolderResponse>() {
                }.getType());
                if (responseModel.isSuccess()) {
                    if (page == 0) {
                        folderList.clear();
                    }
                    folderList.addAll(responseModel.getData());
                    if (folderList.size() > 0) {
                        noData = false;
                        canLoadMore = true;
                    } else {
                        noData = true;
                        canLoadMore = false;
                    }
                    folderAdapter.notifyDataSetChanged();
                    bottomProgressLayout.setVisibility(View.GONE);
                    mainProgressBar.setVisibility(View.GONE);
                    noItemLayout.setVisibility(noData ? View.VISIBLE : View.GONE);
                } else {
                    if (loadingMore) {
                        bottomProgressLayout.setVisibility(View.GONE);
                        mainProgressBar.setVisibility(View.GONE);
                    } else {
                        bottomProgressLayout.setVisibility(View.GONE);
                        mainProgressBar.setVisibility(View.GONE);
                        noItemLayout.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                // A null body is reported with a toast and then handled like a network error
                // through onError(null).
                Toast.makeText(SearchFolderActivity.this, "no data", Toast.LENGTH_SHORT).show();
                onError(null);
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        // A failed request hides the spinners; a failed next page is asked for again on the next
        // scroll.
        bottomProgressLayout.setVisibility(View.GONE);
        mainProgressBar.setVisibility(View.GONE);
        if (loadingMore) {
            page--;
            canLoadMore = true;
        }
    }

    /**
     * Builds a new layout manager on every call and stores it in the field that the scroll
     * listener reads. Setting the adapter again makes the RecyclerView rebind its items in the new
     * mode.
     */
    public void updateLayoutManager(Boolean isList) {
        isListView = isList;
        RecyclerView.LayoutManager mLayoutManager;
        if (isList) {
            linearLayoutManager = new LinearLayoutManager(this);
            mLayoutManager = linearLayoutManager;
        } else {
            int numberOfColumns = 3;
            gridLayoutManager = new GridLayoutManager(this, numberOfColumns);
            mLayoutManager = gridLayoutManager;
        }
        recyclerView.setLayoutManager(mLayoutManager);
        folderAdapter.setListMode(isList);
        recyclerView.setAdapter(folderAdapter);
    }
}
