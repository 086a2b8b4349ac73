/*
 * Shows the plans for removing ads: onCreate wires up the views and then sends a GET request
 * tagged AD_PLANS. onResponse keeps only the plans whose status is "1" and shows them through a
 * new PlanAdapter in a vertical list. The back button, close and Skip all leave through
 * onBackPressed, and ContactUs opens a mail chooser.
 */
package com.evnevio.android.StripePayment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.favorite.adapter.PlanAdapter;

import com.evnevio.android.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;

import app.response.PackageInfo;
import app.response.PackageListResponse;

import app.util.Prefs;

public class RemoveAdsActivity extends AppCompatActivity implements ApiResponseListener {

    private ImageView backButton;
    RecyclerView recyclerView;
    /**
     * Rebuilt from scratch on each AD_PLANS reply, and it holds only plans whose status is "1".
     */
    ArrayList<PackageInfo> adsList;
    private PlanAdapter adsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);
        // initViews runs first so that recyclerView is assigned before any reply reaches
        // setupRecyclerView.
        initViews();
        requestAds();
    }

    /**
     * Sends a GET to the AD_PLANS endpoint using the same constant as its tag, which onResponse
     * compares against.
     */
    private void requestAds() {
        String userId = Prefs.getString(this, ApiConstants.USER_ID);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        ApiRequest request = new ApiRequest(RemoveAdsActivity.this, RemoveAdsActivity.this);
        request.sendRequest((ApiConstants.BASE_URL + ApiConstants.AD_PLANS), ApiConstants.AD_PLANS, Request.Method.GET);
    }

    private void initViews() {
        TextView toolbarTitle = findViewById(R.id.text_toolbar);
        backButton = findViewById(R.id.img_back);
        recyclerView = findViewById(R.id.recycler_view);
        toolbarTitle.setText("Remove Ads");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResponse(String response, String tag) {
        if (tag.equalsIgnoreCase(ApiConstants.AD_PLANS)) {
            Log.e("===",String.valueOf(response));
            // A new empty list is made even when the body is null or unsuccessful, but an adapter
            // is built only on success.
            adsList = new ArrayList<>();
            if (response != null) {
                PackageListResponse responseModel = new Gson().fromJson(response, new TypeToken<PackageListResponse>() {
                }.getType());
                if (responseModel.isSuccess()) {
                    ArrayList<PackageInfo> mainList = (ArrayList<PackageInfo>) responseModel.getPackageList();
                    for(int i =0;i<mainList.size();i++){
                        Log.e("===",mainList.get(i).getStatus());
                        // The status is compared to "1" without regard to case; for example,
                        // statuses "1", "0", "1" keep the first and third plans.
                        if(mainList.get(i).getStatus().equalsIgnoreCase("1")){
                            adsList.add(mainList.get(i));
                        }
                    }
                    // Called once per successful reply, after filtering, so the adapter sees the
                    // finished list.
                    setupRecyclerView();

                }
            }
        }
    }

    @Override
    public void onError(VolleyError error) {

    }

    /**
     * Each call builds a new PlanAdapter and a vertical LinearLayoutManager, replacing whatever
     * was shown before.
     */
    private void setupRecyclerView(){
        adsAdapter = new PlanAdapter(this, adsList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.stopScroll();
        recyclerView.setAdapter(adsAdapter);
    }

    /**
     * Has the same effect as the toolbar back button.
     */
    public void close(View v){
        onBackPressed();
    }


    public void Skip(View view) {
        RemoveAdsActivity.this.onBackPressed();
    }

    /**
     * Opens a chooser for an ACTION_SENDTO mailto URI whose address, subject and body are each
     * URL-encoded with Uri.encode. Only a NullPointerException is caught and logged.
     */
    public void ContactUs(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + Uri.encode("support@contact.example")
                    + "?subject=" + Uri.encode("App Support")
                    + "&body=" + Uri.encode("")));
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
