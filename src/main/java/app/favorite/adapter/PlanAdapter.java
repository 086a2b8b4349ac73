/*
 * Shows purchasable ad-removal plans, each row with a fixed label and the plan price. Tapping a
 * row starts PaymentReceiveActivity for that plan. The plan's id, its price and a payment type of
 * 0 are passed as intent extras.
 */
package app.favorite.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.PaymentReceiveActivity;
import com.evnevio.android.R;

import java.util.ArrayList;

import app.response.PackageInfo;

public class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<PackageInfo> plans;
    private ArrayList<String> planNames = new ArrayList<>();
    private Context context;

    public PlanAdapter(Context context, ArrayList<PackageInfo> plans) {
        this.context = context;
        this.plans = plans;
    }

    private PackageInfo getPlan(int position) {
        return plans.get(position);
    }


    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ads_plan, parent, false);
        return new PlanViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlanViewHolder) {
            PackageInfo item = getPlan(position);
            PlanViewHolder planViewHolder = (PlanViewHolder) holder;

            // Every plan gets the same "Remove ads." text; the layout's duration field is not
            // filled from the plan.
            planViewHolder.durationText.setText("Remove ads.");
            // The price is shown as received after a dollar sign, with no number formatting, so
            // "4.5" appears as "$4.5".
            planViewHolder.priceText.setText("$" + item.getPrice());
            planViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras come from the item captured at bind time, which is the plan at
                    // that position when the row was bound. paymentType is the int 0, and paidAmt
                    // carries the same price value shown on the row.
                    context.startActivity(new Intent(context, PaymentReceiveActivity.class)
                        .putExtra("media_id", item.getId())
                        .putExtra("paidAmt", item.getPrice())
                        .putExtra("paymentType", 0));
                }
            });
        }
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {
        private TextView durationText;
        private TextView priceText;

        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            durationText = itemView.findViewById(R.id.txtDuration);
            priceText = itemView.findViewById(R.id.txtPrice);
        }
    }
}
