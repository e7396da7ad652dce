/*
 * Fills a grid of category cells, each with an image and a title, from a list of SortInfo.
 * setItems replaces the whole list and asks the grid to redraw. getView reuses cell views, keeping
 * their child views in a ViewHolder stored as the view tag. It normalizes each image address
 * before handing it to GlideImgManager.loadImage.
 */
package com.sydador.peas.peasmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydador.peas.peasmoney.R;
import com.sydador.peas.peasmoney.glide.GlideImgManager;
import com.sydador.peas.peasmoney.model.SortInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类格子：图标和名称
 */
public class SortListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 before setItems runs. setItems keeps the caller's list
     * object rather than a copy, and that list must not be null because getCount calls size() on
     * it.
     */
    private List<SortInfo> mItems = new ArrayList<>();

    public SortListAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<SortInfo> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public SortInfo getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and tags a new cell only when no recycled view is offered. A recycled view
        // already carries its ViewHolder in the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sort_grid_item, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.sort_item_icon);
            holder.title = (TextView) convertView.findViewById(R.id.sort_item_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortInfo info = mItems.get(position);
        String icon = info.getUploads();
        if (icon == null) {
            icon = "";
        } else if (!"".equals(icon) && !icon.startsWith("http")) {
            icon = "http://" + icon;
        }
        GlideImgManager.loadImage(mContext, icon, holder.icon);
        holder.title.setText(info.getTitle());
        return convertView;
    }

    private static class ViewHolder {
        ImageView icon;
        TextView title;
    }
}
