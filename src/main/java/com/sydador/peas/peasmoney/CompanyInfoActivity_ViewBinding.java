/*
 * Assigns CompanyInfoActivity's five view fields (a back image, a close text, a title, a progress
 * bar and a WebView) by id under a root view, and nulls them in unbind. The one-argument form
 * searches the window's decor view, so the layout must already be set.
 */
package com.sydador.peas.peasmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target, View source) {
    this.target = target;

    target.companyInfoBackBtn = Utils.findRequiredViewAsType(source, R.id.company_info_back_btn, "field 'companyInfoBackBtn'", ImageView.class);
    target.companyInfoClose = Utils.findRequiredViewAsType(source, R.id.company_info_close, "field 'companyInfoClose'", TextView.class);
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'webTitle'", TextView.class);
    target.webProgressBar = Utils.findRequiredViewAsType(source, R.id.web_progressBar, "field 'webProgressBar'", ProgressBar.class);
    // Binding throws if the layout lacks web_view or it is not a WebView, as for every lookup
    // here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyInfoBackBtn = null;
    target.companyInfoClose = null;
    target.webTitle = null;
    target.webProgressBar = null;
    target.webView = null;
  }
}
