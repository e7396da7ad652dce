/*
 * Logged-in personal page. It shows the stored mobile number and opens the question or about-us
 * screen on click. The number is re-read from the "borrowdata" shared preferences under the key
 * "mobile" on every resume and each time the fragment is unhidden, so a newly saved value appears
 * the next time the page shows. Page start and end are reported to MobclickAgent.
 */
package com.sydador.peas.peasmoney.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydador.peas.peasmoney.AboutUsDetailActivity;
import com.sydador.peas.peasmoney.QuestionActivity;
import com.sydador.peas.peasmoney.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 已登录时的个人中心
 */
public class SelfFragment extends Fragment {

    @BindView(R.id.self_phone_tv)
    TextView selfPhoneTv;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_self, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void showMobile() {
        // A missing key yields the empty string, which clears the text. This needs an attached
        // activity, and it is called only from onResume and onHiddenChanged.
        String mobile = getActivity().getSharedPreferences("borrowdata", Context.MODE_PRIVATE).getString("mobile", "");
        selfPhoneTv.setText(mobile);
    }

    @OnClick({R.id.self_question_tv, R.id.self_about_us_tv})
    public void onClick(View view) {
        // Only the two bound ids reach this method; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.self_question_tv:
                startActivity(new Intent(getActivity(), QuestionActivity.class));
                break;
            case R.id.self_about_us_tv:
                startActivity(new Intent(getActivity(), AboutUsDetailActivity.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged is not called for the first display, so onResume also calls showMobile.
        if (!hidden) {
            showMobile();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; assumes onCreateView ran and bound them.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        showMobile();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
