package com.renvivan.community.resident;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.renvivan.community.resident.app.ActivityManager;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.bean.RegisterBean;
import com.renvivan.community.resident.bean.ResidentBean;
import com.renvivan.community.resident.bean.ResidentListBean;
import com.renvivan.community.resident.entity.LoginEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.ui.h5.H5Activity;
import com.renvivan.community.resident.ui.input.InputActivity;
import com.renvivan.community.resident.utils.LoadingUtil;
import com.renvivan.community.resident.utils.ToastUtils;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.ItemView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;

/**
 * Runs the app under Robolectric against the backend stand-in, started once in-process on a free
 * loopback port; the app reaches it through the resident.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final BackendServer SERVER = startServer();
    /** 武昌区's first community in the seed data. */
    protected static final String BASE = "1001";
    /** Where the app's H5 pages live. */
    protected static final String PAGES = HttpHolder.SERVER + "v2h5/html/";
    private static int accounts;
    /** While set, the stand-in drops the connection of each request to this path (as "/newsList"), as a lost network does. */
    protected static volatile String dropped;

    private static BackendServer startServer() {
        try {
            BackendServer server = BackendServer.start(0);
            System.setProperty("resident.server", server.url());
            MockWebServer web = ReflectionHelpers.getField(server, "server");
            Dispatcher real = ReflectionHelpers.getField(web, "dispatcher");
            web.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                    return r.getPath().equals(dropped) ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) : real.dispatch(r);
                }
            });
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
        dropped = null;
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

    /** The password as the app sends it. */
    protected static String md5(String password) {
        return EncryptUtils.encryptMD5ToString(password).toUpperCase();
    }

    /** A new registered account with password 123456, not signed in; its phone. */
    protected static String account() {
        String phone = newPhone();
        HttpHolder.service.register(Utils.getBody(new RegisterBean(phone, "666666", md5("123456")))).toBlocking().first();
        return phone;
    }

    /** A new account signed in as LoginActivity does it, with no community. */
    protected static LoginEntity signIn() {
        return login(account(), md5("123456"), "");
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

    /** Idles the main looper until no HTTP call is in flight for 200 ms, so no reply reaches a later step. */
    protected static void settle() throws Exception {
        OkHttpClient client = (OkHttpClient) ((Retrofit) ReflectionHelpers.getField(
                Proxy.getInvocationHandler(HttpHolder.service), "this$0")).callFactory();
        int[] quiet = {0};
        await(() -> (quiet[0] = client.dispatcher().runningCallsCount() == 0 ? quiet[0] + 1 : 0) >= 10);
    }

    /** A last known fix for the location stand-in. */
    protected static void fixAt(double lat, double lon) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** The text of the latest toast. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap; ButterKnife ignores taps until the looper has run its re-enable task from the last one. */
    protected static void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** The value an ItemView row of a form shows. */
    protected static String value(Activity a, int item) {
        return ((ItemView) a.findViewById(item)).textView02.getText().toString();
    }

    /** Taps item, types text into the InputActivity it opens, confirms there and returns its result. */
    protected static void input(Activity a, int item, String text) {
        tap(a, item);
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        InputActivity input = start(InputActivity.class, new Intent(request));
        type(input, R.id.et_content, text);
        tap(input, R.id.tv_title_right);
        shadowOf(a).receiveResult(request, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
    }

    /** The screen's list (R.id.rv_list). */
    protected static RecyclerView rv(Activity a) {
        return a.findViewById(R.id.rv_list);
    }

    /** A BaseQuickAdapter's rows; empty while the list has no adapter. */
    protected static List<?> data(RecyclerView rv) {
        return rv.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** Lays view out tall enough for every row of a list to be bound (which also asks for the next page). */
    protected static <V extends View> V laid(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 30000);
        return view;
    }

    protected static RecyclerView laid(Activity a) {
        return laid(rv(a));
    }

    /** rv's next page (requested at path) fails with the network down; the row the list then offers brings it once back. */
    protected static void nextPageRetriedAfterFailure(RecyclerView rv, String path) throws Exception {
        List<?> rows = data(rv);
        int shown = rows.size();
        dropped = path;
        laid(rv);
        await(() -> rv.getAdapter().getItemCount() == shown + 1);
        dropped = null;
        laid(rv).findViewHolderForAdapterPosition(shown).itemView.performClick();
        await(() -> rows.size() > shown);
    }

    /** Lays rv out and taps its row at position. */
    protected static void tapRow(RecyclerView rv, int position) {
        laid(rv).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the clickable view around the TextView under root that shows text. */
    protected static void clickText(View root, String text) {
        View v = find(root, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Takes the activity from started next, which must be H5Activity opening url; its intent. */
    protected static Intent h5(Activity from, String url) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent h5 = shadowOf(from).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals(url, h5.getStringExtra("url"));
        return h5;
    }

    /** h5(from, url), whose page title must be title too. */
    protected static Intent h5(Activity from, String title, String url) {
        Intent h5 = h5(from, url);
        assertEquals(title, h5.getStringExtra("title"));
        return h5;
    }
}
