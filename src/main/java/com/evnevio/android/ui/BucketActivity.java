/*
 * Shows the user's cart of packages and starts payment for its total. onCreate wires the views and
 * calls loadBucket, which posts the user id and device data. onResponse parses the reply into
 * PackageListResponse, fills the list through BucketAdapter, stores the total in price and labels
 * the buy button; otherwise it shows the empty text and hides the button. The buy button formats
 * price to two decimals and opens PaymentReceiveActivity. onNewIntent requests the cart again.
 */
package com.evnevio.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.favorite.adapter.BucketAdapter;
import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;
import app.network.model.PackageListResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import app.util.Prefs;

import com.evnevio.android.PaymentReceiveActivity;
import com.evnevio.android.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class BucketActivity extends androidx.appcompat.app.AppCompatActivity implements ApiResponseListener {

    RecyclerView bucketList;
    TextView emptyText;
    ImageView backButton;
    Button buyButton;
    private ArrayList<PackageListResponse.BucketItem> items;
    private BucketAdapter adapter;
    /**
     * The total amount as text from the last successful reply; it is null until one arrives.
     */
    String price;

    /**
     * Sends the stored user id, the device token and device type "2". The reply is handled in
     * onResponse, keyed by the method name passed as the url type.
     */
    private void loadBucket(){
        String uid = Prefs.getString(BucketActivity.this, ApiConstants.USER_ID);
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", uid);
        param.put("device_token",Prefs.getString(BucketActivity.this,Prefs.keyToken));
        param.put("device_type", "2");
        ApiRequest bucketListRequest = new ApiRequest(BucketActivity.this, this);
        bucketListRequest.sendRequest(ApiConstants.BASE_URL + ApiConstants.GET_BUCKET_LIST_METHOD
                , ApiConstants.GET_BUCKET_LIST_METHOD, param, Request.Method.POST);

    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void onResponse(String response, String urlType) {
        // Replies are matched by the url type passed in loadBucket, so only the bucket-list reply
        // is handled here.
        if (urlType.equalsIgnoreCase(ApiConstants.GET_BUCKET_LIST_METHOD)) {
            if (response != null) {
                Type t = new TypeToken<PackageListResponse>() {
                }.getType();
                Gson gson = new Gson();
                PackageListResponse packageListResponse = gson.fromJson(response, t);

                // When the status is false, the list is hidden and the empty text is shown.
                if (packageListResponse.getStatus()) {
                    items = (ArrayList<PackageListResponse.BucketItem>) packageListResponse.getResult();
                    adapter = new BucketAdapter(this, items,emptyText);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                    bucketList.setLayoutManager(mLayoutManager);
                    bucketList.setHasFixedSize(false);
                    bucketList.setAdapter(adapter);
                    price = packageListResponse.getTotalAmount();

                    // With at least one item, the list is shown and the method returns early,
                    // skipping the button hide below; every other path reaches that hide.
                    if (items.size() >= 1) {
                        bucketList.setVisibility(View.VISIBLE);
                        // The count appears only when it is above one; for example, 3 items at
                        // 9.98 gives "Pay $9.98 and Subscribe 3 Channel", while 1 item gives "Pay
                        // $9.98 and Subscribe".
                        if(packageListResponse.getTotalItem() > 1){
                            buyButton.setText( "Pay $" + packageListResponse.getTotalAmount() + " and Subscribe "+ packageListResponse.getTotalItem() + " Channel");
                        } else{
                            buyButton.setText("Pay $" + packageListResponse.getTotalAmount() + " and Subscribe");

                        }
                        return;
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }else {
                    emptyText.setVisibility(View.VISIBLE);
                    bucketList.setVisibility(View.GONE);
                }

                buyButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bucket);
        bucketList = findViewById(R.id.rlBucket);
        emptyText = findViewById(R.id.txtNoItem);
        buyButton = findViewById(R.id.btnBuyCart);
        TextView toolbarTitle = findViewById(R.id.text_toolbar);
        toolbarTitle.setText("Your Cart");
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // For example, a price of "9.5" becomes "9.50"; a null or non-numeric price
                    // throws, the exception is caught, and no activity starts.
                    String formattedString = String.format("%.2f", Double.parseDouble(price)); // Upto 2 decimal digits
                    Intent intent = new Intent(BucketActivity.this, PaymentReceiveActivity.class);
                    intent.putExtra("paidAmt", formattedString);
                    intent.putExtra("paymentType", 2);
                    startActivity(intent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        loadBucket();

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent triggers a fresh request, so the list, price and button label are
        // rebuilt from the server reply.
        loadBucket();
    }
}
