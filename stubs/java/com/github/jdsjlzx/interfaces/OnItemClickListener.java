// Stand-in for LRecyclerView (com.github.jdsjlzx): click on a wrapped data row.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
