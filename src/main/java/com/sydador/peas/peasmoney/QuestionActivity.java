/*
 * Shows eight questions, each with an answer view that a tap on the question shows or hides.
 * ButterKnife binds the views and sends all eight question clicks to one handler, which picks the
 * answer by the clicked view's id. The back layout finishes the page, and resume and pause are
 * reported to Umeng analytics.
 */
package com.sydador.peas.peasmoney;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

/**
 * 常见问题：点击问题展开或收起答案
 */
public class QuestionActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.layout_right)
    LinearLayout layoutRight;
    @BindView(R.id.common_title_layout_id)
    RelativeLayout commonTitleLayoutId;
    @BindView(R.id.question_tv1)
    TextView questionTv1;
    @BindView(R.id.answer_tv1)
    TextView answerTv1;
    @BindView(R.id.question_tv2)
    TextView questionTv2;
    @BindView(R.id.answer_tv2)
    TextView answerTv2;
    @BindView(R.id.question_tv3)
    TextView questionTv3;
    @BindView(R.id.answer_tv3)
    TextView answerTv3;
    @BindView(R.id.question_tv4)
    TextView questionTv4;
    @BindView(R.id.answer_tv4)
    TextView answerTv4;
    @BindView(R.id.question_tv5)
    TextView questionTv5;
    @BindView(R.id.answer_tv5)
    TextView answerTv5;
    @BindView(R.id.question_tv6)
    TextView questionTv6;
    @BindView(R.id.answer_tv6)
    TextView answerTv6;
    @BindView(R.id.question_tv7)
    TextView questionTv7;
    @BindView(R.id.answer_tv7)
    TextView answerTv7;
    @BindView(R.id.question_tv8)
    TextView questionTv8;
    @BindView(R.id.answer_tv8)
    TextView answerTv8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        titleTv.setText(R.string.question_title);
        // INVISIBLE keeps the right-hand slot's space in the title bar while hiding it.
        layoutRight.setVisibility(View.INVISIBLE);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each id listed here needs a matching case below, because a click from an id without a case
     * does nothing.
     */
    @OnClick({R.id.question_tv1, R.id.question_tv2, R.id.question_tv3, R.id.question_tv4,
            R.id.question_tv5, R.id.question_tv6, R.id.question_tv7, R.id.question_tv8})
    public void onClick(View view) {
        // Question n maps to answer n, for example a tap on question_tv3 toggles answerTv3, and
        // the other answers keep their state.
        switch (view.getId()) {
            case R.id.question_tv1:
                toggle(answerTv1);
                break;
            case R.id.question_tv2:
                toggle(answerTv2);
                break;
            case R.id.question_tv3:
                toggle(answerTv3);
                break;
            case R.id.question_tv4:
                toggle(answerTv4);
                break;
            case R.id.question_tv5:
                toggle(answerTv5);
                break;
            case R.id.question_tv6:
                toggle(answerTv6);
                break;
            case R.id.question_tv7:
                toggle(answerTv7);
                break;
            case R.id.question_tv8:
                toggle(answerTv8);
                break;
        }
    }

    /**
     * The answer's starting state comes from the layout, and each tap flips it.
     */
    private void toggle(TextView answer) {
        // A visible answer becomes GONE, so the rows below move up. Anything not VISIBLE,
        // including INVISIBLE, becomes VISIBLE.
        answer.setVisibility(answer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
