/*
 * Runs initView and then initData in onPostCreate, after the subclass's onCreate has set the
 * layout, so both can use the views.
 */
package com.sydador.peas.peasmoney;

import android.os.Bundle;

/**
 * 主页面基类：子类在 onCreate 中设置布局后，由这里依次调用 initView、initData
 */
public abstract class MainBaseActivity extends BaseActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();
}
