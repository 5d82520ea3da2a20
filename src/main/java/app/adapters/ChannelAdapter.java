/*
 * Adapter for a paged channel grid. It holds a list by reference plus an optional footer row that
 * is shown while more channels load. A scroll listener notices when the last channel comes into
 * view and asks the load-more listener once. addItems and resetLoadMore re-arm it, showLoadMore
 * adds the footer, and addItems removes it again. In a GridLayoutManager the footer spans the
 * whole row.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.models.Channel;

import java.util.List;

/**
 * Channel grid cells (image, name, total play count) with a loading footer. When the last channel
 * comes into view it asks for more, passing the number of full 15-item pages held.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Turns the channel count into a page number by integer division. For example, 30 channels
     * give page 2, and 35 also give 2 because the division truncates.
     */
    public static final int PAGE_SIZE = 15;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public interface OnItemClickListener {
        void onItemClick(Channel channel);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page);
    }

    private final Context context;
    private final List<Channel> items;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * footerShown adds one row after the channels in getItemCount, and loadMoreAsked blocks repeat
     * requests until it is reset.
     */
    private boolean footerShown = false;
    private boolean loadMoreAsked = false;

    public ChannelAdapter(Context context, RecyclerView recyclerView, List<Channel> items) {
        this.context = context;
        this.items = items;
        // Only a grid gets the span lookup; in a one-column layout the footer already fills the
        // row.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes every span so it sits on its own line. For example, with 3
                    // spans the footer is 3 wide and each channel is 1.
                    return getItemViewType(position) == TYPE_FOOTER ? grid.getSpanCount() : 1;
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Skipped when there is no listener, a request is pending, there are no channels,
                // or the layout manager can't report the last visible position. GridLayoutManager
                // passes this check because it is a LinearLayoutManager.
                if (onLoadMoreListener == null || loadMoreAsked || items.isEmpty()
                        || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                // Fires once the last channel, at index size minus 1, is visible. For example,
                // with 15 channels a visible position of 14, or the footer at 15, triggers a
                // request for page 1.
                if (((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition() >= items.size() - 1) {
                    // Set before posting, so scroll events that arrive before the posted call runs
                    // can't queue further requests.
                    loadMoreAsked = true;
                    int page = items.size() / PAGE_SIZE;
                    // Posted: the listener changes the adapter, which is not allowed during a layout pass.
                    view.post(() -> onLoadMoreListener.onLoadMore(page));
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * Empties the shared list and re-arms loading. The footer flag is dropped without its own
     * removal notice because the full refresh covers it.
     */
    public void clearItems() {
        items.clear();
        footerShown = false;
        loadMoreAsked = false;
        notifyDataSetChanged();
    }

    public void addItems(List<Channel> newItems) {
        // The footer is removed first because its position equals the current size, which changes
        // once the new channels are added.
        hideFooter();
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
        // Re-armed after the new channels are in, so the next scroll check tests against the new
        // last position.
        loadMoreAsked = false;
    }

    public void showLoadMore() {
        // The footer is inserted at position items.size(), right after the last channel; calling
        // this again while it is shown does nothing.
        if (!footerShown) {
            footerShown = true;
            notifyItemInserted(items.size());
        }
    }

    /**
     * Removes the footer and lets the next scroll to the end ask again, without adding any
     * channels.
     */
    public void resetLoadMore() {
        hideFooter();
        loadMoreAsked = false;
    }

    private void hideFooter() {
        if (footerShown) {
            footerShown = false;
            notifyItemRemoved(items.size());
        }
    }

    /**
     * Applies a player's result: the channel's total becomes the sum of its two link counts.
     */
    public void setLinkCounts(int link1Count, int link2Count, int channelId) {
        for (int i = 0; i < items.size(); i++) {
            // The int id is turned into a String before equals so it can match channel_id. Every
            // matching row is updated, not only the first.
            if (String.valueOf(channelId).equals(items.get(i).channel_id)) {
                // For example, counts of 4 and 6 set total_count to 10, and notifyItemChanged then
                // redraws that cell.
                items.get(i).total_count = link1Count + link2Count;
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the channels is the footer, which can only sit at index items.size().
        return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return items.size() + (footerShown ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_load_more, parent, false)) { };
        }
        return new ItemHolder(inflater.inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders carry no data, so binding stops for them.
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        ItemHolder item = (ItemHolder) holder;
        Channel channel = items.get(position);
        item.name.setText(channel.channel_name);
        item.count.setText(AppUtils.formatCount(channel.total_count));
        AppUtils.loadChannelImage(channel, item.image);
        // setOnItemClickListener must have been called before a channel is tapped, because the
        // listener is invoked directly.
        item.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(channel));
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView count;

        ItemHolder(View view) {
            super(view);
            image = view.findViewById(R.id.channel_image);
            name = view.findViewById(R.id.channel_name);
            count = view.findViewById(R.id.channel_count);
        }
    }
}
