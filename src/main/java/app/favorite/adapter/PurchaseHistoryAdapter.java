/*
 * Lists the user's ad-removal transactions, one row per entry, with item name, package name,
 * purchase and expiry dates, and a two-decimal price. The adapter also receives a TextView from
 * its owner. It makes that view visible whenever it is asked for its item count while the list is
 * empty.
 */
package app.favorite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.R;

import java.util.List;

import app.network.model.TransactionListResponse;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.PurchaseViewHolder> {

    private Context context;
    TextView emptyView;
    private List<TransactionListResponse.AdsTransaction> purchases;
    private int selectedPosition = -1;

    public PurchaseHistoryAdapter(Context context, List<TransactionListResponse.AdsTransaction> purchases, TextView emptyView) {
        this.context = context;
        this.purchases = purchases;
        this.emptyView = emptyView;
    }

    @NonNull
    @Override
    public PurchaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_purchase_history, parent, false);
        return new PurchaseViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseViewHolder holder, int position) {
        TransactionListResponse.AdsTransaction item = purchases.get(position);
        // A failure inside bind, such as an unparsable price, is printed and swallowed. The row
        // then keeps the fields bind had already set, plus any text left from a recycled row.
        try {
            holder.bind(item, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this repeatedly, so the empty view becomes visible as soon as the
        // list has no entries; this method never sets it back to hidden.
        if (purchases.size() < 1) {
            emptyView.setVisibility(View.VISIBLE);
        }
        return purchases.size();
    }

    class PurchaseViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView durationText;
        private TextView purchaseDateText;
        private TextView expiryDateText;
        private TextView priceText;

        private PurchaseHistoryAdapter adapter;

        public PurchaseViewHolder(@NonNull View view, PurchaseHistoryAdapter adapter) {
            super(view);
            this.adapter = adapter;
            nameText = view.findViewById(R.id.txtName);
            durationText = view.findViewById(R.id.txtDuration);
            purchaseDateText = view.findViewById(R.id.txtPurchaseDate);
            expiryDateText = view.findViewById(R.id.txtExpiryDate);
            priceText = view.findViewById(R.id.txtPrice);
        }

        public void bind(TransactionListResponse.AdsTransaction item, int position) {
            nameText.setText(item.getName());
            durationText.setText(item.getPackageName());
            expiryDateText.setText("Expire On: " + item.getExpiredDate());
            purchaseDateText.setText("Purchased On: " + item.getPurchaseDate());
            // The price arrives as a string: "9.9" parses to 9.9 and prints as "9.90". It is set
            // last, so a parse failure still leaves the other four fields filled.
            priceText.setText(String.format("%.2f", Double.parseDouble(item.getPackagePrice())));
        }
    }
}
