/*
 * Adds a category position and a title callback on top of the list the superclass builds. The
 * title is pushed each time the list's adapter reports inserted rows, so it follows loads rather
 * than being set once at creation.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetor.mystreaming.R;

/**
 * The live channel tab: all channels, or after setCategoryType the channels of the category whose
 * id is that position. When a load brings channels, the section title is reported.
 */
public class ChannelFragment extends ChannelListFragment {

    public interface OnTitleChangeListener {
        void onTitleChanged(String title);
    }

    /**
     * -1 means no category was chosen; any value other than 1, including -1 and 0, selects the
     * first channel title.
     */
    private int categoryType = -1;
    private OnTitleChangeListener onTitleChangeListener;

    public ChannelFragment newInstance() {
        return new ChannelFragment();
    }

    public void setCategoryType(int position) {
        categoryType = position;
        Bundle args = new Bundle();
        // Also stored as the "category_id" argument, which survives fragment recreation, whereas
        // this field resets to -1.
        args.putInt("category_id", position);
        setArguments(args);
    }

    public void setOnTitleChangeListener(OnTitleChangeListener listener) {
        this.onTitleChangeListener = listener;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Relies on the superclass having installed an adapter on R.id.recyclerView; otherwise
        // getAdapter returns null.
        recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (onTitleChangeListener != null && isAdded()) {
                    onTitleChangeListener.onTitleChanged(getString(categoryType == 1 ? R.string.menu_home_channel2 : R.string.menu_home_channel));
                }
            }
        });
        return view;
    }
}
