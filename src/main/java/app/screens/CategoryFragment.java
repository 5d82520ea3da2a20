/*
 * Turns taps in the inflated layout into calls on a host-supplied listener; the fragment keeps no
 * selection state of its own. setListener must run before any control is tapped, because each
 * click handler calls the listener without a null check.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtetor.mystreaming.R;

/**
 * The movies tab: the two channel sections (positions 0 and 1) and a close control.
 */
public class CategoryFragment extends BaseFragment {

    public interface OnCategoryListener {
        void onCategorySelected(int position);

        void onClose();
    }

    private OnCategoryListener listener;

    /**
     * Called on an existing instance and returns a fresh one; a listener set on the caller is not
     * carried over.
     */
    public CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    public void setListener(OnCategoryListener listener) {
        this.listener = listener;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        view.findViewById(R.id.section_channel).setOnClickListener(v -> select(0));
        view.findViewById(R.id.section_channel2).setOnClickListener(v -> select(1));
        view.findViewById(R.id.close_sections).setOnClickListener(v -> listener.onClose());
        return view;
    }

    private void select(int position) {
        listener.onCategorySelected(position);
    }
}
