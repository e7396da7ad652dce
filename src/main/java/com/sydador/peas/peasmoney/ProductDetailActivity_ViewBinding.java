/*
 * Looks up the product detail page's views by id and stores them in the page's fields. Clicks on
 * the back layout and on the submit button both go to the page's onViewClicked, which gets the
 * clicked view so one handler can tell them apart. Every other view is a lookup only. The
 * constructor must run after the page's content view is set, and unbind nulls every field,
 * detaches both listeners and can run only once.
 */
package com.sydador.peas.peasmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    private ProductDetailActivity target;

    /**
     * The two clickable views are kept here as well as in the page, so unbind can remove their
     * listeners after the page's fields are cleared.
     */
    private View layoutBackView;
    private View submitApplicationView;

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
        // Searches the window's decor view, which contains the layout the page set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
        this.target = target;

        // Reused for each view that takes both a field and a click listener.
        View view;
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
        // findRequiredView fails if the id is missing, and the message names both the field and
        // the click method so the error shows what depends on it.
        view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
        // castView checks the found view's type separately, because the same view is also needed
        // untyped for the listener.
        target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
        // Kept so unbind can detach the listener even after target.layoutBack is nulled.
        layoutBackView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the first one is
        // handled, so a double tap on back leads to one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All remaining views up to the submit button are plain lookups with no listeners, and
        // each must exist in the layout.
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        target.comDetailMoney = Utils.findRequiredViewAsType(source, R.id.com_detail_money, "field 'comDetailMoney'", EditText.class);
        target.imgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'imgIv'", ImageView.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        target.selectTimeRange = Utils.findRequiredViewAsType(source, R.id.select_time_range, "field 'selectTimeRange'", ImageButton.class);
        target.imLl = Utils.findRequiredViewAsType(source, R.id.im_ll, "field 'imLl'", RelativeLayout.class);
        target.rLayout1 = Utils.findRequiredViewAsType(source, R.id.r_layout1, "field 'rLayout1'", RelativeLayout.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.comDetailTime = Utils.findRequiredViewAsType(source, R.id.com_detail_time, "field 'comDetailTime'", EditText.class);
        target.commonTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.common_title_layout_id, "field 'commonTitleLayoutId'", RelativeLayout.class);
        target.rLayout2 = Utils.findRequiredViewAsType(source, R.id.r_layout2, "field 'rLayout2'", LinearLayout.class);
        target.productDetailFirstPart = Utils.findRequiredViewAsType(source, R.id.product_detail_first_part, "field 'productDetailFirstPart'", LinearLayout.class);
        target.productDetailProductIcon = Utils.findRequiredViewAsType(source, R.id.product_detail_product_icon, "field 'productDetailProductIcon'", ImageView.class);
        target.productDetailProductTitle = Utils.findRequiredViewAsType(source, R.id.product_detail_product_title, "field 'productDetailProductTitle'", TextView.class);
        target.productDetailProductLoanTime = Utils.findRequiredViewAsType(source, R.id.product_detail_product_loan_time, "field 'productDetailProductLoanTime'", TextView.class);
        target.productDetailProductLimitLayout = Utils.findRequiredViewAsType(source, R.id.product_detail_product_limit_layout, "field 'productDetailProductLimitLayout'", RelativeLayout.class);
        target.productDetailProductAmountLayout = Utils.findRequiredViewAsType(source, R.id.product_detail_product_amount_layout, "field 'productDetailProductAmountLayout'", RelativeLayout.class);
        target.productDetailSecondPart = Utils.findRequiredViewAsType(source, R.id.product_detail_second_part, "field 'productDetailSecondPart'", LinearLayout.class);
        target.productDetailThirdPart = Utils.findRequiredViewAsType(source, R.id.product_detail_third_part, "field 'productDetailThirdPart'", LinearLayout.class);
        target.productDetailProductScop = Utils.findRequiredViewAsType(source, R.id.product_detail_product_scop, "field 'productDetailProductScop'", TextView.class);
        target.productDetailProductLimits = Utils.findRequiredViewAsType(source, R.id.product_detail_product_limits, "field 'productDetailProductLimits'", TextView.class);
        target.productLoanRateTv = Utils.findRequiredViewAsType(source, R.id.product_loan_rate_tv, "field 'productLoanRateTv'", TextView.class);
        target.productDetailProductLoanRate = Utils.findRequiredViewAsType(source, R.id.product_detail_product_loan_rate, "field 'productDetailProductLoanRate'", TextView.class);
        target.productDetailProductLoanApply = Utils.findRequiredViewAsType(source, R.id.product_detail_product_loan_apply, "field 'productDetailProductLoanApply'", TextView.class);
        target.productDetailProductLoanInformation = Utils.findRequiredViewAsType(source, R.id.product_detail_product_loan_information, "field 'productDetailProductLoanInformation'", TextView.class);
        target.productDetailCenterPart = Utils.findRequiredViewAsType(source, R.id.product_detail_center_part, "field 'productDetailCenterPart'", ScrollView.class);
        // Bound like the back layout: looked up untyped, cast for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.submit_application, "field 'submitApplication' and method 'onViewClicked'");
        target.submitApplication = Utils.castView(view, R.id.submit_application, "field 'submitApplication'", Button.class);
        submitApplicationView = view;
        // Debounced too, so a quick double tap on submit reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailActivity target = this.target;
        // Guards against unbinding twice, which would otherwise dereference the already nulled
        // click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding stops holding the page before the fields are reset.
        this.target = null;

        target.backIv = null;
        target.titleTv = null;
        target.rightTv = null;
        target.layoutRight = null;
        target.layoutBack = null;
        target.moneyTv = null;
        target.comDetailMoney = null;
        target.imgIv = null;
        target.fl = null;
        target.selectTimeRange = null;
        target.imLl = null;
        target.rLayout1 = null;
        target.timeTv = null;
        target.comDetailTime = null;
        target.commonTitleLayoutId = null;
        target.rLayout2 = null;
        target.productDetailFirstPart = null;
        target.productDetailProductIcon = null;
        target.productDetailProductTitle = null;
        target.productDetailProductLoanTime = null;
        target.productDetailProductLimitLayout = null;
        target.productDetailProductAmountLayout = null;
        target.productDetailSecondPart = null;
        target.productDetailThirdPart = null;
        target.productDetailProductScop = null;
        target.productDetailProductLimits = null;
        target.productLoanRateTv = null;
        target.productDetailProductLoanRate = null;
        target.productDetailProductLoanApply = null;
        target.productDetailProductLoanInformation = null;
        target.productDetailCenterPart = null;
        target.submitApplication = null;

        // Listeners are removed from the kept views rather than through the page fields, which
        // were nulled above; without this, the views would still hold listeners that reference the
        // page.
        layoutBackView.setOnClickListener(null);
        layoutBackView = null;
        submitApplicationView.setOnClickListener(null);
        // Clearing both references leaves this binding holding no views.
        submitApplicationView = null;
    }
}
