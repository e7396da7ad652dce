/*
 * Personal tab shown while checkLogin's condition does not yet hand over to another page. It
 * inflates the login layout, binds it with ButterKnife, and opens LoginActivity from its button.
 * Each time the fragment becomes visible, on resume while not hidden or when it is unhidden, it
 * reads the IsLoginSet state. If that state is false and a listener is set, it calls successed.
 * Page start and end are reported to MobclickAgent on resume and pause.
 */
package com.sydador.peas.peasmoney.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydador.peas.peasmoney.IsLoginSet;
import com.sydador.peas.peasmoney.LoginActivity;
import com.sydador.peas.peasmoney.R;
import com.sydador.peas.peasmoney.listener.LoginSuccessListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 未登录时的个人页面，登录成功后通知切换到个人中心
 */
public class LoginFragment extends Fragment {

    /**
     * Optional. checkLogin does nothing while this is null, so set it before the fragment is
     * shown.
     */
    private LoginSuccessListener loginSuccessListener;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Kept so onDestroyView can release the bound views; onDestroyView assumes onCreateView
        // has run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void setOnLoginSuccessListener(LoginSuccessListener loginSuccessListener) {
        this.loginSuccessListener = loginSuccessListener;
    }

    @OnClick(R.id.login_fragment_btn)
    public void onClick(View view) {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * 已登录时交给监听者切换页面
     */
    private void checkLogin() {
        // A fresh IsLoginSet is built on every check, so the current state is read each time the
        // page becomes visible.
        if (!new IsLoginSet(getActivity()).getState() && loginSuccessListener != null) {
            loginSuccessListener.successed();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on show and hide but not when the fragment is resumed, which is
        // why onResume checks as well.
        if (!hidden) {
            checkLogin();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visible period is reported as one page.
        MobclickAgent.onPageStart(getClass().getName());
        // 隐藏时不切换，避免个人中心盖住其他标签页
        if (!isHidden()) {
            checkLogin();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
