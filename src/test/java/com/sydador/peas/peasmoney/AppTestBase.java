package com.sydador.peas.peasmoney;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.sydador.peas.peasmoney.adapter.ProductListAdapter;
import com.sydador.peas.peasmoney.model.ProductInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Shared set-up of the app's tests: the stand-in API server (started once per JVM) and helpers to let the
 * app's background requests answer on the paused main looper.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {

    /** In @Before, not @BeforeClass: the server must serve TLS from Robolectric's Conscrypt, installed per test. */
    @Before
    public void startServer() throws Exception {
        // Runs before every test, so a test that stops the server (HomeTabTest) still leaves it
        // serving for the next one.
        ApiServer.start();
    }

    /** Lets background threads run while the main looper executes what they post. */
    static void idleMainUntil(BooleanSupplier done) throws InterruptedException {
        idleMainUntil(done, 15000);
    }

    /**
     * Polls every 20 ms until done holds or millis pass. A timeout returns silently, so callers
     * assert the condition again afterwards. With done always false it just runs the looper for
     * the whole span: 1000 ms is about 50 rounds.
     */
    static void idleMainUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Sleeping first gives background threads time to post; idle() then runs what they
            // posted on the paused main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps a view the way a user does and lets the main looper run what the tap posts. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks that the last screen opened from an activity is the given one, and starts it. */
    static <T extends Activity> T startNext(Activity from, Class<T> screen) {
        // Robolectric pops this intent from the queue, so a second call sees the next one. If
        // nothing was started it returns null, and getComponent() fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The server's own answer, to compare what the app shows with. */
    static JSONObject server(String url) throws Exception {
        // A plain client, not the app's, so the expected values come straight from the server;
        // try-with-resources closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    static JSONArray serverData(String url) throws Exception {
        return server(url).getJSONArray("data");
    }

    static ProductListAdapter products(LRecyclerView list) {
        // LRecyclerView wraps the app's adapter to add header and footer rows; the product data
        // sits in the inner adapter.
        return (ProductListAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
    }

    /** Scrolls a list to its end, as a user's swipe does, and waits for what that loads. */
    static void scrollToEnd(LRecyclerView list, int expectedCount) throws InterruptedException {
        list.scrollBy(0, 100000);
        idleMainUntil(() -> products(list).getItemCount() == expectedCount);
    }

    /** Taps the row of a product list that shows the given product, scrolling it into view. */
    static void tapRow(LRecyclerView list, ProductInfo product) throws InterruptedException {
        // Adapter rows minus products minus the one footer gives the header rows. With 26 rows and
        // 23 products that is 2, so product 5 sits at position 7.
        int rowsBefore = list.getAdapter().getItemCount() - products(list).getItemCount() - 1;
        list.scrollToPosition(rowsBefore + products(list).getDataList().indexOf(product));
        // The scroll lays out its rows on the looper, so the row may not be bound yet.
        idleMainUntil(() -> row(list, product) != null);
        tap(row(list, product));
    }

    private static View row(LRecyclerView list, ProductInfo product) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.list_item_product_name);
            // Matches by product name, so the first row with an equal name is the one returned.
            if (title != null && title.getText().toString().equals(product.getLoaname())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether a thread still runs code of the given screen, such as one of its request runnables. */
    static boolean threadRuns(Class<?> screen) {
        // The "$" suffix matches only nested and anonymous classes of the screen, such as its
        // Runnables, not frames of the screen class itself.
        return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(frame -> frame.getClassName().startsWith(screen.getName() + "$"));
    }

    /** Runs an action and returns what the stand-in server printed meanwhile (its SMS, applications). */
    static String serverPrints(Runnable action, String expected) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Autoflush puts each print in the buffer at once; UTF-8 matches the decoding below.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            action.run();
            // If expected never appears, this waits the full 15 s and returns whatever was
            // printed.
            idleMainUntil(() -> new String(printed.toByteArray(), UTF_8).contains(expected));
        } finally {
            // Restored in finally, so a failing action doesn't leave System.out captured for later
            // tests.
            System.setOut(stdout);
        }
        return new String(printed.toByteArray(), UTF_8);
    }

    /** Asks for a code on the login screen, as the host's phone, and returns the code the server sent. */
    static String requestCode(LoginActivity login, String phone) throws Exception {
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Derives a device id from the phone: "13700000011" gives "86" + "00000011" + "7" =
        // "86000000117". The phone needs at least 3 characters.
        shadowOf(login.getSystemService(TelephonyManager.class)).setDeviceId("86" + phone.substring(3) + "7");
        ((EditText) login.findViewById(R.id.et_phone_ac)).setText(phone);
        String sms = serverPrints(() -> tap(login.findViewById(R.id.ver_btn_ac)), "SMS " + phone);
        // The server prints "SMS <phone> <six digits>"; only a code for this phone counts.
        Matcher code = Pattern.compile("SMS " + phone + " (\\d{6})").matcher(sms);
        assertTrue(sms, code.find());
        return code.group(1);
    }

    static void logIn(LoginActivity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.et_verification_code_ac)).setText(requestCode(login, phone));
        tap(login.findViewById(R.id.login_btn_ac));
        // Success finishes the login screen. On failure this waits out the full 15 s before the
        // caller's next check.
        idleMainUntil(login::isFinishing);
    }
}
