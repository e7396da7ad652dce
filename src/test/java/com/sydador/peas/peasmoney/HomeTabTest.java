/*
 * Drives MainActivity's home tab against the API server and compares what it shows with the
 * server's own JSON answers. It covers the paged product list, the banner pager and its dots, the
 * category grid, today's two picks, the status bar colour as the list scrolls, and the toasts
 * shown when requests fail. Each test starts from home(), which waits for all four home sections,
 * so later checks do not race the background requests.
 */
package com.sydador.peas.peasmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apiserver.ApiServer;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.sydador.peas.peasmoney.model.ProductInfo;
import com.sydador.peas.peasmoney.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeTabTest extends AppTestBase {
    private static final String LOAN_API = "https://www.loan-api.example/api/";

    /**
     * Returns once the list has rows, the first pick has a title and both the banner pager and the
     * category grid have adapters; if the 15 s wait runs out it returns anyway and the test's own
     * checks fail.
     */
    private static MainActivity home() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleMainUntil(() -> products(list(a)).getItemCount() > 0
                && ((TextView) a.findViewById(R.id.recommend_title_first)).getText().length() > 0
                && ((ViewPager) a.findViewById(R.id.id_viewpager)).getAdapter() != null
                && ((GridView) a.findViewById(R.id.classfly_gridview)).getAdapter() != null);
        return a;
    }

    private static LRecyclerView list(MainActivity a) {
        return (LRecyclerView) a.findViewById(R.id.home_pager_recyclerview);
    }

    /**
     * Looks only at views attached to the list, footer included, for one whose text contains the
     * given text.
     */
    private static boolean shows(LRecyclerView list, String text) {
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void productListPagesToTheEndShowsRowsAndOpensDetails() throws Exception {
        MainActivity a = home();
        LRecyclerView list = list(a);
        JSONArray page1 = serverData(LOAN_API + "product/index?pid=1&page=1&form=lbwdyyb");
        assertEquals(page1.length(), products(list).getItemCount());
        // Each scroll to the end loads one more page; 20 and 23 are the totals after pages 2 and
        // 3.
        scrollToEnd(list, 20);
        scrollToEnd(list, 23);
        // page 4 answers status 400: paging ends and further scrolls load nothing
        idleMainUntil(() -> {
            // The swipe is repeated on every poll until the footer shows the end text.
            list.scrollBy(0, 100000);
            return shows(list, "已经全部为你呈现了");
        });
        assertTrue(shows(list, "已经全部为你呈现了"));
        // One more swipe after the end must load nothing, so the count stays at 23.
        list.scrollBy(0, 100000);
        assertEquals(23, products(list).getItemCount());

        list.scrollToPosition(0);
        // Waits until rows are laid out again at the top before reading them.
        idleMainUntil(() -> list.getChildCount() > 3);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.list_item_product_name) == null) {
                continue;
            }
            // The wrapping adapter puts two rows ahead of the first product, so position minus 2
            // is the product's index.
            ProductInfo p = products(list).getDataList().get(list.getChildAdapterPosition(row) - 2);
            assertEquals(p.getLoaname(), text(row, R.id.list_item_product_name));
            assertEquals("可贷额度：" + p.getScope(), text(row, R.id.list_item_product_scope));
            // The rate must hold text after "%", or rate[1] throws; for "0.05%d", rate[0] is
            // "0.05" and rate[1] is "d", so the row reads "d利率：0.05%".
            String[] rate = p.getLoanrate().split("%");
            assertEquals(rate[1] + "利率：" + rate[0] + "%", text(row, R.id.list_item_product_rate));
            // A hot flag of "0" hides the icon; any other value shows it.
            assertEquals("0".equals(p.getHot()) ? View.GONE : View.VISIBLE,
                    row.findViewById(R.id.list_item_product_hot_icon).getVisibility());
        }
        ProductInfo first = products(list).getDataList().get(0);
        tapRow(list, first);
        ProductDetailActivity detail = startNext(a, ProductDetailActivity.class);
        assertEquals(first.getId(), detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void bannerHasADotPerPageTurnsEvery3sAndOpensItsProduct() throws Exception {
        MainActivity a = home();
        JSONArray banners = serverData(LOAN_API + "shuing?form=lbwdyyb");
        ViewPager pager = (ViewPager) a.findViewById(R.id.id_viewpager);
        LinearLayout dots = (LinearLayout) a.findViewById(R.id.point_group);
        assertEquals(banners.length(), pager.getAdapter().getCount());
        assertEquals(banners.length(), dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());

        // Timing starts after home() returns, so part of the turn interval may already have
        // passed; only 2000 ms is therefore required.
        long start = System.currentTimeMillis();
        idleMainUntil(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(System.currentTimeMillis() - start >= 2000);
        // The enabled dot follows the current page.
        assertTrue(dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());

        // The first attached page is banner 0; its tap passes the banner's "url" value as the "id"
        // extra.
        tap(pager.getChildAt(0));
        ProductDetailActivity detail = startNext(a, ProductDetailActivity.class);
        assertEquals(banners.getJSONObject(0).getString("url"), detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void categoriesTitleHotSectionFillGridAndListTheirProducts() throws Exception {
        MainActivity a = home();
        JSONArray menu = serverData(LOAN_API + "shuing/menulist?pid=0&form=lbwdyyb");
        // The hot section title comes from the first menu entry, while grid cell 0 opens the
        // second.
        assertEquals(menu.getJSONObject(0).getString("title"), text(a.getWindow().getDecorView(), R.id.hot_tv));
        GridView grid = (GridView) a.findViewById(R.id.classfly_gridview);
        assertEquals(5, grid.getAdapter().getCount());
        JSONObject category = menu.getJSONObject(1);
        // right after a pull to refresh, before the categories answer again, a tap opens the one shown
        list(a).refresh();
        // Calls the grid's item click listener directly, with no cell view.
        grid.performItemClick(null, 0, 0);
        ProductListActivity listScreen = startNext(a, ProductListActivity.class);
        assertEquals(category.getString("id"), listScreen.getIntent().getStringExtra("id"));
        assertEquals(category.getString("title"), text(listScreen.getWindow().getDecorView(), R.id.title_tv));

        LRecyclerView list = (LRecyclerView) listScreen.findViewById(R.id.product_list_recyclerview);
        int total = 0;
        // Asks the server page by page until a status other than 200, summing the data lengths
        // into the category's product count.
        for (int page = 1; ; page++) {
            JSONObject answer = server("https://api.loanapp.example/api/product/index?form=lbwdyyb&pid="
                    + category.getString("id") + "&page=" + page);
            if (answer.getInt("status") != 200) {
                break;
            }
            total += answer.getJSONArray("data").length();
        }
        // More than 10 products are needed so that at least one load after the first page of 10
        // takes place.
        assertTrue(total > 10);
        idleMainUntil(() -> products(list).getItemCount() == 10);
        scrollToEnd(list, total);
        ProductInfo last = products(list).getDataList().get(total - 1);
        tapRow(list, last);
        // the last product has a rate without "%" and a short hot flag; its row shows the whole rate
        assertTrue(shows(list, "利率：" + last.getLoanrate() + "%"));
        assertEquals(last.getId(), startNext(listScreen, ProductDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void todaysPicksFillTwoCardsThatOpenTheirProducts() throws Exception {
        MainActivity a = home();
        JSONArray picks = serverData(LOAN_API + "shuing/todays?form=lbwdyyb");
        View root = a.getWindow().getDecorView();
        assertEquals(picks.getJSONObject(0).getString("loaname"), text(root, R.id.recommend_title_first));
        assertEquals(picks.getJSONObject(1).getString("loaname"), text(root, R.id.recommend_title_second));
        assertEquals(picks.getJSONObject(1).getString("scope"), text(root, R.id.recommend_scope_second));
        tap(a.findViewById(R.id.recommend_item_rl_second));
        ProductDetailActivity detail = startNext(a, ProductDetailActivity.class);
        assertEquals(picks.getJSONObject(1).getString("id"), detail.getIntent().getStringExtra("id"));
        assertEquals(picks.getJSONObject(1).getString("loaname"), detail.getIntent().getStringExtra("title"));
    }

    @Test
    public void statusBarBlendsToTitleColourOverTheBannerHeight() throws Exception {
        MainActivity a = home();
        int title = a.getResources().getColor(R.color.pager_title_color);
        // With a screen height of 800 the banner is 200 high; a scroll of 100 gives alpha 0.5,
        // half way from transparent to the title colour.
        int bannerHeight = Utils.getScreenH(a) / 4;
        list(a).scrollBy(0, bannerHeight / 2);
        float alpha = (float) (bannerHeight / 2) / bannerHeight;
        assertEquals(ColorUtils.blendARGB(0, title, alpha), a.getWindow().getStatusBarColor());
        // Past the banner height the status bar holds the title colour itself.
        list(a).scrollBy(0, bannerHeight);
        assertEquals(title, a.getWindow().getStatusBarColor());
    }

    @Test
    public void failedRequestToastsFailureOrNoNetwork() throws Exception {
        MainActivity a = home();
        // With the server stopped the refresh fails and shows the failure toast; finally restarts
        // the server for the tests that follow.
        ApiServer.stop();
        try {
            list(a).refresh();
            idleMainUntil(() -> "请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());

            ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network makes the next refresh show the other toast, whose different text
            // lets the wait tell the two cases apart.
            shadowOf(cm).setActiveNetworkInfo(null);
            list(a).refresh();
            idleMainUntil(() -> "网络不可用，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        } finally {
            ApiServer.start();
        }
    }
}
