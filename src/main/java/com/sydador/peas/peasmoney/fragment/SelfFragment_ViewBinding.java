/*
 * Binds SelfFragment's phone text view and connects its question and about-us views to onClick
 * through debouncing listeners. unbind nulls the field and detaches both listeners. Each lookup
 * throws if its id is missing, and the phone view also throws if it is not a TextView.
 */
package com.sydador.peas.peasmoney.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydador.peas.peasmoney.R;

public class SelfFragment_ViewBinding implements Unbinder {
    private SelfFragment target;

    /**
     * Both click views are kept only so unbind can detach their listeners.
     */
    private View selfQuestionTvView;
    private View selfAboutUsTvView;

    @UiThread
    public SelfFragment_ViewBinding(final SelfFragment target, View source) {
        this.target = target;

        View view;
        target.selfPhoneTv = Utils.findRequiredViewAsType(source, R.id.self_phone_tv, "field 'selfPhoneTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.self_question_tv, "method 'onClick'");
        selfQuestionTvView = view;
        // Both views route to the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.self_about_us_tv, "method 'onClick'");
        selfAboutUsTvView = view;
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
        SelfFragment target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The bound field is cleared first, then each listener is removed so the views no longer
        // reference the fragment.
        target.selfPhoneTv = null;

        selfQuestionTvView.setOnClickListener(null);
        selfQuestionTvView = null;
        selfAboutUsTvView.setOnClickListener(null);
        selfAboutUsTvView = null;
    }
}
