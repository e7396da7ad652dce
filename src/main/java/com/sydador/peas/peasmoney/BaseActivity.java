/*
 * Registers each page with the application when it is created and removes it when destroyed, so
 * exit() can finish every page still open.
 */
package com.sydador.peas.peasmoney;

import android.app.Activity;
import android.os.Bundle;

/**
 * 所有页面的基类：登记打开的页面，供 MyApplication.exit() 一并关闭
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
    }
}
