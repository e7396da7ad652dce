// Stand-in for ImmersionBar (com.gyf.barlibrary): sets the status bar colour of an activity.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {
    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<Activity, ImmersionBar>();

    private final WeakReference<Activity> activityRef;
    private int statusBarColor = Color.TRANSPARENT;

    private ImmersionBar(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    public static ImmersionBar with(Activity activity) {
        synchronized (BARS) {
            ImmersionBar bar = BARS.get(activity);
            if (bar == null) {
                bar = new ImmersionBar(activity);
                BARS.put(activity, bar);
            }
            return bar;
        }
    }

    public ImmersionBar statusBarColor(int colorRes, float alpha) {
        int color = resolve(colorRes);
        float scale = Math.max(0f, Math.min(1f, alpha));
        statusBarColor = ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * scale));
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes, int toColorRes, float alpha) {
        statusBarColor = ColorUtils.blendARGB(resolve(colorRes), resolve(toColorRes), alpha);
        return this;
    }

    public void init() {
        Activity activity = activityRef.get();
        // Below API 21 this stub leaves the window untouched, while the library also tints the
        // status bar on API 19.
        if (activity == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
    }

    private int resolve(int colorRes) {
        Activity activity = activityRef.get();
        if (activity == null) {
            throw new IllegalStateException("Activity is gone");
        }
        return ContextCompat.getColor(activity, colorRes);
    }
}
