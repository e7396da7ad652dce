/*
 * Supplies sort options to an AdapterView, one filter_grid_item row per entry showing its title as
 * given. It starts with an empty list, and setItems replaces the whole list.
 */
package com.sydador.peas.peasmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydador.peas.peasmoney.R;
import com.sydador.peas.peasmoney.model.FilterSortInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序筛选格子
 */
public class FilterSortAdapter extends BaseAdapter {
    private Context mContext;
    private List<FilterSortInfo> mItems = new ArrayList<>();

    public FilterSortAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<FilterSortInfo> items) {
        // The given list itself is kept, not copied, and passing null makes the next getCount
        // throw.
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public FilterSortInfo getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused, and only its title text is set again.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.filter_grid_item, parent, false);
        }
        TextView titleTv = (TextView) convertView.findViewById(R.id.filter_item_title);
        FilterSortInfo info = mItems.get(position);
        titleTv.setText(info.getTitle());
        return convertView;
    }
}
