/*
 * Looks up the seven views of a product list row under the given root and writes them into the
 * adapter's fields. unbind clears those fields and this object's reference, and a second call
 * throws. Every lookup is required, so a row layout that lacks any of these ids, or holds a view
 * of another type, fails at construction.
 */
package com.sydador.peas.peasmoney.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydador.peas.peasmoney.R;

public class ProductListAdapter_ViewBinding implements Unbinder {
  private ProductListAdapter target;

  @UiThread
  public ProductListAdapter_ViewBinding(ProductListAdapter target, View source) {
    this.target = target;

    // The adapter's fields are overwritten each time a binding is created, so they reflect only
    // the most recent root passed in.
    target.listItemProductIcon = Utils.findRequiredViewAsType(source, R.id.list_item_product_icon, "field 'listItemProductIcon'", ImageView.class);
    target.listItemProductName = Utils.findRequiredViewAsType(source, R.id.list_item_product_name, "field 'listItemProductName'", TextView.class);
    target.listItemProductScope = Utils.findRequiredViewAsType(source, R.id.list_item_product_scope, "field 'listItemProductScope'", TextView.class);
    target.listItemProductRate = Utils.findRequiredViewAsType(source, R.id.list_item_product_rate, "field 'listItemProductRate'", TextView.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.imageButton, "field 'imageButton'", ImageView.class);
    target.listItemRl = Utils.findRequiredViewAsType(source, R.id.list_item_rl, "field 'listItemRl'", RelativeLayout.class);
    target.listItemProductHotIcon = Utils.findRequiredViewAsType(source, R.id.list_item_product_hot_icon, "field 'listItemProductHotIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListAdapter target = this.target;
    // this.target is the only state this object holds; once it is nulled here, any further unbind
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItemProductIcon = null;
    target.listItemProductName = null;
    target.listItemProductScope = null;
    target.listItemProductRate = null;
    target.imageButton = null;
    target.listItemRl = null;
    target.listItemProductHotIcon = null;
  }
}
