package com.renvivan.community.resident;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.renvivan.community.resident.app.ActivityManager;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.bean.RegisterBean;
import com.renvivan.community.resident.bean.ResidentBean;
import com.renvivan.community.resident.bean.ResidentListBean;
import com.renvivan.community.resident.entity.LoginEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.utils.LoadingUtil;
import com.renvivan.community.resident.utils.ToastUtils;
import com.renvivan.community.resident.utils.Utils;

import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app under Robolectric against the backend stand-in, started once in-process on a free
 * loopback port; the app reaches it through the resident.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final BackendServer SERVER = startServer();
    /** 武昌区's first community in the seed data. */
    protected static final String BASE = "1001";
    private static int accounts;

    private static BackendServer startServer() {
        try {
            BackendServer server = BackendServer.start(0);
            System.setProperty("resident.server", server.url());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app keeps its singletons in statics, which outlive one test. */
    @Before
    public void freshApp() {
        ReflectionHelpers.setStaticField(AppHolder.class, "holder", null);
        ReflectionHelpers.setStaticField(ActivityManager.class, "manager", null);
        ReflectionHelpers.setStaticField(ToastUtils.class, "toast", null);
        ReflectionHelpers.setStaticField(LoadingUtil.class, "util", null);
        // ButterKnife turns clicks back on by a posted task, which a test may end before.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        SPUtils.getInstance().clear(true);
    }

    /** Replies come on io threads and are handed to the main looper: idle it until cond holds. */
    protected static void await(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(Utils.getContext(), type)).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** The class of the activity that from started last, or null. */
    protected static String started(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Every text shown under view, for assertions on what a screen displays. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** A new phone number for each account, so tests share no server state. */
    protected static String newPhone() {
        return String.valueOf(13900000000L + (++accounts) + System.nanoTime() % 1000 * 1000);
    }

    /** A new account signed in as LoginActivity does it, with no community. */
    protected static LoginEntity signIn() {
        String phone = newPhone();
        String password = EncryptUtils.encryptMD5ToString("123456").toUpperCase();
        HttpHolder.service.register(Utils.getBody(new RegisterBean(phone, "666666", password))).toBlocking().first();
        return login(phone, password, "");
    }

    /** A new account whose certification in community fkBase the property office approved. */
    protected static LoginEntity signInCertified(String fkBase) throws Exception {
        LoginEntity entity = signIn();
        ResidentBean bean = new ResidentBean();
        bean.fkBase = fkBase;
        bean.name = "张三";
        bean.phoneNumber = entity.data.username;
        bean.idCardNo = idCard(accounts);
        bean.isOwner = "101";
        bean.addressId = "1";
        bean.addressName = "1栋1单元101";
        bean.type = "first";
        HttpHolder.service.residentAPP(Utils.getBody(bean)).toBlocking().first();
        String id = HttpHolder.service.residentList(Utils.getBody(new ResidentListBean())).toBlocking().first().data.get(0).id;
        review(id, "2");
        return login(entity.data.username, entity.data.password, fkBase);
    }

    /** A valid 18-digit ID card number of its own for account n (records are looked up by it). */
    protected static String idCard(int n) {
        String id = "42010619900101" + String.format("%03d", n % 1000);
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return id + "10X98765432".charAt(sum % 11);
    }

    protected static LoginEntity login(String phone, String password, String fkBase) {
        LoginEntity entity = HttpHolder.service.login(phone, password, fkBase).toBlocking().first();
        AppHolder.getInstance().setLoginEntity(entity);
        return entity;
    }

    /** The property office's review, through the stand-in's back-office endpoint. */
    protected static void review(String id, String checkStatus) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        body.addProperty("checkStatus", checkStatus);
        new OkHttpClient().newCall(new Request.Builder().url(SERVER.url() + "admin/review")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()).execute().close();
    }
}
