/*
 * RecyclerView with a vertical LinearLayoutManager that calls an OnLoadMore listener whenever
 * scrolling comes to rest with the last adapter item in view. The paging fields (loaded page,
 * requested page, loading and last-page flags) are only stored here for the listener and its
 * caller to read and update; the scroll listener itself never checks isLoading or isLastPage, so
 * the listener must do that before starting a request. initRecyclerView has to run before the user
 * scrolls, since the scroll listener relies on the layout manager and adapter it installs.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class EndlessRecyclerView extends RecyclerView {
    private LinearLayoutManager mLayoutManager;
    private RecyclerView.Adapter<ViewHolder> adapter;
    private OnLoadMore onLoadMore;
    private Context mContext;
    /**
     * Last page loaded so far; 0 means nothing has been loaded. Only updateCurrentPage and the
     * setter change it.
     */
    private int currrentPage = 0; // current page has already load, 0 stand for unload
    /**
     * Page being asked for next; plusRequestPage advances it and updateCurrentPage commits it to
     * currrentPage.
     */
    private int requestPage = 0;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    public interface OnLoadMore {
        /**
         * The boolean result is ignored by the scroll listener.
         */
        boolean loadMore();
    }

    public EndlessRecyclerView(Context context) {
        super(context);
        mContext = context;
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public int getCurrrentPage() {
        return currrentPage;
    }

    public void setCurrrentPage(int currrentPage) {
        this.currrentPage = currrentPage;
    }

    public int getRequestPage() {
        return requestPage;
    }

    public void setRequestPage(int requestPage) {
        this.requestPage = requestPage;
    }

    public void plusRequestPage() {
        this.requestPage++;
    }

    public boolean getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * Call once a requested page has arrived: with requestPage 3 and currrentPage 2, currrentPage
     * becomes 3.
     */
    public void updateCurrentPage() {
        this.currrentPage = this.requestPage;
    }

    public LinearLayoutManager getmLayoutManager() {
        return mLayoutManager;
    }

    /**
     * Replaces only the adapter; the scroll listener reads the adapter through the outer instance,
     * so it follows the new one without re-running initRecyclerView.
     */
    public void resetAdapter(RecyclerView.Adapter<ViewHolder> adapter) {
        this.adapter = adapter;
        setAdapter(this.adapter);
    }


    public void initRecyclerView(RecyclerView.Adapter<ViewHolder> adapter) {
        this.adapter = adapter;
        setAdapter(this.adapter);
        mLayoutManager = new LinearLayoutManager(mContext);
        setLayoutManager(mLayoutManager);
        //初始化动画
        setItemAnimator(new DefaultItemAnimator());
        this.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // Refreshed on every scroll movement so the idle check compares against the position
            // seen during the last move.
            int lastVisibleItem = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only on reaching idle with the last item visible: with 20 items,
                // lastVisibleItem 19 gives 19 + 1 == 20 and the listener runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == EndlessRecyclerView.this.adapter.getItemCount()) {
                    if (null != onLoadMore) {
                        onLoadMore.loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

    }


    /**
     * 请注意每次修改完状态数据之后不要忘记动态刷新
     */
    public void setLoadMoreListener(OnLoadMore onLoadMore) {
        // Passing null disables loading more, since the scroll listener checks for null before
        // calling.
        this.onLoadMore = onLoadMore;
    }

}
