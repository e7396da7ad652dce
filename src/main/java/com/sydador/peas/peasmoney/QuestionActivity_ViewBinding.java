/*
 * Connects a QuestionActivity to its layout. The constructor looks up the title-bar views and
 * eight question/answer TextView pairs by resource id and stores them in the activity's fields. It
 * also attaches a click listener to each question view that forwards to the activity's onClick.
 * The question views are kept here as well, so unbind can detach those listeners. unbind nulls the
 * activity's fields and this object's references, and a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuestionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared, and unbind checks this
   * first.
   */
  private QuestionActivity target;

  /**
   * Each question view is kept in its own field besides the activity's, so unbind can still remove
   * its listener after the activity's field has been nulled.
   */
  private View questionTv1View;
  private View questionTv2View;
  private View questionTv3View;
  private View questionTv4View;
  private View questionTv5View;
  private View questionTv6View;
  private View questionTv7View;
  private View questionTv8View;
  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    // Stored before any lookup so the anonymous listeners and unbind act on the same target.
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent from the source
    // tree or the view is not of the stated type. A layout that drops any of these ids stops
    // binding at that point.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
    target.commonTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.common_title_layout_id, "field 'commonTitleLayoutId'", RelativeLayout.class);
    // Clickable views are first found untyped so the same View can be cast for the field, cached
    // for unbind and given the listener. The description names both the field and onClick for the
    // error message.
    view = Utils.findRequiredView(source, R.id.question_tv1, "field 'questionTv1' and method 'onClick'");
    target.questionTv1 = Utils.castView(view, R.id.question_tv1, "field 'questionTv1'", TextView.class);
    questionTv1View = view;
    // All eight question views share target.onClick, which receives the clicked view, so the
    // activity must use that view to tell the questions apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Answer views are only stored on the activity; they get no listener and are not cached here.
    target.answerTv1 = Utils.findRequiredViewAsType(source, R.id.answer_tv1, "field 'answerTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_tv2, "field 'questionTv2' and method 'onClick'");
    target.questionTv2 = Utils.castView(view, R.id.question_tv2, "field 'questionTv2'", TextView.class);
    questionTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerTv2 = Utils.findRequiredViewAsType(source, R.id.answer_tv2, "field 'answerTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_tv3, "field 'questionTv3' and method 'onClick'");
    target.questionTv3 = Utils.castView(view, R.id.question_tv3, "field 'questionTv3'", TextView.class);
    questionTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerTv3 = Utils.findRequiredViewAsType(source, R.id.answer_tv3, "field 'answerTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_tv4, "field 'questionTv4' and method 'onClick'");
    target.questionTv4 = Utils.castView(view, R.id.question_tv4, "field 'questionTv4'", TextView.class);
    questionTv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerTv4 = Utils.findRequiredViewAsType(source, R.id.answer_tv4, "field 'answerTv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_tv5, "field 'questionTv5' and method 'onClick'");
    target.questionTv5 = Utils.castView(view, R.id.question_tv5, "field 'questionTv5'", TextView.class);
    questionTv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerTv5 = Utils.findRequiredViewAsType(source, R.id.answer_tv5, "field 'answerTv5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_tv6, "field 'questionTv6' and method 'onClick'");
    target.questionTv6 = Utils.castView(view, R.id.question_tv6, "field 'questionTv6'", TextView.class);
    questionTv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerTv6 = Utils.findRequiredViewAsType(source, R.id.answer_tv6, "field 'answerTv6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_tv7, "field 'questionTv7' and method 'onClick'");
    target.questionTv7 = Utils.castView(view, R.id.question_tv7, "field 'questionTv7'", TextView.class);
    questionTv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerTv7 = Utils.findRequiredViewAsType(source, R.id.answer_tv7, "field 'answerTv7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_tv8, "field 'questionTv8' and method 'onClick'");
    target.questionTv8 = Utils.castView(view, R.id.question_tv8, "field 'questionTv8'", TextView.class);
    questionTv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.answerTv8 = Utils.findRequiredViewAsType(source, R.id.answer_tv8, "field 'answerTv8'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // Guards against a double unbind: the first call nulls this.target, so a second call throws
    // instead of acting on a cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any view is touched, so this object already reads as unbound while the rest
    // of the method runs.
    this.target = null;

    // Nulling the activity's fields lets the views be released, and any later use of them on the
    // activity ends in a NullPointerException.
    target.backIv = null;
    target.layoutBack = null;
    target.titleTv = null;
    target.rightTv = null;
    target.layoutRight = null;
    target.commonTitleLayoutId = null;
    target.questionTv1 = null;
    target.answerTv1 = null;
    target.questionTv2 = null;
    target.answerTv2 = null;
    target.questionTv3 = null;
    target.answerTv3 = null;
    target.questionTv4 = null;
    target.answerTv4 = null;
    target.questionTv5 = null;
    target.answerTv5 = null;
    target.questionTv6 = null;
    target.answerTv6 = null;
    target.questionTv7 = null;
    target.answerTv7 = null;
    target.questionTv8 = null;
    target.answerTv8 = null;

    // Removing each listener drops the anonymous listener that holds the activity through the
    // captured target, so the view no longer keeps the activity reachable. The cached view
    // reference is then cleared too.
    questionTv1View.setOnClickListener(null);
    questionTv1View = null;
    questionTv2View.setOnClickListener(null);
    questionTv2View = null;
    questionTv3View.setOnClickListener(null);
    questionTv3View = null;
    questionTv4View.setOnClickListener(null);
    questionTv4View = null;
    questionTv5View.setOnClickListener(null);
    questionTv5View = null;
    questionTv6View.setOnClickListener(null);
    questionTv6View = null;
    questionTv7View.setOnClickListener(null);
    questionTv7View = null;
    questionTv8View.setOnClickListener(null);
    questionTv8View = null;
  }
}
