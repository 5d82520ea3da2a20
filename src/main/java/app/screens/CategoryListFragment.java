/*
 * Shows the category list in a one-column vertical grid with pull-to-refresh. It loads the list
 * from the API when the view is created, and again on each swipe or retry tap. loadCategories
 * hides the error and empty panels, starts the spinner and posts requestCategories to the main
 * looper. The Retrofit callback then sends a zero-status body to showCategories and everything
 * else to handleLoadError. The error and empty panels take the list's place, so each show method
 * also switches the RecyclerView's visibility. pendingCall keeps the latest request so onDestroy
 * can cancel it, and the failure that a cancelled call reports is ignored instead of shown.
 */
package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.CategoryAdapter;

import com.galtetor.mystreaming.AppConfig;
import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.activities.CategoryDetailActivity;
import com.galtetor.mystreaming.callbacks.CallbackCategories;
import com.galtetor.mystreaming.models.Category;

import api.ApiClient;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryListFragment extends BaseFragment {

    private View rootView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private CategoryAdapter categoryAdapter;
    /**
     * Replaced on every requestCategories call, so only the most recent request can be cancelled
     * from onDestroy.
     */
    private Call<CallbackCategories> pendingCall = null;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied and the
        // view is not attached here.
        rootView = inflater.inflate(R.layout.fragment_category_list, null);

        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout_category);
        swipeRefresh.setColorSchemeResources(R.color.colorRefresh_1, R.color.colorRefresh_2, R.color.colorRefresh_3, R.color.colorRefresh_4);

        recyclerView  = rootView.findViewById(R.id.recyclerView_category);
        // One span in a vertical staggered grid makes the items lay out as a plain single-column
        // list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Starts empty; items arrive only through showCategories once a response succeeds.
        categoryAdapter = new CategoryAdapter(new ArrayList());
        recyclerView.setAdapter(categoryAdapter);

        categoryAdapter.setOnItemClickListener(this::openCategoryDetail);
        swipeRefresh.setOnRefreshListener(this::loadCategories);

        // Runs on every onCreateView, so each time the view is recreated a new request goes out.
        loadCategories();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops the spinner first so it is not left running on a view that is going away.
            setRefreshing(false);
            // Only an enqueued call is cancelled; its onFailure then sees isCanceled() and skips
            // the error panel.
            if (pendingCall != null && pendingCall.isExecuted()) {
                pendingCall.cancel();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Instance method that ignores this and returns a new fragment without arguments.
     */
    public CategoryListFragment createInstance() {
        return new CategoryListFragment();
    }

    private void openCategoryDetail(Category category) {
        try {
            Intent intent = new Intent(getActivity(), CategoryDetailActivity.class);
            // The receiving activity must read the Category under this same key.
            intent.putExtra("key.EXTRA_OBJC", category);
            startActivity(intent);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The tapped view is ignored; the reload starts 250 ms later on the main thread.
     */
    private void onErrorRetryClick(View view) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> loadCategories(), 250L);
    }

    private void onEmptyRetryClick(View view) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> loadCategories(), 250L);
    }

    private void showRefreshing() {
        swipeRefresh.setRefreshing(true);
    }

    /**
     * Clearing first keeps an old list from staying in the adapter behind the panel. With a
     * network connection the failure is shown as the empty panel; without one, the error panel
     * shows the disconnect message.
     */
    private void handleLoadError() {
        try {
            categoryAdapter.clearItems();
            setRefreshing(false);
            if (AppUtils.isNetworkAvailable(context)) {
                showEmptyState(true);
            } else {
                showErrorState(true, getString(R.string.msg_network_disconnect));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void loadCategories() {
        try {
            showErrorState(false, "");
            setRefreshing(true);
            showEmptyState(false);
            // The 1 ms post makes the request run after the current main-thread work, such as the
            // rest of onCreateView, has finished.
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> requestCategories(),
                    1L
            );
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void requestCategories() {
        try {
            pendingCall = ApiClient.getService().getCategories(
                    AppConfig.API_KEY
            );
            pendingCall.enqueue(new Callback<CallbackCategories>() {
                @Override
                public void onResponse(@NonNull Call<CallbackCategories> call, @NonNull Response<CallbackCategories> response) {
                    CallbackCategories result = response.body();
                    // Success requires a non-null body with status 0. A null body, for example
                    // from a non-2xx response, goes to handleLoadError like any other status.
                    if (result != null && result.status == 0) {
                        showCategories(result.categories);
                    } else {
                        handleLoadError();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CallbackCategories> call, @NonNull Throwable t) {
                    if (!call.isCanceled()) {
                        handleLoadError();
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showCategories(List<Category> categories) {
        try {
            // Clear then add replaces the whole list instead of appending to it.
            categoryAdapter.clearItems();
            categoryAdapter.addItems(categories);
            setRefreshing(false);
            // An empty result hides the list and shows the "no categories" panel.
            if (categories.isEmpty()) {
                categoryAdapter.clearItems();
                showEmptyState(true);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showErrorState(boolean visible, String message) {
        try {
            View errorLayout = rootView.findViewById(R.id.error_layout_category);
            TextView errorText   = rootView.findViewById(R.id.errorTV);
            errorText.setText(message);
            if (visible) {
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }
            // The retry listener is set again on each call, whether the panel is shown or hidden.
            rootView.findViewById(R.id.goRetryBTN).setOnClickListener(this::onErrorRetryClick);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showEmptyState(boolean visible) {
        try {
            View emptyLayout = rootView.findViewById(R.id.empty_layout_category);
            TextView emptyTitle  = rootView.findViewById(R.id.tv_title_info);
            emptyTitle.setText(R.string.msg_no_categories);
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

    /**
     * Turning on is posted to the SwipeRefreshLayout's queue, so it runs after pending view work.
     * Turning off applies at once.
     */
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
}
