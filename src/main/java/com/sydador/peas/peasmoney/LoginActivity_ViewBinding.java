/*
 * Looks up the login page's title bar, phone and code inputs and buttons by id, stores them in the
 * page's fields, and clears those fields again on unbind. It must be built after the page's layout
 * is set, because every lookup is required and fails when its view is missing. unbind can run only
 * once.
 */
package com.sydador.peas.peasmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no explicit root, lookups search the window's decor view, which holds the layout
        // set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted text names the field in that error.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
        target.commonTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.common_title_layout_id, "field 'commonTitleLayoutId'", RelativeLayout.class);
        target.etPhoneAc = Utils.findRequiredViewAsType(source, R.id.et_phone_ac, "field 'etPhoneAc'", EditText.class);
        target.etVerificationCodeAc = Utils.findRequiredViewAsType(source, R.id.et_verification_code_ac, "field 'etVerificationCodeAc'", EditText.class);
        target.verBtnAc = Utils.findRequiredViewAsType(source, R.id.ver_btn_ac, "field 'verBtnAc'", TextView.class);
        target.loginBtnAc = Utils.findRequiredViewAsType(source, R.id.login_btn_ac, "field 'loginBtnAc'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the view fields are cleared, so this binding no longer holds the page.
        this.target = null;

        target.backIv = null;
        target.layoutBack = null;
        target.titleTv = null;
        target.rightTv = null;
        target.layoutRight = null;
        target.commonTitleLayoutId = null;
        target.etPhoneAc = null;
        target.etVerificationCodeAc = null;
        target.verBtnAc = null;
        target.loginBtnAc = null;
    }
}
