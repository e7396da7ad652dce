/*
 * Fills the nine @BindView fields of AboutUsDetailActivity with views found by id under a root
 * view, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as root, so it must run after setContentView has inflated the layout. Each lookup is required: a
 * missing id or a view of another type throws, naming the field in the message.
 */
package com.sydador.peas.peasmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AboutUsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private AboutUsDetailActivity target;

  @UiThread
  public AboutUsDetailActivity_ViewBinding(AboutUsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsDetailActivity_ViewBinding(AboutUsDetailActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
    target.commonTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.common_title_layout_id, "field 'commonTitleLayoutId'", RelativeLayout.class);
    target.aboutUsAppLogo = Utils.findRequiredViewAsType(source, R.id.about_us_app_logo, "field 'aboutUsAppLogo'", ImageView.class);
    target.aboutUsAppName = Utils.findRequiredViewAsType(source, R.id.about_us_app_name, "field 'aboutUsAppName'", TextView.class);
    target.aboutUsAppMessage = Utils.findRequiredViewAsType(source, R.id.about_us_app_message, "field 'aboutUsAppMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsDetailActivity target = this.target;
    // A second unbind call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any use of them after this
    // gets null.
    target.backIv = null;
    target.layoutBack = null;
    target.titleTv = null;
    target.rightTv = null;
    target.layoutRight = null;
    target.commonTitleLayoutId = null;
    target.aboutUsAppLogo = null;
    target.aboutUsAppName = null;
    target.aboutUsAppMessage = null;
  }
}
