/*
 * Lists packages as rows with a radio button, a name, a description and a two-decimal price, and
 * allows one choice at a time. The choice lives in selectedPosition, which a caller may set before
 * attaching the adapter; -1 means nothing is checked. Tapping a row or its radio stores the new
 * position and rebinds every row so only that radio stays checked. The click is then reported to
 * the listener set through setOnItemClickListener.
 */
package app.favorite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.R;

import java.util.List;

import app.data.model.PackageItem;

/**
 * Adapter class for recycler-view; populating package list
 */
public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder> {

    private Context context;
    private List<PackageItem> packages;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Public so a caller can preset the checked row before binding, and bind compares each
     * position against it.
     */
    public int selectedPosition = -1;

    public PackageAdapter(Context context, List<PackageItem> packages) {
        this.context = context;
        this.packages = packages;
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.row_package, parent, false);
        return new PackageViewHolder(itemView, this);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        PackageItem item = packages.get(position);
        // A null or non-numeric price makes bind throw; the error is printed and that row's price
        // text is left as it was.
        try {
            holder.bind(item, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class PackageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameView;
        private TextView durationView;
        private TextView priceView;
        private RadioButton radioButton;
        private PackageAdapter adapter;

        public PackageViewHolder(View itemView, PackageAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            this.nameView = itemView.findViewById(R.id.txtName);
            this.durationView = itemView.findViewById(R.id.txtDuration);
            this.radioButton = itemView.findViewById(R.id.rdoPackage);
            this.priceView = itemView.findViewById(R.id.txtPrice);
            // The row and its radio both route to the same onClick, so tapping either one selects
            // the row.
            itemView.setOnClickListener(this);
            radioButton.setOnClickListener(this);
        }

        public void bind(PackageItem item, int position) {
            radioButton.setChecked(position == selectedPosition);
            nameView.setText(item.getPackageName());
            durationView.setText(item.getPackageDescription());
            double price = Double.parseDouble(item.getPackagePrice());
            priceView.setText(String.format("%.2f", price));
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder is not laid
            // out, and in that case the selection is cleared.
            selectedPosition = getAdapterPosition();
            // Rebinding the whole range unchecks the old radio. For example, moving from row 0 to
            // row 2 rebinds rows 0 through n-1, and only row 2 matches selectedPosition.
            notifyItemRangeChanged(0, packages.size());
            adapter.dispatchItemClick(this);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void dispatchItemClick(PackageViewHolder holder) {
        if (itemClickListener != null) {
            // The AdapterView parent is passed as null because this list is a RecyclerView, so
            // listeners must rely only on the view, position and id.
            itemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }
    }
}
