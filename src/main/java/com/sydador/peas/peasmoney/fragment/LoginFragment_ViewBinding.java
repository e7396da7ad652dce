/*
 * Routes clicks on the login button to LoginFragment.onClick through a DebouncingOnClickListener,
 * which ignores clicks that come too soon after the previous one. unbind detaches that listener
 * once.
 */
package com.sydador.peas.peasmoney.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydador.peas.peasmoney.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View loginFragmentBtnView;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.login_fragment_btn, "method 'onClick'");
        loginFragmentBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops the anonymous listener's reference to the fragment held by
        // the button.
        loginFragmentBtnView.setOnClickListener(null);
        loginFragmentBtnView = null;
    }
}
