/*
 * Robolectric tests of the personal tab of MainActivity. Each test builds the activity, taps
 * bottom_personal and checks which fragment is visible in home_pager. They then follow taps from
 * that fragment into the login, about-us and FAQ screens. The logged-in case is prepared through
 * the borrowdata shared preferences and IsLoginSet before the tab is opened.
 */
package com.sydador.peas.peasmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sydador.peas.peasmoney.fragment.LoginFragment;
import com.sydador.peas.peasmoney.fragment.SelfFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PersonalTabTest extends AppTestBase {

    /**
     * Returns the first fragment in the home_pager container that is currently visible, or null
     * when none is. On null, an instanceof assertion fails instead of throwing.
     */
    static Fragment visibleTab(MainActivity a) {
        for (Fragment f : a.getFragmentManager().getFragments()) {
            if (f.getId() == R.id.home_pager && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /**
     * The phone is stored under "mobile" before IsLoginSet runs, so the activity built by setup()
     * already holds the number when the tab is tapped. commit() writes at once, so there is no
     * delay before the tap.
     */
    static MainActivity loggedInPersonalTab(String mobile) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.getSharedPreferences("borrowdata", 0).edit().putString("mobile", mobile).commit();
        new IsLoginSet(a).setState();
        tap(a.findViewById(R.id.bottom_personal));
        return a;
    }

    @Test
    public void notLoggedInShowsLoginWhichHandsOverToSelfOnceLoggedIn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        tap(a.findViewById(R.id.bottom_personal));
        assertTrue(visibleTab(a) instanceof LoginFragment);

        tap(a.findViewById(R.id.login_fragment_btn));
        logIn(startNext(a, LoginActivity.class), "13900000001");
        // The swap to SelfFragment is expected only after MainActivity goes through pause and
        // resume and the main looper has run its queued work.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(visibleTab(a) instanceof SelfFragment);
        assertEquals("13900000001", ((TextView) a.findViewById(R.id.self_phone_tv)).getText().toString());
    }

    @Test
    public void loggedInShowsSelfWithStoredPhone() {
        MainActivity a = loggedInPersonalTab("13900000002");
        assertTrue(visibleTab(a) instanceof SelfFragment);
        assertEquals("13900000002", ((TextView) a.findViewById(R.id.self_phone_tv)).getText().toString());
    }

    @Test
    public void aboutUsFromSelfFillsFromTheServer() throws Exception {
        MainActivity a = loggedInPersonalTab("13900000004");
        tap(a.findViewById(R.id.self_about_us_tv));
        AboutUsDetailActivity about = startNext(a, AboutUsDetailActivity.class);
        // The expected title and content come from the server's own about record for this form.
        // The test follows the data the server holds rather than fixed strings.
        JSONObject data = server("https://www.api-service.example/api/product/abouts/form/lbwdyyb").getJSONObject("data");
        TextView name = (TextView) about.findViewById(R.id.about_us_app_name);
        // The about screen fills asynchronously. Waiting for a non-empty name keeps the comparison
        // from running before the answer arrives.
        idleMainUntil(() -> name.getText().length() > 0);
        assertEquals(data.getString("title"), name.getText().toString());
        assertEquals(data.getString("content"), ((TextView) about.findViewById(R.id.about_us_app_message)).getText().toString());
    }

    @Test
    public void faqFromSelfShowsAndHidesEachAnswer() {
        MainActivity a = loggedInPersonalTab("13900000003");
        tap(a.findViewById(R.id.self_question_tv));
        QuestionActivity faq = startNext(a, QuestionActivity.class);
        int[] questions = {R.id.question_tv1, R.id.question_tv2, R.id.question_tv3, R.id.question_tv4,
                R.id.question_tv5, R.id.question_tv6, R.id.question_tv7, R.id.question_tv8};
        int[] answers = {R.id.answer_tv1, R.id.answer_tv2, R.id.answer_tv3, R.id.answer_tv4,
                R.id.answer_tv5, R.id.answer_tv6, R.id.answer_tv7, R.id.answer_tv8};
        // Each of the eight questions is checked on its own: the answer starts hidden, one tap
        // shows it and a second tap hides it. The click must therefore toggle visibility, not only
        // show the answer.
        for (int i = 0; i < 8; i++) {
            View answer = faq.findViewById(answers[i]);
            assertEquals(View.GONE, answer.getVisibility());
            tap(faq.findViewById(questions[i]));
            assertEquals(View.VISIBLE, answer.getVisibility());
            tap(faq.findViewById(questions[i]));
            assertEquals(View.GONE, answer.getVisibility());
        }
    }
}
