/*
 * Checks the Home tab of MainActivity against the test server. It covers the community name, the
 * hot functions, notices, news and banner, and the paging of notices and news. It also covers the
 * code scanner and its result, the one-key alarm with and without a location fix, and the fee
 * payment link. home starts MainActivity and waits for hot functions; hotFunctions reads that
 * adapter's data, and tapHot taps a function by name. The server's list of alarms is also used on
 * the server's thread, so mine and the count check read it only while holding SERVER's lock.
 */
package com.renvivan.community.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.entity.HomeInfoEntity;
import com.renvivan.community.resident.entity.LoginEntity;
import com.renvivan.community.resident.ui.MainActivity;
import com.renvivan.community.resident.ui.all.AllFunctionActivity;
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
        // Eight hot functions in server order, with "全部" last.
        assertEquals("[社区服务, 我的车辆, 一键报警, 缴费服务, 电梯服务, 故障报修, 投诉建议, 全部]", hot.toString());
        String shown = texts(main);
        assertTrue(shown, shown.contains("关于二次供水水箱清洗的通知") && shown.contains("中南花园小区开展垃圾分类宣传")
                && shown.contains("中南花园小区亲子手工课"));
        ViewGroup banner = main.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, which has three pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        tapRow(main.findViewById(R.id.rv_list_01), 0);
        // The first notice opens notice.html with that notice's id.
        h5(main, "社区公告", PAGES + "notice.html?id=10011");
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
        List<?> rows = data(rv);
        await(() -> rows.size() == 10);
        // scrolling to the last row asks for the next page: 2 of 12 notices are left (after one failed try), and then no more
        nextPageRetriedAfterFailure(rv, "/publicList");
        assertEquals(12, rows.size());
        laid(rv);
        shadowOf(Looper.getMainLooper()).idle();
        // no third request: none in flight and none answered
        assertFalse(ReflectionHelpers.<Boolean>getField(notices, "isSearch"));
        assertEquals(2, (int) ReflectionHelpers.getField(notices, "nowPage"));
        // Row 11, the last of 12, came with the second page, and it opens its own notice id.
        tapRow(rv, 11);
        h5(notices, "夏季用电安全提示", PAGES + "notice.html?id=100112");

        main.findViewById(R.id.tv_more_02).performClick();
        NewsActivity news = start(NewsActivity.class, shadowOf(main).getNextStartedActivity());
        // The news screen pages the same way; its first ten rows include this community's news.
        await(() -> data(rv(news)).size() == 10);
        assertTrue(texts(news).contains("中南花园小区举办邻里文化节"));
    }

    @Test
    public void scannedCodeOpensInH5() throws Exception {
        signInCertified(BASE);
        MainActivity main = home();
        main.findViewById(R.id.iv_saoma).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ZxingActivity.class.getName(), scan.getComponent().getClassName());
        String own = PAGES + "visitor.html?id=7";
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", own));
        // A scanned page of the app's own gets "&type=roomer" appended, while a foreign URL is
        // opened unchanged.
        h5(main, "", own + "&type=roomer");
        main.findViewById(R.id.iv_saoma).performClick();
        scan = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://example.org/a?b=1"));
        h5(main, "", "https://example.org/a?b=1");

        // the scanner itself: no camera here, so the decoder's "decode succeeded" message is handed to the view
        ZxingActivity scanner = start(ZxingActivity.class);
        DecoratedBarcodeView view = scanner.findViewById(R.id.barcode_view);
        Message decoded = Message.obtain(null, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result(own, null, null, BarcodeFormat.QR_CODE), null));
        // resultCallback is private, so it is read by reflection and called directly. The scanner
        // then finishes with RESULT_OK and the decoded text under "SCAN_RESULT".
        ReflectionHelpers.<android.os.Handler.Callback>getField(view.getBarcodeView(), "resultCallback").handleMessage(decoded);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(own, shadowOf(scanner).getResultIntent().getStringExtra("SCAN_RESULT"));
    }

    @Test
    public void alarmPostsTheFixAndDialsTheHotline() throws Exception {
        // The fix is set before signing in and starting main, so the alarm reads it.
        fixAt(30.5538, 114.3162);
        LoginEntity me = signInCertified(BASE);
        MainActivity main = home();

        tapHot(main, "一键报警");
        Dialog menu = ShadowDialog.getLatestDialog();
        // Choosing a category dials the community hotline at once, while the alarm is posted in
        // the background; the test therefore waits for it in the server's list.
        clickText(menu.getWindow().getDecorView(), "治安纠纷");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:027-87310110", dial.getDataString());
        List<JsonObject> alarms = ReflectionHelpers.getField(SERVER, "alarms");
        await(() -> mine(alarms, me) != null);
        JsonObject alarm = mine(alarms, me);
        assertEquals("200200", alarm.get("alarmType").getAsString());
        assertEquals(BASE, alarm.get("fkBase").getAsString());
        // The position is compared within 1e-6 of the fix set above.
        assertEquals(30.5538, alarm.get("latitude").getAsDouble(), 1e-6);
        assertEquals(114.3162, alarm.get("longitude").getAsDouble(), 1e-6);

        // without a fix no position is made up: the call goes out, no alarm is posted
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        tapHot(main, "一键报警");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "打架斗殴");
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
        await(() -> "平安社区:定位失败".equals(toast()));
        settle();
        synchronized (SERVER) {
            // Exactly one alarm for this roomer shows that the press without a fix posted nothing.
            assertEquals(1, alarms.stream().filter(a -> a.get("regRoomerId").getAsString().equals(me.data.regRoomerId)).count());
        }

        // a community without a hotline: no menu, no call
        AppHolder.getInstance().getLoginEntity().data.yjthPhoneNumber = "";
        // Resetting the dialogs makes getLatestDialog return null unless this tap shows a new one.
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

        // a phone without the payment app says so instead of crashing
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapHot(main, "缴费服务");
        assertEquals("平安社区:未安装支付宝", toast());
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity home() throws Exception {
        MainActivity main = start(MainActivity.class);
        await(() -> {
            // The view or its adapter may not exist yet, so each is checked before the item count
            // is read.
            RecyclerView hot = main.findViewById(R.id.rv_hot);
            return hot != null && hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0;
        });
        return main;
    }

    @SuppressWarnings("unchecked")
    private static List<HomeInfoEntity.DataBean.RList2Bean> hotFunctions(MainActivity main) {
        return (List<HomeInfoEntity.DataBean.RList2Bean>) data(main.findViewById(R.id.rv_hot));
    }

    private static void tapHot(MainActivity main, String name) {
        List<HomeInfoEntity.DataBean.RList2Bean> hot = hotFunctions(main);
        // Taps the first function with that exact name, and fails with the name if none matches.
        for (int i = 0; i < hot.size(); i++) {
            if (hot.get(i).name.equals(name)) {
                tapRow(main.findViewById(R.id.rv_hot), i);
                return;
            }
        }
        throw new AssertionError(name);
    }

    private static JsonObject mine(List<JsonObject> alarms, LoginEntity me) {
        synchronized (SERVER) {
            for (JsonObject a : alarms) {
                // Returns the first alarm whose regRoomerId matches me, or null while none has
                // arrived yet.
                if (a.get("regRoomerId").getAsString().equals(me.data.regRoomerId)) {
                    return a;
                }
            }
        }
        return null;
    }
}
