/*
 * A RecyclerView view holder that only wraps the given item view and adds no fields or behaviour.
 */
package com.sydador.peas.peasmoney.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ListBaseAdapter的ViewHolder
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {

    public SuperViewHolder(View itemView) {
        super(itemView);
    }
}
