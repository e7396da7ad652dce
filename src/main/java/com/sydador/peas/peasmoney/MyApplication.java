/*
 * Keeps a process-wide reference to itself and a list of the open pages, so exit can finish them
 * all. It also picks a failure message by network state.
 */
package com.sydador.peas.peasmoney;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.sydador.peas.peasmoney.utils.NetUtil;
import com.sydador.peas.peasmoney.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyApplication extends Application {
    private static MyApplication instance;
    private List<Activity> activityList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs, and pages call addActivity only after it.
        instance = this;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    //关闭所有打开的页面，退出应用
    public void exit() {
        // Iterates over a copy because finishing a page can lead to its onDestroy calling
        // removeActivity on the live list.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }

    //请求失败时提示：没有网络，或网络正常但请求失败
    public static void showResultToast(Context context, Call call, Exception e) {
        if (!NetUtil.isHasNet(context)) {
            ToastUtil.show(context, "网络不可用，请检查网络设置");
        } else {
            ToastUtil.show(context, "请求失败，请稍后重试");
        }
    }
}
