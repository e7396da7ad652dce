/*
 * Test that starts MainActivity under Robolectric in a 360 by 1600 dp configuration. It waits
 * until the home list shows a product name and the first recommendation title has text, then
 * prints every visible text and banner page count in the window.
 */
package com.sydador.peas.peasmoney;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Starts the app (README's start command): MainActivity in Robolectric against the stand-in API
 * server, then prints what the home tab shows once it has filled.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class AppStart extends AppTestBase {

    /**
     * Depth-first walk that skips hidden views and their subtrees. A non-empty TextView prints its
     * text, and a ViewPager with an adapter prints its page count, e.g. "[banner: 3 pages]".
     */
    private static void print(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            out.append("[banner: ").append(((ViewPager) v).getAdapter().getCount()).append(" pages]\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        // setup drives the activity through create, start and resume, so its views exist before
        // the wait below.
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition holds only once a product row exists and the first recommendation title is
        // non-empty, so the print reflects filled data.
        idleMainUntil(() -> a.findViewById(R.id.list_item_product_name) != null
                && ((TextView) a.findViewById(R.id.recommend_title_first)).getText().length() > 0);
        StringBuilder out = new StringBuilder("==== MainActivity ====\n");
        print(a.getWindow().getDecorView(), out);
        System.out.println(out);
    }
}
