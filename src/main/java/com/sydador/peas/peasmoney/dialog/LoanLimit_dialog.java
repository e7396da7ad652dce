/*
 * Popup listing loan term labels. The constructor inflates the layout and fills its ListView with
 * each item's loanLimitItem string through a plain ArrayAdapter. It attaches the caller's click
 * listener to the cancel view only. The other methods pass straight through to the wrapped
 * PopupWindow, so callers place, dismiss and observe it through this class.
 */
package com.sydador.peas.peasmoney.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sydador.peas.peasmoney.R;
import com.sydador.peas.peasmoney.model.ProductDialogItem;

import java.util.ArrayList;

/**
 * 借款期限选择弹窗，从底部弹出。
 * 包装 PopupWindow 而不继承：android-all 里还有 showAtLocation(IBinder, ...)，
 * 调用方传入泛型的 findViewById(...) 时会产生重载歧义。
 */
public class LoanLimit_dialog {

    /**
     * Created once in the constructor and never replaced, so every pass-through method acts on the
     * same popup.
     */
    private PopupWindow popupWindow;

    public LoanLimit_dialog(Activity context, ArrayList<ProductDialogItem> items, View.OnClickListener itemsOnClick) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loan_limit, null);
        // Labels keep the order of items, and an empty items list gives an empty list view.
        ArrayList<String> terms = new ArrayList<String>();
        for (ProductDialogItem item : items) {
            terms.add(item.loanLimitItem);
        }
        ListView listView = (ListView) view.findViewById(R.id.loan_term_list);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_loan_term, terms));
        view.findViewById(R.id.anim_cancel).setOnClickListener(itemsOnClick);

        // Spans the full width, takes the content's height, and is focusable so it receives
        // touches and the back key while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // 设置背景后点击外部才能关闭弹窗
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Gives callers the inflated view so they can look up views inside the popup themselves.
     */
    public View getContentView() {
        return popupWindow.getContentView();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
