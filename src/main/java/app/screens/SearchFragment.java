/*
 * Wires a text field's search action to a remote channel search and shows the results in a
 * three-column grid with an empty-state view. Each search replaces the previous results instead of
 * appending. A tap on a result opens the channel's details screen, with the channel passed as a
 * serialized extra.
 */
package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import app.adapters.ChannelAdapter;

import com.galtetor.mystreaming.AppConfig;
import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.activities.ChannelDetailsActivity;
import com.galtetor.mystreaming.callbacks.CallbackChannel;
import com.galtetor.mystreaming.models.Channel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Channel search: the query is sent from the keyboard's search action; results fill a grid.
 */
public class SearchFragment extends BaseFragment {

    /**
     * Both are created in onCreateView and then used by the network callbacks, which assume the
     * view has already been built.
     */
    private ChannelAdapter channelAdapter;
    private View emptyView;

    public SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        emptyView = view.findViewById(R.id.search_empty);
        RecyclerView recyclerView = view.findViewById(R.id.search_results);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        channelAdapter = new ChannelAdapter(getContext(), recyclerView, new ArrayList<>());
        recyclerView.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener(this::openChannelDetails);
        EditText queryField = view.findViewById(R.id.search_query);
        // Only IME_ACTION_SEARCH is consumed; returning false for other actions lets the field
        // handle them as usual.
        queryField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The query is trimmed first; an empty query is still sent.
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });
        return view;
    }

    private void search(String query) {
        ApiClient.getService().searchChannels(AppConfig.API_KEY, query).enqueue(new Callback<CallbackChannel>() {
            @Override
            public void onResponse(@NonNull Call<CallbackChannel> call, @NonNull Response<CallbackChannel> response) {
                CallbackChannel result = response.body();
                // Clearing first means that a failed or non-zero-status reply leaves the grid
                // empty; e.g. status -1, the CallbackChannel default when the field is absent,
                // shows the empty view.
                channelAdapter.clearItems();
                if (result != null && result.status == 0) {
                    channelAdapter.addItems(result.posts);
                }
                // The empty view follows the adapter count, so a successful search with no posts
                // also shows it.
                emptyView.setVisibility(channelAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<CallbackChannel> call, @NonNull Throwable t) {
                channelAdapter.clearItems();
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void openChannelDetails(Channel channel) {
        Intent intent = new Intent(getContext(), ChannelDetailsActivity.class);
        // The key must match the one ChannelDetailsActivity reads in onCreate.
        intent.putExtra("key.CHANNEL_OBJ", channel);
        startActivity(intent);
    }
}
