/*
 * Shows a checkable list of categories and records each row's selection back into the CategoryItem
 * objects of the list passed to the constructor. The adapter holds that list directly rather than
 * a copy. Binding reads each item's selected flag into its checkbox. A tap on the row toggles the
 * box and writes the new flag, so the caller can read the selections from its own list afterwards.
 */
package app.favorite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.R;

import java.util.ArrayList;

import account.CategoryItem;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<CategoryItem> categories;
    private ArrayList<String> selectedNames = new ArrayList<>();
    private Context context;

    /**
     * categories must be non-null, because getItemCount reads its size as soon as the adapter is
     * attached.
     */
    public CategoryAdapter(Context context, ArrayList<CategoryItem> categories) {
        this.context = context;
        this.categories = categories;
    }

    private CategoryItem getCategory(int position) {
        return categories.get(position);
    }


    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_adaptor, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryItem item = getCategory(position);
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.nameText.setText(item.getName());
            // Only the value 1 counts as selected; 0 or any other number shows the box unchecked.
            // Both branches set the box because recycled holders keep the previous row's state.
            if (categories.get(position).getIsSelected() == 1) {
                categoryViewHolder.checkBox.setChecked(true);
            } else {
                categoryViewHolder.checkBox.setChecked(false);
            }
            categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state comes from the checkbox itself, so a checked box becomes false
                    // and stores 0, and an unchecked box becomes true and stores 1.
                    boolean isChecked = !categoryViewHolder.checkBox.isChecked();
                    categoryViewHolder.checkBox.setChecked(isChecked);
                    int value = isChecked ? 1 : 0;
                    categories.get(position).setIsSelected(value);


                }
            });
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        public CheckBox checkBox;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.Catname);
            checkBox = itemView.findViewById(R.id.checkbox);
        }

    }
}
