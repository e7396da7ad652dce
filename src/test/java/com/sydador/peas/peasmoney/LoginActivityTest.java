/*
 * Exercises LoginActivity against the server: the phone checks made before any code is sent, the
 * countdown on the code button, a login with the code the server printed, and a wrong code.
 * requestCode reads the code from the server's printed SMS line.
 */
package com.sydador.peas.peasmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static String codeButton(LoginActivity login) {
        return ((TextView) login.findViewById(R.id.ver_btn_ac)).getText().toString();
    }

    @Test
    public void emptyOrShortPhoneToastsAndSendsNothing() throws Exception {
        LoginActivity login = login();
        tap(login.findViewById(R.id.ver_btn_ac));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone_ac)).setText("1390000");
        // Waits for text that is never printed, so the full 15 s of server output is captured and
        // must hold no SMS line.
        String printed = serverPrints(() -> tap(login.findViewById(R.id.ver_btn_ac)), "never");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(printed, printed.contains("SMS"));
        assertEquals("获取验证码", codeButton(login));
    }

    @Test
    public void serverCodeLogsInStoresUidAndCloses() throws Exception {
        LoginActivity login = login();
        String code = requestCode(login, "13700000011");
        // The countdown starts at 59; moving the main looper clock by one second makes it 58.
        idleMainUntil(() -> codeButton(login).equals("59后重新获取"));
        assertEquals("59后重新获取", codeButton(login));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("58后重新获取", codeButton(login));

        ((EditText) login.findViewById(R.id.et_verification_code_ac)).setText(code);
        tap(login.findViewById(R.id.login_btn_ac));
        idleMainUntil(login::isFinishing);
        assertTrue(login.isFinishing());
        // getState is false after a login and true in the wrong-code test, where the user stays
        // logged out.
        assertFalse(new IsLoginSet(login).getState());
        SharedPreferences data = login.getSharedPreferences("borrowdata", 0);
        // A login stores the phone and a numeric uID in the "borrowdata" preferences.
        assertEquals("13700000011", data.getString("mobile", null));
        assertTrue(data.getString("uID", "").matches("\\d+"));
    }

    @Test
    public void wrongCodeToastsAndStaysLoggedOut() throws Exception {
        LoginActivity login = login();
        String code = requestCode(login, "13700000012");
        ((EditText) login.findViewById(R.id.et_verification_code_ac)).setText(code.equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.login_btn_ac));
        idleMainUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertTrue(new IsLoginSet(login).getState());
        // the code and login threads end once their toasts are out
        idleMainUntil(() -> !threadRuns(LoginActivity.class));
        assertFalse(threadRuns(LoginActivity.class));
    }
}
