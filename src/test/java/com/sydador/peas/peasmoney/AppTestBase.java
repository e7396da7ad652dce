package com.sydador.peas.peasmoney;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import apiserver.ApiServer;

import java.util.function.BooleanSupplier;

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
        ApiServer.start();
    }

    /** Lets background threads run while the main looper executes what they post. */
    static void idleMainUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
