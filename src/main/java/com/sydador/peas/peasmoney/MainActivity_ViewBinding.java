/*
 * Connects MainActivity to its layout. The constructor finds each bound view in a root view by id
 * and stores it in the activity's fields. It also attaches a click listener to each of the three
 * bar containers that forwards the click to MainActivity.onClick. The three container views are
 * kept here as well, so unbind can later detach their listeners and clear every field it set.
 */
package com.sydador.peas.peasmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind relies on that to refuse a second call.
     */
    private MainActivity target;

    private View bottomHomeView;
    private View bottomLoanView;
    private View bottomPersonalView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the lookup root, so it must run after the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup must find a view of the stated type; the quoted text names the field in the
        // error raised when it does not.
        target.bottomHomeImv = Utils.findRequiredViewAsType(source, R.id.bottom_home_imv, "field 'bottomHomeImv'", ImageView.class);
        target.bottomHomeTv = Utils.findRequiredViewAsType(source, R.id.bottom_home_tv, "field 'bottomHomeTv'", TextView.class);
        // Containers are looked up as plain views first, so the same view can be kept for listener
        // removal and cast for the field.
        view = Utils.findRequiredView(source, R.id.bottom_home, "field 'bottomHome' and method 'onClick'");
        target.bottomHome = Utils.castView(view, R.id.bottom_home, "field 'bottomHome'", LinearLayout.class);
        bottomHomeView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, then passes the view to onClick, which picks the tab by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bottomLoanImv = Utils.findRequiredViewAsType(source, R.id.bottom_loan_imv, "field 'bottomLoanImv'", ImageView.class);
        target.bottomLoanTv = Utils.findRequiredViewAsType(source, R.id.bottom_loan_tv, "field 'bottomLoanTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bottom_loan, "field 'bottomLoan' and method 'onClick'");
        target.bottomLoan = Utils.castView(view, R.id.bottom_loan, "field 'bottomLoan'", LinearLayout.class);
        bottomLoanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bottomPersonalImv = Utils.findRequiredViewAsType(source, R.id.bottom_personal_imv, "field 'bottomPersonalImv'", ImageView.class);
        target.bottomPersonalTv = Utils.findRequiredViewAsType(source, R.id.bottom_personal_tv, "field 'bottomPersonalTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bottom_personal, "field 'bottomPersonal' and method 'onClick'");
        target.bottomPersonal = Utils.castView(view, R.id.bottom_personal, "field 'bottomPersonal'", LinearLayout.class);
        bottomPersonalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.homePager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'homePager'", FrameLayout.class);
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared first, so a repeated unbind hits
        // the null check and throws instead of clearing twice.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomHomeImv = null;
        target.bottomHomeTv = null;
        target.bottomHome = null;
        target.bottomLoanImv = null;
        target.bottomLoanTv = null;
        target.bottomLoan = null;
        target.bottomPersonalImv = null;
        target.bottomPersonalTv = null;
        target.bottomPersonal = null;
        target.homePager = null;

        // Removing the listeners drops the views' references to the listeners, which in turn refer
        // to the activity.
        bottomHomeView.setOnClickListener(null);
        bottomHomeView = null;
        bottomLoanView.setOnClickListener(null);
        bottomLoanView = null;
        bottomPersonalView.setOnClickListener(null);
        bottomPersonalView = null;
    }
}
