/*
 * Drives the loan tab of MainActivity, its paged product list and its amount and sort filter
 * panels, comparing the product names shown with the server's lists. openLoanTab() sets the three
 * fields and every test calls it first; the helpers read those fields, so they need it to have
 * run.
 */
package com.sydador.peas.peasmoney;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.sydador.peas.peasmoney.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LoanTabTest extends AppTestBase {
    private static final String MARKET = "https://www.loan-market.example/api/product/";

    private ActivityController<MainActivity> screen;
    private MainActivity a;
    private LRecyclerView list;

    /**
     * Taps the loan tab, then waits until the list has rows and both filter grids have adapters.
     */
    private void openLoanTab() throws InterruptedException {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        a = screen.get();
        tap(a.findViewById(R.id.bottom_loan));
        list = (LRecyclerView) a.findViewById(R.id.fragment_loan_list_recyclerview);
        idleMainUntil(() -> products(list).getItemCount() > 0 && grid(R.id.filter_amount_gridview).getAdapter() != null
                && grid(R.id.filter_sort_gridview).getAdapter() != null);
    }

    private GridView grid(int id) {
        return (GridView) a.findViewById(id);
    }

    private String label(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the adapter's data in order, rows not scrolled into view included.
     */
    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (ProductInfo p : products(list).getDataList()) {
            names.add(p.getLoaname());
        }
        return names;
    }

    private static List<String> names(String url) throws Exception {
        List<String> names = new ArrayList<>();
        JSONArray data = serverData(url);
        for (int i = 0; i < data.length(); i++) {
            names.add(data.getJSONObject(i).getString("loaname"));
        }
        return names;
    }

    /**
     * Waits up to 15 s for the names in order, then asserts so that a timeout reports both lists.
     */
    private void waitFor(List<String> expected) throws InterruptedException {
        idleMainUntil(() -> shown().equals(expected));
        assertEquals(expected, shown());
    }

    @Test
    public void amountFilterIsKeptAcrossPagingAndRefresh() throws Exception {
        openLoanTab();
        // ids=0 is the unfiltered list: grid cell 0 later returns to it and sets the label to the
        // all-amounts text.
        assertEquals(names(MARKET + "productions?ids=0&page=1"), shown());
        List<String> twoPages = names(MARKET + "productions?ids=0&page=1");
        twoPages.addAll(names(MARKET + "productions?ids=0&page=2"));
        scrollToEnd(list, twoPages.size());
        assertEquals(twoPages, shown());

        tap(a.findViewById(R.id.filter_amount_ll));
        assertEquals(View.VISIBLE, grid(R.id.filter_amount_gridview).getVisibility());
        // Opening a filter panel also shows the transparent overlay behind it.
        assertEquals(View.VISIBLE, a.findViewById(R.id.fragment_loan_transparent_iv).getVisibility());
        JSONArray amounts = serverData(MARKET + "lamount");
        // The grid lists the server's brackets in order, so cell index equals JSON index; the last
        // one is picked.
        int pick = amounts.length() - 1;
        JSONObject bracket = amounts.getJSONObject(pick);
        // The pick closes the grid, sets the label to the bracket title and reloads page 1 with
        // ids set to the bracket id.
        grid(R.id.filter_amount_gridview).performItemClick(null, pick, pick);
        List<String> filtered = names(MARKET + "productions?page=1&ids=" + bracket.getString("id"));
        waitFor(filtered);
        assertEquals(bracket.getString("title"), label(R.id.filter_amount_tv));
        assertEquals(View.GONE, grid(R.id.filter_amount_gridview).getVisibility());

        // the bracket has one page: paging asks for its page 2, which ends the list
        list.scrollBy(0, 100000);
        // A condition that is never true just runs the looper for 1000 ms, so a late answer would
        // show before the check.
        idleMainUntil(() -> false, 1000);
        assertEquals(filtered, shown());
        // A refresh keeps the bracket filter.
        list.refresh();
        idleMainUntil(() -> false, 1000);
        assertEquals(filtered, shown());

        tap(a.findViewById(R.id.filter_amount_ll));
        grid(R.id.filter_amount_gridview).performItemClick(null, 0, 0);
        waitFor(names(MARKET + "productions?ids=0&page=1"));
        assertEquals("所有", label(R.id.filter_amount_tv));

        // a pick right after a pull to refresh, before the menus answer again, reads the grid shown
        list.refresh();
        grid(R.id.filter_amount_gridview).performItemClick(null, pick, pick);
        assertEquals(bracket.getString("title"), label(R.id.filter_amount_tv));
        // Lets the requests started by the refresh and the pick answer before the test ends.
        idleMainUntil(() -> false, 1000);
    }

    @Test
    public void leavingWhileThePageAndMenusLoadCancelsThem() throws Exception {
        openLoanTab();
        // Destroys the screen right after a refresh starts; the test passes if the late answers
        // throw nothing during the next second.
        list.refresh();
        screen.pause().stop().destroy();
        idleMainUntil(() -> false, 1000);
    }

    @Test
    public void sortFilterListsBySortAcrossPagingAndPanelsClose() throws Exception {
        openLoanTab();
        JSONArray sorts = serverData(MARKET + "screen?form=lbwdyyb");
        // The sort grid shows one cell fewer than the server lists, yet cell 0 is the server's
        // entry 0.
        assertEquals(sorts.length() - 1, grid(R.id.filter_sort_gridview).getAdapter().getCount());
        tap(a.findViewById(R.id.filter_sort_ll));
        JSONObject sort = sorts.getJSONObject(0);
        grid(R.id.filter_sort_gridview).performItemClick(null, 0, 0);
        // A sort lists through the index call with pid set to the sort id; the page number is
        // appended.
        String url = MARKET + "index?form=lbwdyyb&pid=" + sort.getString("id") + "&page=";
        List<String> page1 = names(url + 1);
        waitFor(page1);
        assertEquals(sort.getString("title"), label(R.id.filter_sort_tv));
        // Picking a sort resets the amount label to its default text.
        assertEquals(a.getString(R.string.loan_pager_filter_amount), label(R.id.filter_amount_tv));
        List<String> twoPages = new ArrayList<>(page1);
        twoPages.addAll(names(url + 2));
        scrollToEnd(list, twoPages.size());
        assertEquals(twoPages, shown());
        // A refresh returns to page 1 of the same sort.
        list.refresh();
        waitFor(page1);

        tap(a.findViewById(R.id.filter_amount_ll));
        // Tapping the overlay closes the open panel and hides the overlay.
        tap(a.findViewById(R.id.fragment_loan_transparent_iv));
        assertEquals(View.GONE, grid(R.id.filter_amount_gridview).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fragment_loan_transparent_iv).getVisibility());

        tap(a.findViewById(R.id.filter_sort_ll));
        assertEquals(View.VISIBLE, grid(R.id.filter_sort_gridview).getVisibility());
        // Switching to the home tab closes the sort panel too.
        tap(a.findViewById(R.id.bottom_home));
        assertEquals(View.GONE, grid(R.id.filter_sort_gridview).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fragment_loan_transparent_iv).getVisibility());
    }
}
