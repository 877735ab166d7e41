/*
 * Base for pull-to-refresh list screens. loadData sets up the SwipeRefreshLayout and the
 * RecyclerView when present, calls the subclass's initViews and then resetAndLoad. resetAndLoad
 * resets the loading flags, scrolls to the top, clears keyword and calls the subclass's loadData2
 * to fetch data. Scroll-driven paging goes through loadMore, which calls loadData2 only while
 * loading is false, and stopRefreshing clears loading and hides the refresh indicator. Static
 * helpers let outside runnables and listeners reach the private methods.
 */
package com.lornelio.music.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lornelio.music.R;

import unnamed.BaseFragment;
import unnamed.BaseRefreshListener;
import unnamed.BaseRefreshReloadRunnable;
import unnamed.BaseRefreshRunnable;
import unnamed.ItemAnimator;
import unnamed.LoadMoreScrollListener;

/**
 * 数据加载基类
 */
public abstract class BaseRefreshFragment extends BaseFragment {
    private static final String TAG = BaseRefreshFragment.class.getSimpleName();
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * This class only ever sets loading to false, in resetAndLoad and stopRefreshing; while it is
     * true, loadMore does nothing.
     */
    public boolean loading = false;
    public boolean loadingMore = false;
    /**
     * When true, loadData posts BaseRefreshRunnable to the refresh layout, so it runs later on the
     * UI thread.
     */
    public boolean autoRefresh = true;
    public String keyword = "";

    @Override
    protected void loadData() {
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeResources(R.color.orange, R.color.green,
                    R.color.blue);
            refreshLayout.setOnRefreshListener(BaseRefreshListener.create(this));
            if (refreshLayout != null) {
                if (autoRefresh) {
                    refreshLayout.post(BaseRefreshRunnable.create(this));
                }
            }
        }
        if (recyclerView != null) {
            // A new LinearLayoutManager is created on each loadData call and kept in the public
            // field.
            layoutManager = new LinearLayoutManager(activityRef.get());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new ItemAnimator());
            LoadMoreScrollListener listener = new LoadMoreScrollListener(BaseRefreshFragment.this);
            recyclerView.addOnScrollListener(listener);
        }
        // initViews runs before resetAndLoad so subclasses have an adapter before loadData2.
        initViews();
        resetAndLoad();
    }

    public abstract void initViews();

    //网络加载动作在各自界面实现
    public abstract void loadData2();

    public void loadMore() {
        if (!loading) {
            loadData2();
        }
    }

    private void reload() {
        resetAndLoad();
    }

    private void showRefreshing() {
        // Assumes refreshLayout is non-null, unlike stopRefreshing.
        refreshLayout.setRefreshing(true);
    }

    public void resetAndLoad() {
        // Both flags are cleared first so a previous request cannot block loadMore.
        loading = false;
        loadingMore = false;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        clearKeyword();
        loadData2();
    }

    public void refreshList() {
        if (refreshLayout != null) {
            // The posted runnable runs later, while resetAndLoad below also runs right away.
            refreshLayout.post(BaseRefreshReloadRunnable.create(this));
        }
        resetAndLoad();
    }

    private void showRefreshingInternal() {
        refreshLayout.setRefreshing(true);
    }

    public void clearKeyword() {
        keyword = "";
    }

    public void stopRefreshing() {
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public static void reloadFragment(BaseRefreshFragment fragment) {
        fragment.reload();
    }

    public static void showRefreshingFragment(BaseRefreshFragment fragment) {
        fragment.showRefreshing();
    }

    public static void showRefreshingInternalFragment(BaseRefreshFragment fragment) {
        fragment.showRefreshingInternal();
    }
}
