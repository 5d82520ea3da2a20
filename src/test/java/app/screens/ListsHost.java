/*
 * Test helpers for the screens package. host adds a fragment to a freshly set-up
 * AppCompatActivity's content view and commits it at once, so the fragment's view exists on
 * return. pull turns on the refresh spinner and calls the layout's private refresh listener, read
 * by reflection from the mListener field.
 */
package app.screens;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;

/** Hosts a list fragment in a plain activity and pulls its refresh layout as a user would. */
final class ListsHost {

    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    static void pull(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
