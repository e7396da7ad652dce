// Stand-in for LRecyclerView (com.github.jdsjlzx): wraps an adapter with refresh header, header views and footer rows.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 2;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<View>();
    private View refreshHeader;
    private View footerView;
    private OnItemClickListener onItemClickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Only onChanged is forwarded, so a range notification such as notifyItemInserted on the
        // inner adapter does not reach the list here; the library also forwards range changes,
        // shifted past its header rows.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyItemInserted(getInnerOffset() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    void setRefreshHeader(View view) {
        if (refreshHeader != view) {
            refreshHeader = view;
            notifyDataSetChanged();
        }
    }

    void setFooterView(View view) {
        if (footerView != view) {
            footerView = view;
            notifyDataSetChanged();
        }
    }

    boolean hasFooter() {
        return footerView != null;
    }

    private int getInnerOffset() {
        return (refreshHeader != null ? 1 : 0) + headerViews.size();
    }

    private boolean isOwnType(int viewType) {
        return viewType >= Integer.MIN_VALUE && viewType < TYPE_HEADER_BASE + headerViews.size();
    }

    @Override
    public int getItemCount() {
        return getInnerOffset() + innerAdapter.getItemCount() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int p = position;
        if (refreshHeader != null) {
            if (p == 0) {
                return TYPE_REFRESH_HEADER;
            }
            p--;
        }
        if (p < headerViews.size()) {
            return TYPE_HEADER_BASE + p;
        }
        p -= headerViews.size();
        if (p < innerAdapter.getItemCount()) {
            return innerAdapter.getItemViewType(p);
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new FixedViewHolder(wrap(parent, refreshHeader));
        }
        if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(wrap(parent, footerView));
        }
        if (isOwnType(viewType)) {
            return new FixedViewHolder(wrap(parent, headerViews.get(viewType - TYPE_HEADER_BASE)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getInnerOffset());
        bindClick(holder);
    }

    private void bindClick(final RecyclerView.ViewHolder holder) {
        if (onItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - getInnerOffset();
                if (onItemClickListener != null && position >= 0 && position < innerAdapter.getItemCount()) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    private static View wrap(ViewGroup parent, View view) {
        FrameLayout box = new FrameLayout(parent.getContext());
        box.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewParent oldParent = view.getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int width = lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        box.addView(view, new FrameLayout.LayoutParams(width, height));
        return box;
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
