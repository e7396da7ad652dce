/*
 * Supplies amount filter options to an AdapterView, one filter_grid_item row per entry showing its
 * title. It starts with an empty list, and setItems replaces the whole list.
 */
package com.sydador.peas.peasmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydador.peas.peasmoney.R;
import com.sydador.peas.peasmoney.model.FilterAmountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 放款金额筛选格子
 */
public class FilterAmountAdapter extends BaseAdapter {
    private Context mContext;
    private List<FilterAmountInfo> mItems = new ArrayList<>();

    public FilterAmountAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<FilterAmountInfo> items) {
        // The given list itself is kept, not copied, so later changes to it show up on the next
        // redraw. Passing null makes the next getCount throw.
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public FilterAmountInfo getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is, and only its title is set again below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.filter_grid_item, parent, false);
        }
        TextView titleTv = (TextView) convertView.findViewById(R.id.filter_item_title);
        FilterAmountInfo info = mItems.get(position);
        // The raw value "all" is shown as the Chinese word for all, and any other title is shown
        // unchanged.
        titleTv.setText("all".equals(info.getTitle()) ? "所有" : info.getTitle());
        return convertView;
    }
}
