/*
 * Binds LoanFragment's views to views found by id in a source view, and clears them on unbind. The
 * bound views are the shared title bar (back, title, right-hand text and their layouts), the
 * product LRecyclerView, a transparent overlay image, and the amount and sort filter controls.
 * Each lookup throws if the id is missing or the view has another type, naming the field in the
 * message. The constructor therefore fails as soon as any of the sixteen views is absent from the
 * layout.
 */
package com.sydador.peas.peasmoney.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.sydador.peas.peasmoney.R;
import com.sydador.peas.peasmoney.view.GridViewForScrollView;

public class LoanFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    private LoanFragment target;

    @UiThread
    public LoanFragment_ViewBinding(LoanFragment target, View source) {
        this.target = target;

        // These six title-bar lookups use the same ids as HomeFragment's binding, so both layouts
        // must contain the same title views.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
        target.commonTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.common_title_layout_id, "field 'commonTitleLayoutId'", RelativeLayout.class);
        // The product list and the overlay image are looked up separately from the filter area
        // below.
        target.fragmentLoanListRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_loan_list_recyclerview, "field 'fragmentLoanListRecyclerview'", LRecyclerView.class);
        target.fragmentLoanTransparentIv = Utils.findRequiredViewAsType(source, R.id.fragment_loan_transparent_iv, "field 'fragmentLoanTransparentIv'", ImageView.class);
        // Two text views head the amount and sort filters.
        target.filterAmountTv = Utils.findRequiredViewAsType(source, R.id.filter_amount_tv, "field 'filterAmountTv'", TextView.class);
        target.filterSortTv = Utils.findRequiredViewAsType(source, R.id.filter_sort_tv, "field 'filterSortTv'", TextView.class);
        // Both filter grids are GridViewForScrollView, which measures every row, so the full
        // option set is laid out inside the filter layouts.
        target.filterAmountGridview = Utils.findRequiredViewAsType(source, R.id.filter_amount_gridview, "field 'filterAmountGridview'", GridViewForScrollView.class);
        target.filterSortGridview = Utils.findRequiredViewAsType(source, R.id.filter_sort_gridview, "field 'filterSortGridview'", GridViewForScrollView.class);
        // Four containers: a transparent layout, one layout per filter, and the outer filter
        // layout.
        target.transparentLl = Utils.findRequiredViewAsType(source, R.id.transparent_ll, "field 'transparentLl'", LinearLayout.class);
        target.filterAmountLl = Utils.findRequiredViewAsType(source, R.id.filter_amount_ll, "field 'filterAmountLl'", LinearLayout.class);
        target.filterSortLl = Utils.findRequiredViewAsType(source, R.id.filter_sort_ll, "field 'filterSortLl'", LinearLayout.class);
        target.filterLl = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'filterLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoanFragment target = this.target;
        // Unbinding twice throws IllegalStateException, so callers must pair one unbind with each
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so keep the two lists in step when a
        // view is added or removed.
        target.backIv = null;
        target.layoutBack = null;
        target.titleTv = null;
        target.rightTv = null;
        target.layoutRight = null;
        target.commonTitleLayoutId = null;
        target.fragmentLoanListRecyclerview = null;
        target.fragmentLoanTransparentIv = null;
        target.filterAmountTv = null;
        target.filterSortTv = null;
        target.filterAmountGridview = null;
        target.filterSortGridview = null;
        target.transparentLl = null;
        target.filterAmountLl = null;
        target.filterSortLl = null;
        target.filterLl = null;
    }
}
