/*
 * Looks up the product list page's back layout, title, right-hand slot and list view by id, stores
 * them in its fields, and nulls them on unbind. It must be built after the page's layout is set,
 * because each lookup is required and throws when the view is missing or of another type.
 */
package com.sydador.peas.peasmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ProductListActivity_ViewBinding implements Unbinder {
    private ProductListActivity target;

    @UiThread
    public ProductListActivity_ViewBinding(ProductListActivity target) {
        // Uses the window's decor view as the search root, which holds the content view the page
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
        this.target = target;

        target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
        target.productListRecyclerview = Utils.findRequiredViewAsType(source, R.id.product_list_recyclerview, "field 'productListRecyclerview'", LRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductListActivity target = this.target;
        // unbind works once, and a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutBack = null;
        target.titleTv = null;
        target.layoutRight = null;
        target.productListRecyclerview = null;
    }
}
