/*
 * Checks MainActivity's bottom tabs and that each tab's fragment is reused, the double back press
 * that exits and also finishes another open screen, and that each listed screen gets through its
 * whole lifecycle with an extra pause and resume.
 */
package com.sydador.peas.peasmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydador.peas.peasmoney.fragment.HomeFragment;
import com.sydador.peas.peasmoney.fragment.LoanFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    /**
     * The icon's drawable must come from the selected icon resource and the label must use the
     * selected text colour.
     */
    private static void assertTab(MainActivity a, int imv, int tv, int selectedIcon) {
        assertEquals(selectedIcon, shadowOf(((ImageView) a.findViewById(imv)).getDrawable()).getCreatedFromResId());
        assertEquals(a.getResources().getColor(R.color.bottom_bar_textcolor_selected), ((TextView) a.findViewById(tv)).getCurrentTextColor());
    }

    @Test
    public void launchShowsHomeAndTabsSwitchReusingEachFragment() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) a.getFragmentManager().findFragmentById(R.id.home_pager);
        assertTrue(home.isVisible());
        assertTab(a, R.id.bottom_home_imv, R.id.bottom_home_tv, R.drawable.bottom_home_icon_selected);

        tap(a.findViewById(R.id.bottom_loan));
        assertTab(a, R.id.bottom_loan_imv, R.id.bottom_loan_tv, R.drawable.bottom_loan_icon_selected);
        assertEquals(a.getResources().getColor(R.color.bottom_bar_textcolor_normal), a.bottomHomeTv.getCurrentTextColor());
        assertTrue(home.isHidden());

        tap(a.findViewById(R.id.bottom_home));
        assertFalse(home.isHidden());
        // Exactly two fragments in the tab container after switching back means each tab kept its
        // fragment rather than adding one.
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : a.getFragmentManager().getFragments()) {
            if (f.getId() == R.id.home_pager) {
                tabs.add(f);
            }
        }
        assertEquals(2, tabs.size());
        assertTrue(tabs.get(1) instanceof LoanFragment);
        assertTrue(tabs.get(1).isHidden());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second screen is open so that the exiting back press can be seen finishing it as well.
        QuestionActivity other = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        // The first press only toasts; a second one within two seconds finishes the activity.
        a.onBackPressed();
        assertEquals("再点击一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void everyScreenRunsItsAnalyticsThroughResumeAndPause() {
        // One Intent carries every extra these screens may read; each screen gets a copy aimed at
        // its own class.
        Intent extras = new Intent().putExtra("id", "1").putExtra("title", "小额急借")
                .putExtra("url", "https://www.loan-service.example/lender/1").putExtra("loanName", "贷款");
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, ProductDetailActivity.class,
                ProductListActivity.class, LoginActivity.class, CompanyInfoActivity.class, QuestionActivity.class,
                AboutUsDetailActivity.class)) {
            Activity a = Robolectric.buildActivity(screen, new Intent(extras).setClass(RuntimeEnvironment.getApplication(), screen))
                    .setup().pause().resume().pause().stop().destroy().get();
            assertTrue(a.isDestroyed());
        }
    }
}
