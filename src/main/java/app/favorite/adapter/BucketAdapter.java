/*
 * Shows the user's bucket as a list of rows, each with the media name, the package name, a
 * two-decimal price and edit and delete icons. Delete asks for confirmation and then posts a
 * removal request. Edit opens a dialog that lists the item's packages through PackageAdapter, and
 * its Update button posts the chosen package as an add request. Both requests handle the reply the
 * same way: on a success status they show the server message and start BucketActivity. The edit
 * dialog and its Update button share the current choice through a one-slot array.
 */
package app.favorite.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.R;
import com.evnevio.android.ui.BucketActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;
import app.data.model.PackageItem;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import app.network.model.PackageListResponse.BucketItem;
import app.network.model.CodedStatusResponse;
import app.util.Prefs;

/**
 * This adapter populates a recycler-view with bucket items
 */
public class BucketAdapter extends RecyclerView.Adapter<BucketAdapter.BucketViewHolder> {

    /**
     * Used to inflate rows, build both dialogs, read Prefs, send requests and start
     * BucketActivity.
     */
    private Context context;
    /**
     * Read by position both at bind time and when an edit icon is clicked, so any change to this
     * list needs a matching notify call to keep positions aligned.
     */
    private List<BucketItem> items;
    /**
     * In the shown code this view is only ever made visible, and only from getItemCount.
     */
    TextView emptyView;

    public BucketAdapter(Context context, List<BucketItem> items, TextView emptyView) {
        this.context = context;
        this.items = items;
        this.emptyView = emptyView;
    }

    @Override
    public BucketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.row_bucket, parent, false);
        return new BucketViewHolder(itemView, this);
    }

    @Override
    public int getItemCount() {
        // RecyclerView asks for the count during layout, so an empty list shows the empty view as
        // a side effect of that query.
        if(items.size()<1)
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(BucketViewHolder holder, int position) {
        BucketItem item = items.get(position);
        // A failure in bind, such as an unparsable price, is printed, and the row keeps whatever
        // bind had set before it threw.
        try {
            holder.bind(item,position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-static inner class, so its listeners reach the adapter's context, items and request
     * methods directly.
     */
    class BucketViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView editButton;
        private ImageView deleteButton;
        private TextView durationView;
        private TextView priceView;
        private BucketAdapter adapter;

        public BucketViewHolder(View itemView, BucketAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            this.nameView = itemView.findViewById(R.id.txtName);
            this.durationView = itemView.findViewById(R.id.txtDuration);
            this.deleteButton = itemView.findViewById(R.id.imgDelete);
            this.editButton = itemView.findViewById(R.id.imgEdit);
            this.priceView = itemView.findViewById(R.id.txtPrice);
        }

        /**
         * The price text must parse as a double, so "49.5" shows as "49.50" (the separator follows
         * the default locale). A null or non-numeric price throws at the end, after the click
         * listeners are set for this row, and the price is shown as it came.
         */
        public void bind(BucketItem item, final int position) {

            nameView.setText(item.getMediaName());
            durationView.setText(item.getPackageName());
            priceView.setText(item.getPackagePrice());

            // Captures this row's item and position now, so the confirm button later removes that
            // item's bucket id.
            deleteButton.setOnClickListener(new DeleteClickListener(this, item, position));
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up at click time by the position captured at bind time,
                    // so the list must not shift between a bind and a click without a rebind.
                    showPackageDialog(items.get(position).getChannelId(), items.get(position).getPackageId(), items.get(position).getPackageList(), items.get(position).getMediaName());

                }
            });
            double price = Double.parseDouble(item.getPackagePrice());
            priceView.setText(String.format("%.2f", price));
        }

        /**
         * Shows a confirmation dialog, and only its Remove button starts the network request.
         */
        class DeleteClickListener implements View.OnClickListener {
            private final BucketViewHolder holder;
            private final BucketItem item;
            private final int position;

            DeleteClickListener(BucketViewHolder holder, BucketItem item, int position) {
                this.holder = holder;
                this.item = item;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure want to remove item from Bucket?")
                        .setPositiveButton("Remove", new ConfirmDeleteClickListener 	())
                        .setNegativeButton("Cancel", new CancelClickListener());
                // With cancel disabled, back presses and outside taps do not close the dialog, so
                // the user has to pick Remove or Cancel.
                builder.setCancelable(false);
                builder.show();
            }

            class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The bucket id comes from the item captured when the row was bound.
                    removeFromBucket(item.getBucketId(), position);
                }
            }

            /**
             * The listener is empty because AlertDialog closes itself when one of its buttons is
             * pressed.
             */
            class CancelClickListener implements DialogInterface.OnClickListener {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }
        }
    }

    /**
     * Posts the bucket id as add_bucket_id to the remove-from-bucket endpoint, with device_type
     * fixed at "2". Only onResponse acts: a non-null body is parsed as CodedStatusResponse.
     */
    private void removeFromBucket(String bucketId, int position) {
        // user_id and device_token are read from stored preferences on each call and are not
        // cached in the adapter.
        String userId = Prefs.getString(context, ApiConstants.USER_ID);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("device_token", Prefs.getString(context, Prefs.keyToken));
        params.put("device_type", "2");
        params.put("add_bucket_id", bucketId);

        // On a Volley error nothing happens, so the screen changes only through the success path
        // below.
        new ApiRequest(context, new ApiResponseListener() {
            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void onResponse(String response, String tag) {
                if (response != null) {
                    Gson gson = new Gson();
                    CodedStatusResponse subscribeResponse = gson.fromJson(response, new TypeToken<CodedStatusResponse>() {
                    }.getType());
                    // Only a success status acts: the message is toasted and BucketActivity is
                    // started with FLAG_ACTIVITY_SINGLE_TOP, which reuses the instance if it is
                    // already on top of the task. A failure status is dropped with no message.
                    if (subscribeResponse.isSuccess() == true) {
                        Toast.makeText(context, "" + subscribeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, BucketActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    }
                }
            }
        }).sendRequest(ApiConstants.BASE_URL + ApiConstants.REMOVE_FROM_BUCKET_METHOD,
                ApiConstants.REMOVE_FROM_BUCKET_METHOD,
                params,
                Request.Method.POST);
    }

    /**
     * Same reply handling as removeFromBucket, against the add-to-bucket endpoint with channel and
     * package ids.
     */
    private void addPackageToBucket(String channelId, String packageId) {
        // Unlike removeFromBucket, this request sends no device token or device type.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", Prefs.getString(context, ApiConstants.USER_ID));
        params.put("channel_id", channelId);
        params.put("package_id", packageId);

        new ApiRequest(context, new ApiResponseListener() {
            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void onResponse(String response, String tag) {
                if (response != null) {
                    Gson gson = new Gson();
                    CodedStatusResponse subscribeResponse = gson.fromJson(response, new TypeToken<CodedStatusResponse>() {
                    }.getType());
                    if (subscribeResponse.isSuccess() == true) {
                        Toast.makeText(context, "" + subscribeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, BucketActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    }
                }
            }
        }).sendRequest(ApiConstants.BASE_URL + ApiConstants.ADD_TO_BUCKET_METHOD,
                ApiConstants.ADD_TO_BUCKET_METHOD, params, Request.Method.POST);
    }

    /**
     * selectedPackage[0] holds the pre-checked package until a row is tapped; with none (no id
     * matched) pressing Update throws here, is caught, and the dialog stays open.
     */
    private void updatePackage(String channelId, PackageItem[] selectedPackage, Dialog dialog, View v) {
        try {
            addPackageToBucket(channelId, selectedPackage[0].getPackageId());
            // Runs right after the request is queued, so the dialog closes before the server
            // answers, and the reply alone decides whether BucketActivity is started.
            dialog.cancel();

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dismissDialog(Dialog dialog, View v) {
        // Closes the package dialog without sending anything.
        dialog.cancel();

    }

    /**
     * Builds the edit dialog for one bucket row: a radio list of the item's packages with the
     * current one pre-selected, an Update button that sends the choice, and a Skip text that
     * closes the dialog.
     */
    private void showPackageDialog(String channelId, String packageId, List<PackageItem> packages, String mediaName) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.paid_dialog);
        TextView text = dialog.findViewById(R.id.textDialog);
        text.setText("Select Package for channel" + mediaName + ".");

        dialog.show();

        // Back presses and outside taps are ignored, so the dialog ends only through Skip or an
        // Update whose request call does not throw.
        dialog.setCancelable(false);

        RecyclerView recyclerView = dialog.findViewById(R.id.rlPackage);
        Button btnSubscribe = dialog.findViewById(R.id.btnSubscribe);
        Button btnAddToCart = dialog.findViewById(R.id.btnAddToCart);
        TextView txtSkip = dialog.findViewById(R.id.skip_paid_txt);

        PackageAdapter adapter = new PackageAdapter(context, packages);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A one-slot array, so the row-click listener and the Update lambda can share the choice
        // and change it while the captured variable stays final.
        final PackageItem[] selectedPackage = new PackageItem[1];

        // Pre-checks the current package, which is also the selection until a row is tapped. If no
        // id matches, selectedPosition stays -1 and no radio is checked.
        for (PackageItem packageItem : packages) {
            if (packageItem.getPackageId().equals(packageId)) {
                adapter.selectedPosition = packages.indexOf(packageItem);
                selectedPackage[0] = packageItem;
                break;
            }
        }
        // Attached after selectedPosition is set, so the first bind already checks the radio of
        // the current package.
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the adapter position passed by PackageAdapter.dispatchItemClick, and
                // it indexes packages because that adapter shows this same list.
                selectedPackage[0] = packages.get(position);

            }
        });

        Prefs.getInt(context, ApiConstants.TYPE);
        // Here the subscribe button is hidden, and the add-to-cart button is relabelled and reused
        // to send the update.
        btnSubscribe.setVisibility(View.GONE);
        btnAddToCart.setText("Update Item");

        btnAddToCart.setOnClickListener(v -> updatePackage(channelId, selectedPackage, dialog, v));
        txtSkip.setOnClickListener(v -> dismissDialog(dialog, v));
    }
}
