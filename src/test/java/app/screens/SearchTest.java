/*
 * Runs the channel search screen against the test backend. An IME search action with a lower-case
 * query finds the one channel whose name differs only in case. A click on that result opens
 * ChannelDetailsActivity with that channel. A query with no match empties the results and shows
 * the empty view.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.activities.ChannelDetailsActivity;
import com.galtetor.mystreaming.activities.SearchChannelActivity;
import com.galtetor.mystreaming.models.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;
import testing.Robo;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void findsChannelByNameAndOpensIt() {
        Backend.start();
        Robo.setUpHost(true);
        SearchChannelActivity activity = Robolectric.buildActivity(SearchChannelActivity.class).setup().get();
        EditText query = activity.findViewById(R.id.search_query);
        RecyclerView results = activity.findViewById(R.id.search_results);
        View empty = activity.findViewById(R.id.search_empty);

        query.setText("drama channel 12");
        // The search is started by the IME search action, and results arrive asynchronously, hence
        // the idle wait that follows.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Robo.idleUntil(() -> results.getAdapter().getItemCount() == 1));
        View item = results.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the channel's stored capitalisation, not the query's.
        assertEquals("Drama Channel 12", ((TextView) item.findViewById(R.id.channel_name)).getText().toString());
        item.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Drama Channel 12", ((Channel) opened.getSerializableExtra("key.CHANNEL_OBJ")).channel_name);

        query.setText("no such channel");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Robo.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
        // The earlier match is gone as well: the adapter is emptied rather than keeping the
        // previous result.
        assertEquals(0, results.getAdapter().getItemCount());
    }
}
