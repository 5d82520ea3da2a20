/*
 * Covers the channel lists against the test backend. ChannelFragment pages from 15 items to 22
 * when scrolled to the end, and pull-to-refresh returns it to the first page. Tapping a row opens
 * ChannelDetailsActivity, and the counts that screen returns are applied to the row. The tests
 * also cover the category-typed list, the retry of an empty ChannelListFragment, and
 * MainActivity's section navigation. setUp starts the backend and marks the host up before each
 * test.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.activities.ChannelDetailsActivity;
import com.galtetor.mystreaming.activities.MainActivity;
import com.galtetor.mystreaming.models.Channel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import testing.Backend;
import testing.Robo;

@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {

    /**
     * Receives every title a fragment reports, in order; titles.get(0) is the first.
     */
    private final List<String> titles = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.start();
        Robo.setUpHost(true);
    }

    private RecyclerView show(ChannelFragment fragment) {
        // Registered before the fragment is attached, so the title reported on the first load is
        // captured.
        fragment.setOnTitleChangeListener(titles::add);
        ListsHost.host(fragment);
        return fragment.requireView().findViewById(R.id.recyclerView);
    }

    @Test
    public void pagesRefreshesOpensDetailsAndAppliesPlayerCounts() throws Exception {
        ChannelFragment fragment = new ChannelFragment().newInstance();
        RecyclerView list = show(fragment);
        assertTrue(Robo.idleUntil(() -> list.getAdapter().getItemCount() == 15));
        assertEquals(fragment.getString(R.string.menu_home_channel), titles.get(0));

        // Scrolling to the last of the 15 rows fetches the next page, which adds 7 more for 22.
        list.scrollToPosition(14);
        assertTrue(Robo.idleUntil(() -> list.getAdapter().getItemCount() == 22));

        list.scrollToPosition(0);
        // The refresh drops the appended page and keeps only the first 15.
        ListsHost.pull(fragment.requireView().findViewById(R.id.swipe_refresh_layout));
        assertTrue(Robo.idleUntil(() -> list.getAdapter().getItemCount() == 15));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity host = shadowOf((AppCompatActivity) fragment.requireActivity());
        Intent started = host.getNextStartedActivity();
        assertEquals(ChannelDetailsActivity.class.getName(), started.getComponent().getClassName());
        Channel channel = (Channel) started.getSerializableExtra("key.CHANNEL_OBJ");

        // The detail screen's result carries two counts and the channel id. 1200 + 34 = 1234, so
        // the row with that id must show formatCount(1234).
        Intent result = new Intent()
                .putExtra("key.LINK1_LABEL", 1200)
                .putExtra("key.LINK2_LABEL", 34)
                .putExtra("key.CHANNEL_ID", Integer.parseInt(channel.channel_id));
        // Delivers the intent as if the detail activity had finished with RESULT_OK.
        host.receiveResult(started, Activity.RESULT_OK, result);
        assertTrue(Robo.idleUntil(() -> AppUtils.formatCount(1234).contentEquals(
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.channel_count)).getText())));
    }

    @Test
    public void categoryTypeShowsThatCategoryUnderItsSectionTitle() {
        ChannelFragment fragment = new ChannelFragment().newInstance();
        // Category type 1 loads a 7-item list titled menu_home_channel2 instead of
        // menu_home_channel.
        fragment.setCategoryType(1);
        RecyclerView list = show(fragment);
        assertTrue(Robo.idleUntil(() -> list.getAdapter().getItemCount() == 7));
        assertEquals(fragment.getString(R.string.menu_home_channel2), titles.get(0));
    }

    @Test
    public void retryOnAnEmptyFirstPageReloadsPageOneWithoutTheLoadMoreFooter() {
        // The list for id 9 comes back empty, so the empty layout shows. The retry must reload
        // page one and still leave zero items, meaning no load-more footer row was added.
        ChannelListFragment fragment = ChannelListFragment.newInstance(9);
        ListsHost.host(fragment);
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        View empty = fragment.requireView().findViewById(R.id.empty_layout);
        assertTrue(Robo.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
        fragment.requireView().findViewById(R.id.info_layout).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(Robo.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
    }

    @Test
    public void movieSectionOpensItsChannelsUnderItsTitleAndCloseShowsDrama() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper after each step lets fragment transactions and posted work run
        // before the next view lookup.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.section_channel2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertTrue(Robo.idleUntil(() -> list.getAdapter().getItemCount() == 7));
        assertEquals(main.getString(R.string.menu_home_channel2), main.getSupportActionBar().getTitle().toString());

        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        // With the first tab selected again, closing the sections leaves a DramaFragment in the
        // container.
        main.findViewById(R.id.close_sections).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DramaFragment);
    }
}
