/*
 * RecyclerView adapter that shows one name row per category. It holds the caller's list by
 * reference and changes it in place, and a tap hands that row's category to the click listener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.models.Category;

import java.util.List;

/**
 * Category rows: the name, tapped to open the category.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(Category category);
    }

    private final List<Category> items;
    private OnItemClickListener onItemClickListener;

    public CategoryAdapter(List<Category> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Clearing also empties the caller's list, because it is shared, and redraws every row.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<Category> newItems) {
        int start = items.size();
        items.addAll(newItems);
        // start is the old size, so only the appended rows are announced. For example, 10 held
        // plus 5 new inserts positions 10 through 14.
        notifyItemRangeInserted(start, newItems.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = items.get(position);
        holder.name.setText(category.category_name);
        // setOnItemClickListener must have been called before any tap, because the handler invokes
        // the listener directly when tapped.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(category));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.category_name);
        }
    }
}
