/*
 * Drives the login, registration, logout and expired-session flows through real activities under
 * Robolectric. It checks what the screens show and whether the service then accepts the account.
 * Tests tap views, wait for asynchronous replies with await, and then inspect the next started
 * intent, the latest toast, SPUtils preferences and the global AppHolder state. canLogin asks the
 * HTTP service directly, so a test can confirm an account exists without any UI; signInWith fills
 * and submits the login form. Several tests set or reset static state such as JPushInterface.alias
 * or the autoLogin preference before acting, so their later assertions prove the app changed it.
 */
package com.renvivan.community.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.ui.MainActivity;
import com.renvivan.community.resident.ui.login.LoginActivity;
import com.renvivan.community.resident.ui.login.RegisterActivity;
import com.renvivan.community.resident.ui.setting.SettingActivity;
import com.renvivan.community.resident.widget.CountDownText;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class LoginTest extends AppTestBase {

    /**
     * Bypasses the UI and sends the md5 of the password with an empty third argument. It blocks
     * for the first response and returns true only when its code is "00", so any other code, such
     * as one for an unknown phone or wrong password, gives false.
     */
    private static boolean canLogin(String phone, String password) {
        return "00".equals(HttpHolder.service.login(phone, md5(password), "").toBlocking().first().code);
    }

    /**
     * Only submits the form; the login reply arrives asynchronously, so callers must await before
     * checking which activity started.
     */
    private static void signInWith(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Covers two launches. The first signs in through the form. The second opens LoginActivity
     * with nothing typed and must reach Main by itself, which shows the first sign-in left enough
     * saved for an automatic login.
     */
    @Test
    public void loginOpensMainWithThePushAliasThenSignsInByItself() throws Exception {
        String phone = account();
        // Cleared first, so the equality at the end of this half proves this login set the alias
        // and it was not left over from another test.
        JPushInterface.alias = null;
        LoginActivity login = start(LoginActivity.class);
        signInWith(login, phone, "123456");
        await(() -> started(login) != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("no community yet: Main must make the user choose one", "1", main.getStringExtra("type"));
        // The push code is read from the login reply kept in AppHolder; requiring it to be
        // non-empty makes the alias comparison check a real code.
        String pushCode = AppHolder.getInstance().getLoginEntity().data.pushCode;
        assertFalse(pushCode.isEmpty());
        assertEquals(pushCode, JPushInterface.alias);

        // Reset again, so the automatic login must register the alias on its own.
        JPushInterface.alias = null;
        LoginActivity again = start(LoginActivity.class);
        await(() -> started(again) != null);
        assertEquals(MainActivity.class.getName(), started(again));
        assertEquals(pushCode, JPushInterface.alias);
    }

    /**
     * The tap with both fields empty is rejected without a request, so its toast can be read at
     * once; the wrong password needs a round trip, so that toast is awaited.
     */
    @Test
    public void emptyFieldsOrAWrongPasswordKeepTheLoginScreen() throws Exception {
        String phone = account();
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("平安社区:请输入手机号和密码", toast());

        signInWith(login, phone, "654321");
        await(() -> toast().equals("平安社区:账号或密码错误"));
        // A rejected login starts nothing and leaves the screen open.
        assertNull(started(login));
        assertFalse(login.isFinishing());
    }

    /** Taps cdt and reads the code the SMS stand-in logged for phone. */
    private static String smsCode(RegisterActivity reg, String phone) {
        type(reg, R.id.et_phone, phone);
        reg.findViewById(R.id.cdt).performClick();
        // The code is the last four characters of the newest log line for the SMSSDK tag, so this
        // relies on the tap's line being the latest one; the contains check makes sure that line
        // is for this phone.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg.contains(phone));
        return msg.substring(msg.length() - 4);
    }

    /**
     * Success finishes the activity, so waiting on isFinishing covers the round trip without a
     * fixed delay; canLogin then confirms the account accepts the chosen password.
     */
    @Test
    public void registerWithTheSmsCodeCreatesTheAccount() throws Exception {
        // Built through a controller rather than start, so the test can destroy the activity
        // itself at the end.
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity reg = c.get();
        String phone = newPhone();
        type(reg, R.id.et_vc, smsCode(reg, phone));
        type(reg, R.id.et_password, "abc123");
        reg.findViewById(R.id.btn_ok).performClick();
        await(reg::isFinishing);
        assertEquals("平安社区:完成", toast());
        assertTrue(canLogin(phone, "abc123"));
        c.destroy();
    }

    /**
     * Two rejections on the same form. A five-character password fails the 6 to 18 length rule,
     * whose toast is read at once. A wrong code is only reported after the main looper runs its
     * pending work. Neither attempt may create the account.
     */
    @Test
    public void aWrongSmsCodeOrAShortPasswordCreatesNoAccount() throws Exception {
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity reg = c.get();
        String phone = newPhone();
        String code = smsCode(reg, phone);
        type(reg, R.id.et_vc, code);
        type(reg, R.id.et_password, "abc12");
        reg.findViewById(R.id.btn_ok).performClick();
        assertEquals("平安社区:密码长度为6~18", toast());

        // Always differs from the real code: when the real code is "0000" it sends "1111",
        // otherwise "0000".
        type(reg, R.id.et_vc, code.equals("0000") ? "1111" : "0000");
        type(reg, R.id.et_password, "abc123");
        reg.findViewById(R.id.btn_ok).performClick();
        // Drains the main looper so the posted verification result has run before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("平安社区:验证码错误", toast());
        assertFalse(reg.isFinishing());
        assertFalse(canLogin(phone, "abc123"));

        // stopping the countdown gives the button back, and it counts down again
        CountDownText cdt = reg.findViewById(R.id.cdt);
        cdt.stopCountDown();
        assertTrue(cdt.isClickable());
        assertEquals("获取验证码", cdt.getText().toString());
        smsCode(reg, phone);
        // One simulated second lets the restarted countdown tick, so the label must now begin with
        // digits instead of the idle button text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(cdt.getText().toString().matches("\\d+.*"));
        c.destroy();
    }

    /**
     * Signs in a certified user of BASE with auto-login on, then logs out from Settings. Both Main
     * and Settings must finish, Login must open, the saved password must be overwritten with
     * "0x0", and auto-login must be off. A fresh Login screen must then stay put, and a second
     * user without a community must not inherit BASE.
     */
    @Test
    public void logoutForgetsThePasswordAndOpensLogin() throws Exception {
        signInCertified(BASE);
        assertEquals(BASE, AppHolder.getInstance().getFkBase());
        // Switched on explicitly, so the later false proves logout cleared it.
        SPUtils.getInstance().put("autoLogin", true);
        MainActivity main = start(MainActivity.class);
        settle();
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.tv_logout).performClick();
        assertEquals("0x0", SPUtils.getInstance().getString("passWord"));
        assertFalse(SPUtils.getInstance().getBoolean("autoLogin"));
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = start(LoginActivity.class);
        // Drains the looper so an automatic login, if one were attempted, would already have
        // started an activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no auto-login after logout", started(login));

        // another user, of no community yet, signs in in the same process: not the first one's community
        signInWith(login, account(), "123456");
        await(() -> started(login) != null);
        // An empty fkBase shows the global community id was reset for the new user rather than
        // kept from the previous one.
        assertEquals("", AppHolder.getInstance().getFkBase());
    }

    /**
     * A cookie the server does not know makes Main's requests fail. Main must then finish, open
     * Login only once even if several calls fail, toast the timeout, and clear both auto-login and
     * the saved password.
     */
    @Test
    public void anUnknownSessionSendsTheUserBackToLogin() throws Exception {
        signIn();
        SPUtils.getInstance().put("autoLogin", true);
        AppHolder.getInstance().setCookie("JSESSIONID=EXPIRED");
        MainActivity main = start(MainActivity.class);
        await(main::isFinishing);
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Checked after the first Login intent was taken, so null means no further activity was
        // started.
        assertNull("one login screen, however many calls failed", started(main));
        assertEquals("平安社区:登录已超时", toast());
        assertFalse(SPUtils.getInstance().getBoolean("autoLogin"));
        assertEquals("0x0", SPUtils.getInstance().getString("passWord"));
    }
}
