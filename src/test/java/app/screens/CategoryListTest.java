/*
 * Drives DramaFragment's category list against the test backend through several states. Three
 * categories load, and a click opens CategoryDetailActivity with the tapped category. A refused
 * key gives an empty list, and with the host down a retry shows a disconnect error. Finally a
 * retry reloads the list. AppConfig.API_KEY is a shared static, so the @After hook restores it
 * even if an assertion fails partway.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetor.mystreaming.AppConfig;
import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.activities.CategoryDetailActivity;
import com.galtetor.mystreaming.models.Category;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;
import testing.Robo;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    /**
     * Read at construction, before the test changes the key.
     */
    private final String apiKey = AppConfig.API_KEY;

    @After
    public void restoreKey() {
        AppConfig.API_KEY = apiKey;
    }

    @Test
    public void loadsOpensAndShowsEmptyOrDisconnectedStatesWithRetry() throws Exception {
        Backend.start();
        Robo.setUpHost(true);
        DramaFragment fragment = new DramaFragment().newInstance();
        AppCompatActivity activity = ListsHost.host(fragment);
        View root = fragment.requireView();
        RecyclerView list = root.findViewById(R.id.recyclerView_category);
        assertTrue(Robo.idleUntil(() -> list.getAdapter().getItemCount() == 3));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The extra carries the whole Category object, checked here by its id.
        assertEquals(1, ((Category) opened.getSerializableExtra("key.EXTRA_OBJC")).category_id);

        // A key the backend rejects yields the empty layout and the no-categories message, not the
        // error view.
        AppConfig.API_KEY = "refused";
        ListsHost.pull(root.findViewById(R.id.swipe_refresh_layout_category));
        View empty = root.findViewById(R.id.empty_layout_category);
        assertTrue(Robo.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.msg_no_categories), ((TextView) root.findViewById(R.id.tv_title_info)).getText().toString());

        Robo.setUpHost(false);
        // Tapping the empty info layout retries; with the host set down, that retry shows the
        // network error instead.
        root.findViewById(R.id.info_layout).performClick();
        View error = root.findViewById(R.id.error_layout_category);
        assertTrue(Robo.idleUntil(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(activity.getString(R.string.msg_network_disconnect), ((TextView) root.findViewById(R.id.errorTV)).getText().toString());

        AppConfig.API_KEY = apiKey;
        Robo.setUpHost(true);
        // The key and host are restored first, so the retry button's reload brings back all three
        // categories and makes the list visible again.
        root.findViewById(R.id.goRetryBTN).performClick();
        assertTrue(Robo.idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.getVisibility() == View.VISIBLE));
    }
}
