/*
 * Loads the categories of the media type stored under ApiConstants.TYPE and saves the user's
 * checked set for that type. onCreate posts the user id, the type and the earlier ids to the
 * category-list endpoint. onResponse fills the list from the reply's result array. apply then
 * collects the items flagged as selected and stores their ids and names, comma-joined, under keys
 * ending in the type, so each type keeps its own selection.
 */
package com.evnevio.android.Category;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.evnevio.android.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import account.CategoryItem;
import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;
import app.favorite.adapter.CategoryAdapter;
import app.util.Prefs;

/**
 * Checkbox list of the categories of the current media type. Apply stores the checked ids and
 * names, comma-joined, under CATEGORY_IDS/CATEGORY_NAMES + "_" + type and returns RESULT_OK.
 */
public class CategoryActivity extends AppCompatActivity implements ApiResponseListener {

    RecyclerView categoryList;
    View progressBar;
    /**
     * Replaced by the parsed reply; if Apply is pressed before any reply arrives, the list is
     * empty and empty strings overwrite the earlier selection.
     */
    ArrayList<CategoryItem> categories = new ArrayList<>();
    /**
     * Read once in onCreate and used by both the request and apply, so the selection is saved
     * under the same type it was loaded for.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ((TextView) findViewById(R.id.text_toolbar)).setText("Category");
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.btnApply).setOnClickListener(view -> apply());
        progressBar = findViewById(R.id.main_progressbar_loader);
        categoryList = findViewById(R.id.recyclerCategory);
        categoryList.setLayoutManager(new LinearLayoutManager(this));

        type = Prefs.getInt(this, ApiConstants.TYPE);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getString(this, ApiConstants.USER_ID));
        params.put("type", String.valueOf(type));
        // The server marks the categories stored before as selected.
        params.put("category_ids", Prefs.getString(this, ApiConstants.CATEGORY_IDS + "_" + type));
        new ApiRequest(this, this).sendRequest(ApiConstants.BASE_URL + ApiConstants.GET_CATEGORY_LIST_METHOD,
                ApiConstants.GET_CATEGORY_LIST_METHOD, params, Request.Method.POST);
    }

    private void apply() {
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (CategoryItem category : categories) {
            // Only items flagged 1 count as checked.
            if (category.getIsSelected() == 1) {
                ids.add(category.getId());
                names.add(category.getName());
            }
        }
        // For example, checking ids 4 and 9 under type 2 stores "4,9" under CATEGORY_IDS + "_2",
        // and the names the same way.
        Prefs.putString(this, ApiConstants.CATEGORY_IDS + "_" + type, TextUtils.join(",", ids));
        Prefs.putString(this, ApiConstants.CATEGORY_NAMES + "_" + type, TextUtils.join(",", names));
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onError(VolleyError error) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(String response, String tag) {
        progressBar.setVisibility(View.GONE);
        // The progress bar is hidden before this check, so it is also hidden for a null reply or a
        // reply with another tag.
        if (response == null || !tag.equalsIgnoreCase(ApiConstants.GET_CATEGORY_LIST_METHOD)) {
            return;
        }
        Gson gson = new Gson();
        JsonObject reply = gson.fromJson(response, JsonObject.class);
        // Without a result key, the previous list stays and the adapter is rebuilt on it.
        if (reply.has("result")) {
            categories = gson.fromJson(reply.get("result"), new TypeToken<ArrayList<CategoryItem>>() {
            }.getType());
        }
        // A new adapter is set on every response, and it gets the same list object that apply
        // walks.
        categoryList.setAdapter(new CategoryAdapter(this, categories));
    }
}
