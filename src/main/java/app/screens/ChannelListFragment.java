/*
 * Shows channels in a three-column grid, loaded page by page from the API, either for all channels
 * or for one category. loadPage shows the swipe spinner for page 1 or the adapter's load-more
 * footer for later pages, then posts requestPage. requestPage asks for ChannelAdapter.PAGE_SIZE
 * items; a zero-status response stores count_total and passes the posts to showChannels, and
 * anything else goes to handleLoadError. The adapter calls onLoadMore to ask for the next page
 * while totalCount is larger than the item count. currentPage keeps the page that failed or came
 * back empty so that retry taps reload it. A RESULT_OK return from ChannelDetailsActivity copies
 * three counts, which a main-thread Handler message passes to the adapter.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.ChannelAdapter;

import com.galtetor.mystreaming.AppConfig;
import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.activities.ChannelDetailsActivity;
import com.galtetor.mystreaming.callbacks.CallbackChannel;
import com.galtetor.mystreaming.models.Channel;

import api.ApiClient;
import api.ApiService;

import app.util.AppUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelListFragment extends BaseFragment {

    private View                        rootView;
    private RecyclerView                recyclerView;
    private ChannelAdapter              channelAdapter;
    private SwipeRefreshLayout          swipeRefresh;
    /**
     * After onCreateView reads the arguments, a bundle without "category_id" yields 1, not -1.
     */
    private int                         categoryId = -1;
    /**
     * Latest request; onRefresh cancels it before reloading page 1 so an older page cannot land
     * after the new one.
     */
    private Call<CallbackChannel>       pendingCall  = null;
    /**
     * Together with the two fields below, these are filled from the details result and read by
     * handler when message 1 arrives.
     */
    private int link1Count;
    private int link2Count;
    private int linkChannelId;
    /**
     * count_total from the last successful response; onLoadMore compares it with the adapter's
     * item count.
     */
    private int                         totalCount   = 0;
    /**
     * Set only when a page fails or comes back empty, and used by both retry paths.
     */
    private int                         currentPage  = 0;

    /**
     * The id goes into the arguments bundle, which onCreateView reads back.
     */
    public static ChannelListFragment newInstance(int categoryId) {
        ChannelListFragment fragment = new ChannelListFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registered in a field initializer, so it runs at construction, before the fragment is
     * created, as the result API requires.
     */
    final ActivityResultLauncher<Intent> detailsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                try {
                    if (intent != null) {
                        // Without extras the previous counts are kept, and the message below is
                        // still sent.
                        if (intent.getExtras() != null) {
                            link1Count    = intent.getExtras().getInt("key.LINK1_LABEL");
                            link2Count    = intent.getExtras().getInt("key.LINK2_LABEL");
                            linkChannelId = intent.getExtras().getInt("key.CHANNEL_ID");
                        }
                    }
                    // Message 1 makes handler push the stored counts into the adapter on the main
                    // thread.
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }
    });

    private void requestChannels(int page) {
        try {
            ApiService service = ApiClient.getService();
            // -1 remains only when the fragment has no arguments; that case uses the unfiltered
            // endpoint.
            if (categoryId == -1) {
                pendingCall = service.getChannels(
                        AppConfig.API_KEY,
                        page, ChannelAdapter.PAGE_SIZE
                );
            } else {
                pendingCall = service.getChannelsByCategory(
                        AppConfig.API_KEY,
                        categoryId, page, ChannelAdapter.PAGE_SIZE
                );
            }
            pendingCall.enqueue(new Callback<CallbackChannel>() {
                @Override
                public void onResponse(@NonNull Call<CallbackChannel> call, @NonNull Response<CallbackChannel> response) {
                    CallbackChannel result = response.body();
                    if (result != null && result.status == 0) {
                        // Stored before showChannels so the next onLoadMore compares against the
                        // new total.
                        totalCount = result.count_total;
                        showChannels(result.posts, page);
                    } else {
                        // The page number is passed along so a retry reloads this same page.
                        handleLoadError(page);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CallbackChannel> call, @NonNull Throwable t) {
                    if (!call.isCanceled()) {
                        handleLoadError(page);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void openChannelDetails(Channel channel) {
        try {
            // When offline, only a toast is shown and the details screen is not launched.
            if (AppUtils.isNetworkAvailable(requireContext())) {
                Intent intent = new Intent(getContext(), ChannelDetailsActivity.class);
                intent.putExtra("key.CHANNEL_OBJ", channel);
                detailsLauncher.launch(intent);
            } else {
                Toast.makeText(
                        getContext(), getResources().getString(R.string.msg_check_connection), Toast.LENGTH_SHORT
                ).show();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void onLoadMore(int page) {
        try {
            // Example: with totalCount 45 and getItemCount 20, a call for page 1 loads page 2.
            // With 45 items shown, or for page 0, the footer is reset instead.
            if (totalCount > channelAdapter.getItemCount() && page != 0) {
                int nextPage = page + 1;
                loadPage(nextPage);
            } else {
                channelAdapter.resetLoadMore();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void onRefresh() {
        try {
            // Only an enqueued call is cancelled, and its onFailure skips the error panel.
            if (pendingCall != null && pendingCall.isExecuted()) {
                pendingCall.cancel();
            }
            loadPage(1);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void requestPage(int page) {
        requestChannels(page);
    }

    /**
     * For page 1 the list is cleared so the reload replaces it; later pages are appended to the
     * items already there.
     */
    private void reloadCurrentPage() {
        if (currentPage == 1) {
            channelAdapter.clearItems();
        }
        loadPage(currentPage);
    }

    private void onErrorRetryClick(View view) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> reloadCurrentPage(), 250L);
    }

    /**
     * Same as reloadCurrentPage, but it starts at once instead of after 250 ms.
     */
    private void onEmptyRetryClick(View view) {
        if (currentPage == 1) {
            channelAdapter.clearItems();
        }
        loadPage(currentPage);
    }

    private void showRefreshing() {
        swipeRefresh.setRefreshing(true);
    }

    private void handleLoadError(int page) {
        try {
            // Remembers the page so retry taps reload it. Items already loaded stay in the adapter
            // but are hidden behind the panel.
            currentPage = page;
            channelAdapter.resetLoadMore();
            setRefreshing(false);
            // Connected means the server call failed, so the empty panel is shown; offline shows
            // the disconnect message.
            if (AppUtils.isNetworkAvailable(requireContext())) {
                showEmptyState(true);
            } else {
                showErrorState(true, getString(R.string.msg_network_disconnect));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void loadPage(int page) {
        try {
            showErrorState(false, "");
            showEmptyState(false);
            // Page 1 uses the pull spinner; later pages show the adapter's footer instead.
            if (page == 1) {
                setRefreshing(true);
            } else {
                channelAdapter.showLoadMore();
            }
            // The 1 ms post lets the panel and spinner changes run before the request starts.
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> requestPage(page),
                    1L
            );
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showChannels(List<Channel> items, int page) {
        try {
            // Page 1 replaces the list; any later page is appended.
            if (page == 1) {
                channelAdapter.clearItems();
            }
            channelAdapter.addItems(items);
            setRefreshing(false);
            // An empty page records currentPage and shows the "no videos" panel. For pages after
            // 1, the earlier items stay in the adapter while the panel hides the list.
            if (items.isEmpty()) {
                currentPage = page;
                if (page == 1) {
                    channelAdapter.clearItems();
                }
                showEmptyState(true);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showErrorState(boolean visible, String message) {
        try {
            View errorLayout = rootView.findViewById(R.id.error_layout);
            TextView errorText = rootView.findViewById(R.id.errorTV);
            errorText.setText(message);
            if (visible) {
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }
            rootView.findViewById(R.id.goRetryBTN).setOnClickListener(this::onErrorRetryClick);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showEmptyState(boolean visible) {
        try {
            View emptyLayout = rootView.findViewById(R.id.empty_layout);
            TextView emptyTitle = rootView.findViewById(R.id.tv_title_info);
            emptyTitle.setText(R.string.msg_no_videos);
            if (visible) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
            rootView.findViewById(R.id.info_layout).setOnClickListener(this::onEmptyRetryClick);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void setRefreshing(boolean isRefreshing) {
        try {
            if (isRefreshing) {
                swipeRefresh.post(() -> showRefreshing());
            } else {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the container with attach false applies its layout params without attaching the
        // view.
        rootView = inflater.inflate(R.layout.fragment_channel_list, container, false);

        if (getArguments() != null) {
            categoryId = getArguments().getInt("category_id", 1);
        }

        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(R.color.colorRefresh_1, R.color.colorRefresh_2, R.color.colorRefresh_3, R.color.colorRefresh_4);

        recyclerView  = rootView.findViewById(R.id.recyclerView);
        // Three columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        channelAdapter = new ChannelAdapter(getContext(), recyclerView, new ArrayList());
        recyclerView.setAdapter(channelAdapter);

        channelAdapter.setOnItemClickListener(this::openChannelDetails);
        channelAdapter.setOnLoadMoreListener(this::onLoadMore);
        swipeRefresh.setOnRefreshListener(this::onRefresh);

        // First load on every view creation; page 1 clears and replaces any items.
        loadPage(1);

        return rootView;
    }

    /**
     * Runs on the main looper so adapter updates happen on the UI thread. Only what == 1 does
     * anything, and returning true marks every message as handled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == 1) {
                channelAdapter.setLinkCounts(link1Count, link2Count, linkChannelId);
            }
            return true;
        }
    });
}
