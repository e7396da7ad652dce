/*
 * Robolectric tests of ProductDetailActivity against the API server. Each test opens the screen
 * for a product id, waits for its data and compares the shown fields with the product record
 * fetched from the same details URL. They cover the splitting of rate and term, the toast for an
 * unknown id, and the term picker popup with its window dimming. The apply button is tested logged
 * out, where it leads to login, and logged in, where the server's printed APPLY line, the lender
 * web page and a refused second application are checked.
 */
package com.sydador.peas.peasmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ProductDetailTest extends AppTestBase {

    /**
     * The id goes in as the "id" extra. The wait ends when either the title is filled or a toast
     * has shown, so the helper also returns for ids the server rejects.
     */
    private static ProductDetailActivity detail(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", id);
        ProductDetailActivity d = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        idleMainUntil(() -> text(d, R.id.product_detail_product_title).length() > 0 || ShadowToast.shownToastCount() > 0);
        return d;
    }

    /**
     * serverData gives the data array of the details answer. Its first element is the product
     * record, and every expected value is read from it.
     */
    private static JSONObject product(String id) throws Exception {
        return serverData("https://www.loan-service.example/api/product/details/id?id=" + id).getJSONObject(0);
    }

    private static String text(ProductDetailActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void detailFillsEveryFieldFromTheServer() throws Exception {
        ProductDetailActivity d = detail("4");
        JSONObject p = product("4");
        assertEquals(p.getString("loaname"), text(d, R.id.product_detail_product_title));
        assertEquals("放款时间：" + p.getString("loantime"), text(d, R.id.product_detail_product_loan_time));
        assertEquals(p.getString("amount"), text(d, R.id.com_detail_money));
        // loanlimit is a comma list whose last item is the unit. The field must show the first
        // term followed by that unit; for example, "3,6,12,m" gives "3m".
        String[] terms = p.getString("loanlimit").split(",");
        assertEquals(terms[0] + terms[terms.length - 1], text(d, R.id.com_detail_time));
        assertEquals(p.getString("scope"), text(d, R.id.product_detail_product_scop));
        assertEquals(p.getString("limits"), text(d, R.id.product_detail_product_limits));
        // loanrate is split on "%". The part before it is the rate number, and the part after it
        // goes in front of the label; "0.05%day" gives "0.05" and "day利率(%)". For product 4 there
        // must be text after the percent sign, or rate[1] does not exist.
        String[] rate = p.getString("loanrate").split("%");
        assertEquals(rate[1] + "利率(%)", text(d, R.id.product_loan_rate_tv));
        assertEquals(rate[0], text(d, R.id.product_detail_product_loan_rate));
        assertEquals(p.getString("apply"), text(d, R.id.product_detail_product_loan_apply));
        assertEquals(p.getString("information"), text(d, R.id.product_detail_product_loan_information));

        // a rate given without "%" is shown whole under the bare label
        ProductDetailActivity plain = detail("26");
        assertEquals(product("26").getString("loanrate"), text(plain, R.id.product_detail_product_loan_rate));
        assertEquals("利率(%)", text(plain, R.id.product_loan_rate_tv));
    }

    @Test
    public void unknownProductToastsTheServersMessage() throws Exception {
        // An unknown id never fills the title, so here the helper's wait ends on the toast.
        detail("9999");
        // The message is read from the server's answer for the same URL, so the test does not
        // depend on its wording.
        String message = server("https://www.loan-service.example/api/product/details/id?id=9999").getString("message");
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void termPickerListsTermsWithUnitDimsAndSetsThePick() throws Exception {
        ProductDetailActivity d = detail("6");
        String[] terms = product("6").getString("loanlimit").split(",");
        // The last loanlimit item is the unit, not a term. The list therefore has one row fewer
        // than there are items, and each row is a term with the unit appended.
        String unit = terms[terms.length - 1];
        tap(d.findViewById(R.id.im_ll));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.loan_term_list);
        assertEquals(terms.length - 1, list.getAdapter().getCount());
        for (int i = 0; i < terms.length - 1; i++) {
            assertEquals(terms[i] + unit, list.getAdapter().getItem(i).toString());
        }
        // While the popup is open, the activity window is dimmed to alpha 0.5. The zero delta
        // makes this an exact match.
        assertEquals(0.5f, d.getWindow().getAttributes().alpha, 0f);
        // Position 1 picks the second term. The pick must be written to com_detail_time, the popup
        // must close and the window alpha must return to 1.
        list.performItemClick(null, 1, 1);
        assertEquals(terms[1] + unit, text(d, R.id.com_detail_time));
        assertFalse(popup.isShowing());
        assertEquals(1f, d.getWindow().getAttributes().alpha, 0f);

        // Opening the picker again and pressing anim_cancel must also close it and undo the
        // dimming, without any term being picked.
        tap(d.findViewById(R.id.im_ll));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.anim_cancel));
        assertFalse(popup.isShowing());
        assertEquals(1f, d.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void applyNotLoggedInOpensLogin() throws Exception {
        ProductDetailActivity d = detail("7");
        tap(d.findViewById(R.id.submit_application));
        // No login is stored in this test, so the apply tap is expected to make LoginActivity the
        // next started activity.
        startNext(d, LoginActivity.class);
    }

    @Test
    public void applyLoggedInPostsOnceAndOpensLenderPage() throws Exception {
        // The login is written straight into borrowdata. The uID and mobile stored here are the
        // values the apply request is later checked to carry.
        RuntimeEnvironment.getApplication().getSharedPreferences("borrowdata", 0).edit()
                .putString("mobile", "13600000021").putString("uID", "21").putBoolean("isLogin", false).commit();
        ProductDetailActivity d = detail("8");
        JSONObject p = product("8");
        ((EditText) d.findViewById(R.id.com_detail_money)).setText("4000");
        // serverPrints returns the server output tagged APPLY that is printed while the button is
        // tapped. The server prints its stored application map, whose key=value form is what the
        // contains checks below match, including its field name aumont for the typed amount.
        String printed = serverPrints(() -> tap(d.findViewById(R.id.submit_application)), "APPLY");
        // The test picks no term, so the expected loanlimit is whatever default the detail load
        // put on screen.
        String term = text(d, R.id.com_detail_time);
        for (String field : new String[]{"uid=21", "pid=8", "mobile=13600000021", "aumont=4000", "loanlimit=" + term,
                "loaname=" + p.getString("loaname"), "loantime=" + p.getString("loantime")}) {
            assertTrue(printed, printed.contains(field));
        }
        // The server's answer message is expected in the log under tag "=="; the wait ends once
        // the success message appears there.
        idleMainUntil(() -> ShadowLog.getLogsForTag("==").stream().anyMatch(l -> l.msg.equals("申请成功")));

        // After a successful application, the lender page must open with the product name as its
        // title and the product's url as the loaded address.
        CompanyInfoActivity web = startNext(d, CompanyInfoActivity.class);
        assertEquals(p.getString("loaname"), ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        WebView page = (WebView) web.findViewById(R.id.web_view);
        assertEquals(p.getString("url"), shadowOf(page).getLastLoadedUrl());
        ProgressBar progress = (ProgressBar) web.findViewById(R.id.web_progressBar);
        // The progress callbacks are driven by hand through the shadow's chrome client. A value of
        // 40 must reach the bar, and 100 must hide it.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(40, progress.getProgress());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, progress.getVisibility());
        // With two history entries the page can go back once. The first back tap must step back in
        // the web history, and only the second may finish the activity.
        shadowOf(page).pushEntryToHistory(p.getString("url"));
        shadowOf(page).pushEntryToHistory(p.getString("url") + "/form");
        tap(web.findViewById(R.id.company_info_back_btn));
        assertFalse(web.isFinishing());
        tap(web.findViewById(R.id.company_info_back_btn));
        assertTrue(web.isFinishing());

        // A second application for the same uid and pid is refused by the server, and the test
        // waits for that message in the log.
        tap(d.findViewById(R.id.submit_application));
        idleMainUntil(() -> ShadowLog.getLogsForTag("==").stream().anyMatch(l -> l.msg.equals("你已经申请过了")));
        assertTrue(ShadowLog.getLogsForTag("==").stream().anyMatch(l -> l.msg.equals("你已经申请过了")));
        // The test waits until threadRuns reports false for ProductDetailActivity and then asserts
        // it, so the test ends only after that work has stopped.
        idleMainUntil(() -> !threadRuns(ProductDetailActivity.class));
        assertFalse(threadRuns(ProductDetailActivity.class));
    }
}
