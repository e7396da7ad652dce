/*
 * OkGo string callback that shows a progress dialog in onBefore and dismisses it in onAfter. The
 * dialog is not dismissed by touches outside it. Subclasses still supply the success handling. No
 * dialog appears when the activity is null or already finishing.
 */
package com.sydador.peas.peasmoney.okhttp;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

/**
 * 请求时显示加载框的回调
 */
public abstract class LoadingDialogCallback extends StringCallback {
    private Activity activity;
    private ProgressDialog dialog;

    public LoadingDialogCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (activity != null && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onAfter(String s, Exception e) {
        super.onAfter(s, e);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared so a repeated onAfter finds nothing to dismiss and holds no stale dialog.
        dialog = null;
    }
}
