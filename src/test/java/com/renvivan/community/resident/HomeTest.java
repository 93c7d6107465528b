package com.renvivan.community.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.entity.HomeInfoEntity;
import com.renvivan.community.resident.entity.LoginEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.ui.MainActivity;
import com.renvivan.community.resident.ui.all.AllFunctionActivity;
import com.renvivan.community.resident.ui.h5.H5Activity;
import com.renvivan.community.resident.ui.news.NewsActivity;
import com.renvivan.community.resident.ui.zxing.ZxingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 9-13: the Home tab and what it opens. */
public class HomeTest extends AppTestBase {

    @Test
    public void dashboardShowsTheCommunitysHome() throws Exception {
        signInCertified(BASE);
        MainActivity main = home();
        assertEquals("中南花园小区", ((TextView) main.findViewById(R.id.tv_base_name)).getText().toString());
        List<String> hot = new ArrayList<>();
        for (HomeInfoEntity.DataBean.RList2Bean b : hotFunctions(main)) {
            hot.add(b.name);
        }
        assertEquals("[社区服务, 我的车辆, 一键报警, 缴费服务, 电梯服务, 故障报修, 投诉建议, 全部]", hot.toString());
        String shown = texts(main);
        assertTrue(shown, shown.contains("关于二次供水水箱清洗的通知") && shown.contains("中南花园小区开展垃圾分类宣传")
                && shown.contains("中南花园小区亲子手工课"));
        ViewGroup banner = main.findViewById(R.id.banner);
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        tapRow(main.findViewById(R.id.rv_list_01), 0);
        assertH5(main, "社区公告", HttpHolder.SERVER + "v2h5/html/notice.html?id=10011");
        tapHot(main, "全部");
        assertEquals(AllFunctionActivity.class.getName(), started(main));
    }

    @Test
    public void noticesAndNewsPageByTenUntilAllRowsAreShown() throws Exception {
        signInCertified(BASE);
        MainActivity main = home();
        main.findViewById(R.id.tv_more_01).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("社区公告", open.getStringExtra("name"));
        NewsActivity notices = start(NewsActivity.class, open);
        RecyclerView rv = notices.findViewById(R.id.rv_list);
        List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        await(() -> rows.size() == 10);
        // scrolling to the last row asks for the next page: 2 of 12 notices are left, and then no more
        layout(rv);
        await(() -> rows.size() == 12);
        layout(rv);
        shadowOf(Looper.getMainLooper()).idle();
        // no third request: none in flight and none answered
        assertFalse(ReflectionHelpers.<Boolean>getField(notices, "isSearch"));
        assertEquals(2, (int) ReflectionHelpers.getField(notices, "nowPage"));
        tapRow(rv, 11);
        assertH5(notices, "夏季用电安全提示", HttpHolder.SERVER + "v2h5/html/notice.html?id=100112");

        main.findViewById(R.id.tv_more_02).performClick();
        NewsActivity news = start(NewsActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView newsRv = news.findViewById(R.id.rv_list);
        await(() -> ((BaseQuickAdapter<?, ?>) newsRv.getAdapter()).getData().size() == 10);
        assertTrue(texts(news).contains("中南花园小区举办邻里文化节"));
    }

    @Test
    public void scannedCodeOpensInH5() throws Exception {
        signInCertified(BASE);
        MainActivity main = home();
        main.findViewById(R.id.iv_saoma).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ZxingActivity.class.getName(), scan.getComponent().getClassName());
        String own = HttpHolder.SERVER + "v2h5/html/visitor.html?id=7";
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", own));
        assertH5(main, "", own + "&type=roomer");
        main.findViewById(R.id.iv_saoma).performClick();
        scan = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://example.org/a?b=1"));
        assertH5(main, "", "https://example.org/a?b=1");

        // the scanner itself: no camera here, so the decoder's "decode succeeded" message is handed to the view
        ZxingActivity scanner = start(ZxingActivity.class);
        DecoratedBarcodeView view = scanner.findViewById(R.id.barcode_view);
        Message decoded = Message.obtain(null, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result(own, null, null, BarcodeFormat.QR_CODE), null));
        ReflectionHelpers.<android.os.Handler.Callback>getField(view.getBarcodeView(), "resultCallback").handleMessage(decoded);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(own, shadowOf(scanner).getResultIntent().getStringExtra("SCAN_RESULT"));
    }

    @Test
    public void alarmPostsTheFixAndDialsTheHotline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5538);
        fix.setLongitude(114.3162);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        LoginEntity me = signInCertified(BASE);
        MainActivity main = home();

        tapHot(main, "一键报警");
        Dialog menu = ShadowDialog.getLatestDialog();
        clickText(menu.getWindow().getDecorView(), "治安纠纷");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:027-87310110", dial.getDataString());
        List<JsonObject> alarms = ReflectionHelpers.getField(SERVER, "alarms");
        await(() -> mine(alarms, me) != null);
        JsonObject alarm = mine(alarms, me);
        assertEquals("200200", alarm.get("alarmType").getAsString());
        assertEquals(BASE, alarm.get("fkBase").getAsString());
        assertEquals(30.5538, alarm.get("latitude").getAsDouble(), 1e-6);
        assertEquals(114.3162, alarm.get("longitude").getAsDouble(), 1e-6);

        // a community without a hotline: no menu, no call
        AppHolder.getInstance().getLoginEntity().data.yjthPhoneNumber = "";
        ShadowDialog.reset();
        tapHot(main, "一键报警");
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void payFeesOpensAlipaysBillPage() throws Exception {
        signInCertified(BASE);
        MainActivity main = home();
        tapHot(main, "缴费服务");
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("alipays://platformapi/startapp?appId=20000193", pay.getDataString());
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity home() throws Exception {
        MainActivity main = start(MainActivity.class);
        await(() -> {
            RecyclerView hot = main.findViewById(R.id.rv_hot);
            return hot != null && hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0;
        });
        return main;
    }

    @SuppressWarnings("unchecked")
    private static List<HomeInfoEntity.DataBean.RList2Bean> hotFunctions(MainActivity main) {
        RecyclerView hot = main.findViewById(R.id.rv_hot);
        return ((BaseQuickAdapter<HomeInfoEntity.DataBean.RList2Bean, ?>) hot.getAdapter()).getData();
    }

    private static void tapHot(MainActivity main, String name) {
        List<HomeInfoEntity.DataBean.RList2Bean> hot = hotFunctions(main);
        for (int i = 0; i < hot.size(); i++) {
            if (hot.get(i).name.equals(name)) {
                tapRow(main.findViewById(R.id.rv_hot), i);
                return;
            }
        }
        throw new AssertionError(name);
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    static void tapRow(RecyclerView rv, int position) {
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertH5(Activity from, String title, String url) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent h5 = shadowOf(from).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals(title, h5.getStringExtra("title"));
        assertEquals(url, h5.getStringExtra("url"));
    }

    static void clickText(View root, String text) {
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

    private static JsonObject mine(List<JsonObject> alarms, LoginEntity me) {
        synchronized (SERVER) {
            for (JsonObject a : alarms) {
                if (a.get("regRoomerId").getAsString().equals(me.data.regRoomerId)) {
                    return a;
                }
            }
        }
        return null;
    }
}
