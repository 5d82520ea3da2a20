package app.screens;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the tab and list fragments; context is set when the fragment is attached.
 */
public class BaseFragment extends Fragment {

    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
