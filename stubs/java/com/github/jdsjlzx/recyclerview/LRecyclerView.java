// Stand-in for LRecyclerView (com.github.jdsjlzx): RecyclerView with pull-to-refresh header and load-more footer.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private static final float DRAG_RATE = 2f;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private LRecyclerViewAdapter wrapperAdapter;

    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;

    private LinearLayout headerView;
    private LinearLayout headerContent;
    private ImageView arrowView;
    private TextView headerHint;
    private LinearLayout footerView;
    private TextView footerHint;

    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";

    private int refreshThreshold;
    private float lastY = -1;
    private float pullHeight;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        refreshThreshold = dp(50);

        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.HORIZONTAL);
        headerContent.setGravity(Gravity.CENTER);
        headerContent.setMinimumHeight(refreshThreshold);
        arrowView = new ImageView(context);
        headerContent.addView(arrowView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerHint = new TextView(context);
        headerHint.setPadding(dp(8), 0, 0, 0);
        headerContent.addView(headerHint, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.addView(headerContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerContent.setVisibility(GONE);

        footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.VERTICAL);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerHint = new TextView(context);
        footerHint.setGravity(Gravity.CENTER);
        footerHint.setPadding(0, dp(12), 0, dp(12));
        footerView.addView(footerHint, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerHint.setVisibility(GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapperAdapter != null && wrapperAdapter != adapter) {
            wrapperAdapter.setRefreshHeader(null);
            wrapperAdapter.setFooterView(null);
        }
        if (adapter instanceof LRecyclerViewAdapter) {
            wrapperAdapter = (LRecyclerViewAdapter) adapter;
            wrapperAdapter.setRefreshHeader(headerView);
            wrapperAdapter.setFooterView(footerView);
        } else {
            wrapperAdapter = null;
        }
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshProgressStyle(int style) {
        // No progress animation in the stand-in; the header shows the arrow and a hint.
    }

    public void setLoadingMoreProgressStyle(int style) {
        // No progress animation in the stand-in; the footer shows a hint.
    }

    public void setArrowImageView(int drawableRes) {
        arrowView.setImageResource(drawableRes);
    }

    /**
     * The indicatorColorRes argument is ignored because this stub has no progress indicator; the
     * library also tints its refresh indicator with that colour.
     */
    public void setHeaderViewColor(int indicatorColorRes, int hintColorRes, int backgroundColorRes) {
        headerHint.setTextColor(ContextCompat.getColor(getContext(), hintColorRes));
        headerView.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorRes));
    }

    /**
     * The indicatorColorRes argument is ignored here, whereas the library also uses it to colour
     * the load-more indicator.
     */
    public void setFooterViewColor(int indicatorColorRes, int hintColorRes, int backgroundColorRes) {
        footerHint.setTextColor(ContextCompat.getColor(getContext(), hintColorRes));
        footerView.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorRes));
    }

    /**
     * The noNetwork hint is dropped because this stub has no network-error footer state, while the
     * library can show that hint in its footer.
     */
    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        loadingHint = loading;
        noMoreHint = noMore;
        updateFooter();
    }

    public void refresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        noMore = false;
        loadingMore = false;
        pullHeight = 0;
        updateFooter();
        showHeader(ViewGroup.LayoutParams.WRAP_CONTENT, "正在刷新", false);
        if (getLayoutManager() != null) {
            scrollToPosition(0);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        pullHeight = 0;
        hideHeader();
    }

    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        updateFooter();
    }

    private void showHeader(int height, String hint, boolean releaseReady) {
        ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
        lp.height = height;
        headerContent.setLayoutParams(lp);
        headerHint.setText(hint);
        arrowView.setRotation(releaseReady ? 180f : 0f);
        headerContent.setVisibility(VISIBLE);
    }

    private void hideHeader() {
        headerContent.setVisibility(GONE);
        arrowView.setRotation(0f);
    }

    private void updateFooter() {
        if (loadingMore) {
            footerHint.setText(loadingHint);
            footerHint.setVisibility(VISIBLE);
        } else if (noMore) {
            footerHint.setText(noMoreHint);
            footerHint.setVisibility(VISIBLE);
        } else {
            footerHint.setVisibility(GONE);
        }
    }

    private boolean isAtTop() {
        if (!canScrollVertically(-1)) {
            return true;
        }
        View first = getChildAt(0);
        if (first == null) {
            return true;
        }
        int position = getChildAdapterPosition(first);
        int topRows = wrapperAdapter != null && getAdapter() == wrapperAdapter ? 1 : 0;
        return position >= 0 && position <= topRows && first.getTop() >= getPaddingTop();
    }

    private boolean canPull() {
        return wrapperAdapter != null && getAdapter() == wrapperAdapter && refreshListener != null && !refreshing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (lastY == -1 || action == MotionEvent.ACTION_DOWN) {
            lastY = e.getRawY();
        }
        if (action == MotionEvent.ACTION_DOWN) {
            pullHeight = 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float delta = e.getRawY() - lastY;
            lastY = e.getRawY();
            if (canPull() && (pullHeight > 0 || (delta > 0 && isAtTop()))) {
                boolean wasPulling = pullHeight > 0;
                pullHeight = Math.max(0f, pullHeight + delta / DRAG_RATE);
                if (pullHeight > 0) {
                    if (!wasPulling) {
                        passToSuper(e, MotionEvent.ACTION_CANCEL);
                    }
                    int height = (int) pullHeight;
                    boolean ready = height >= refreshThreshold;
                    showHeader(height, ready ? "释放立即刷新" : "下拉刷新", ready);
                    return true;
                }
                hideHeader();
                passToSuper(e, MotionEvent.ACTION_DOWN);
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastY = -1;
            if (pullHeight > 0) {
                boolean release = action == MotionEvent.ACTION_UP && pullHeight >= refreshThreshold;
                pullHeight = 0;
                if (release) {
                    refresh();
                } else {
                    hideHeader();
                }
                return true;
            }
        }
        return super.onTouchEvent(e);
    }

    private void passToSuper(MotionEvent e, int action) {
        MotionEvent copy = MotionEvent.obtain(e);
        copy.setAction(action);
        super.onTouchEvent(copy);
        copy.recycle();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            maybeLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && canScrollVertically(-1)) {
            maybeLoadMore();
        }
    }

    private void maybeLoadMore() {
        if (loadMoreListener == null || refreshing || loadingMore || noMore) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        Adapter adapter = getAdapter();
        if (layoutManager == null || adapter == null) {
            return;
        }
        boolean hasFooter = adapter == wrapperAdapter && wrapperAdapter.hasFooter();
        int lastContent = adapter.getItemCount() - 1 - (hasFooter ? 1 : 0);
        if (lastContent < 0 || lastVisiblePosition(layoutManager) < lastContent) {
            return;
        }
        loadingMore = true;
        updateFooter();
        loadMoreListener.onLoadMore();
    }

    private int lastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = NO_POSITION;
            for (int p : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        View lastChild = getChildAt(getChildCount() - 1);
        return lastChild == null ? NO_POSITION : getChildAdapterPosition(lastChild);
    }
}
