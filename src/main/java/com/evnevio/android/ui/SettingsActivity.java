/*
 * Each switch starts from a Prefs boolean and writes back on every flip through bind. The list
 * switch then gets its own listener, which also posts a sticky ListModeEvent. The purchase history
 * is requested once on create through an inline listener that ignores errors.
 */
package com.evnevio.android.ui;

import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.evnevio.android.R;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;
import app.favorite.adapter.PurchaseHistoryAdapter;
import app.network.model.TransactionListResponse;
import app.util.Prefs;
import events.ListModeEvent;

/**
 * Switches for background audio, background video, view counts and the list layout, each stored
 * in Prefs as it is flipped; below them the user's purchase history.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ((TextView) findViewById(R.id.text_toolbar)).setText("Settings");
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
        // bind sets the checked state before attaching its listener, so loading the stored value
        // does not write it back.
        bind(R.id.switchBgAudio, Prefs.keyIsBgAudio);
        bind(R.id.switchBgVideo, Prefs.keyIsBgVideo);
        bind(R.id.switchViewCount, Prefs.keyShowView);
        Switch listSwitch = bind(R.id.switchList, Prefs.keyIsList);
        // The open lists follow the layout switch as they do the toolbar's list/grid button.
        listSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            Prefs.putBoolean(this, Prefs.keyIsList, isChecked);
            // A sticky post keeps the latest mode, so lists that register later still receive it.
            EventBus.getDefault().postSticky(new ListModeEvent(isChecked));
        });
        loadPurchaseHistory();
    }

    /**
     * The purchases as PurchaseHistoryAdapter rows, or its empty view when there are none.
     */
    private void loadPurchaseHistory() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getString(this, ApiConstants.USER_ID));
        new ApiRequest(this, new ApiResponseListener() {
            @Override
            public void onError(VolleyError error) {
            }

            @Override
            public void onResponse(String response, String tag) {
                // A null reply leaves the history list without an adapter.
                if (response != null) {
                    TransactionListResponse history = new Gson().fromJson(response, TransactionListResponse.class);
                    RecyclerView list = findViewById(R.id.rvPurchaseHistory);
                    list.setLayoutManager(new LinearLayoutManager(SettingsActivity.this));
                    // A missing result becomes an empty list, and txtNoHistory is handed to the
                    // adapter to show in that case.
                    list.setAdapter(new PurchaseHistoryAdapter(SettingsActivity.this,
                            history.getResult() != null ? history.getResult() : new ArrayList<>(), findViewById(R.id.txtNoHistory)));
                }
            }
        }).sendRequest(ApiConstants.BASE_URL + ApiConstants.GET_PAID_CHANNEL_HISTORY_METHOD,
                ApiConstants.GET_PAID_CHANNEL_HISTORY_METHOD, params, Request.Method.POST);
    }

    /**
     * Returns the Switch so a caller can replace its listener, as the list switch does.
     */
    private Switch bind(int id, String key) {
        Switch toggle = findViewById(id);
        toggle.setChecked(Prefs.getBoolean(this, key));
        toggle.setOnCheckedChangeListener((button, isChecked) -> Prefs.putBoolean(this, key, isChecked));
        return toggle;
    }
}
