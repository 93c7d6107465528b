/*
 * Most tests sign in as a certified resident of BASE and open one screen of the Mine area. Each
 * then waits for the screen's list to fill from the service and checks the rows shown, the status
 * icon chosen for each row, and the H5 page that a row tap or the title-bar button opens. Several
 * tests also make the second page fail once and retry it through nextPageRetriedAfterFailure; the
 * paging test then checks that no more rows are fetched once all are shown. The private helpers at
 * the end open the Mine tab, tap its rows, wait for a list's first page and read a row's status
 * drawable, draining the main looper where a click posts work.
 */
package com.renvivan.community.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.bean.DoorBean;
import com.renvivan.community.resident.entity.LoginEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.ui.MainActivity;
import com.renvivan.community.resident.ui.caiji.CaijiListActivity;
import com.renvivan.community.resident.ui.car.MyCarAppActivity;
import com.renvivan.community.resident.ui.car.MyCarListActivity;
import com.renvivan.community.resident.ui.complaint.ComplaintListActivity;
import com.renvivan.community.resident.ui.fix.FixListActivity;
import com.renvivan.community.resident.ui.house.MyHouseListActivity;
import com.renvivan.community.resident.ui.huodong.MyHuodongListActivity;
import com.renvivan.community.resident.ui.openRecord.MyOpenRecordActivity;
import com.renvivan.community.resident.ui.pass.PassListActivity;
import com.renvivan.community.resident.ui.pay.PayTabListActivity;
import com.renvivan.community.resident.ui.we.MyWeActivity;
import com.renvivan.community.resident.utils.Utils;
import com.renvivan.community.resident.widget.ItemView;

import androidx.appcompat.widget.SearchView;

import butterknife.internal.DebouncingOnClickListener;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The Mine tab's lists (jobs 22-33 except visitors), its gate, and the lists' empty/error/paging rules. */
public class MineTest extends AppTestBase {

    /**
     * Row 1 of the Mine list leads to the repair list. Robolectric only records the started
     * intent, so the test starts FixListActivity itself from that intent.
     */
    @Test
    public void repairsOpenFromTheMineListAndApplyInH5() throws Exception {
        signInCertified(BASE);
        MainActivity main = mine();
        mineRow(main, 1);
        assertEquals(FixListActivity.class.getName(), started(main));
        FixListActivity fix = start(FixListActivity.class, shadowOf(main).getNextStartedActivity());
        List<?> data = loaded(fix);
        // The first load brings ten rows; pagingStopsWhenAllRowsAreShown expects the second page
        // to add two more.
        assertEquals(10, data.size());
        String shown = texts(laid(fix));
        assertTrue(shown, shown.contains("水管漏水") && shown.contains("电梯异响"));
        fix.findViewById(R.id.tv_title_right).performClick();
        h5(fix, PAGES + "faultRepairService.html");
    }

    @Test
    public void complaintsShowStatusAndOpenDetailAndApplyInH5() throws Exception {
        signInCertified(BASE);
        ComplaintListActivity a = start(ComplaintListActivity.class);
        loaded(a);
        nextPageRetriedAfterFailure(rv(a), "/complaintList");
        RecyclerView rv = laid(a);
        // Rows 0 to 2 must carry three different status drawables in this order, matched by the
        // resource each icon was created from.
        assertEquals(R.drawable.daichuli, tip(rv, 0));
        assertEquals(R.drawable.yichuli, tip(rv, 1));
        assertEquals(R.drawable.yiguanbi, tip(rv, 2));
        tapRow(rv, 0);
        // The detail page gets the tapped row as JSON in the "json" extra; finding its title shows
        // the row's data was passed on.
        assertTrue(h5(a, PAGES + "complaintDetails.html").getStringExtra("json").contains("\"title\":\"楼道照明损坏\""));
        a.findViewById(R.id.tv_title_right).performClick();
        h5(a, PAGES + "complaintsSuggestions.html");
    }

    /**
     * The two tabs are separate fragments, each with its own rv_list. They fill independently, so
     * the wait covers both before either is checked.
     */
    @Test
    public void myActivitiesHaveReleasedAndJoinedTabs() throws Exception {
        signInCertified(BASE);
        MyHuodongListActivity a = start(MyHuodongListActivity.class);
        assertTrue(texts(a).contains("我发布的") && texts(a).contains("我参加的"));
        List<Fragment> tabs = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        RecyclerView released = tabs.get(0).getView().findViewById(R.id.rv_list);
        RecyclerView joined = tabs.get(1).getView().findViewById(R.id.rv_list);
        await(() -> !data(released).isEmpty() && !data(joined).isEmpty());
        assertEquals("中南花园小区亲子手工课", ReflectionHelpers.getField(data(released).get(0), "title"));
        assertEquals("城市马拉松志愿者招募", ReflectionHelpers.getField(data(joined).get(0), "title"));
        tapRow(released, 0);
        // Opened from the released tab, the detail JSON must mark the activity as the user's own
        // with isMyPage true.
        assertTrue(h5(a, PAGES + "eventDetails.html").getStringExtra("json").contains("\"isMyPage\":true"));
    }

    /**
     * Opens a door through the service first, so the record list has exactly one entry; the "00"
     * code confirms the open went through before the screen is checked.
     */
    @Test
    public void openRecordsListTheDoorJustOpened() throws Exception {
        signInCertified(BASE);
        assertEquals("00", HttpHolder.service.openDoor(Utils.getBody(new DoorBean("192.168.1.10", "1001-G1", "1001-D1")))
                .toBlocking().first().code);
        MyOpenRecordActivity a = start(MyOpenRecordActivity.class);
        assertEquals(1, loaded(a).size());
        assertTrue(texts(laid(a)).contains("开门地址:    中南花园小区东大门"));
    }

    @Test
    public void carReviewsShowStatusAndAddInH5() throws Exception {
        signInCertified(BASE);
        MyCarAppActivity a = start(MyCarAppActivity.class);
        loaded(a);
        nextPageRetriedAfterFailure(rv(a), "/myCarApp");
        RecyclerView rv = laid(a);
        // Row i must show tips[i], so four rows give four distinct status drawables in this order.
        int[] tips = {R.drawable.daichuli, R.drawable.shenhezhong, R.drawable.yitongguo, R.drawable.weitongguo};
        for (int i = 0; i < tips.length; i++) {
            assertEquals(tips[i], tip(rv, i));
        }
        assertTrue(texts(rv).contains("鄂A10011"));
        a.findViewById(R.id.tv_title_right).performClick();
        h5(a, PAGES + "addCar.html");
    }

    @Test
    public void meterReadingsShowReadingPreviousAndUsage() throws Exception {
        signInCertified(BASE);
        MyWeActivity a = start(MyWeActivity.class);
        assertTrue(texts(a).contains("水表") && texts(a).contains("电表"));
        // recyclerViews is a private field of the screen, read by reflection; the wait below needs
        // both pages to have adapters before any row is read.
        List<RecyclerView> pages = ReflectionHelpers.getField(a, "recyclerViews");
        await(() -> pages.get(0).getAdapter() != null && pages.get(1).getAdapter() != null);
        // Each row's three ItemViews show the reading, the previous reading and the usage, which
        // is their difference: 118.5 − 110.0 = 8.5 on page 0 and 2320.0 − 2220.0 = 100.0 on page
        // 1.
        String[][] expected = {{"118.5", "110.0", "8.5"}, {"2320.0", "2220.0", "100.0"}};
        for (int p = 0; p < 2; p++) {
            View row = laid(pages.get(p)).getChildAt(0);
            int[] ids = {R.id.item_01, R.id.item_02, R.id.item_03};
            for (int i = 0; i < 3; i++) {
                assertEquals(expected[p][i], ((ItemView) row.findViewById(ids[i])).textView03.getText().toString());
            }
        }
    }

    /**
     * Submitting a name narrows the list to that applicant's four passes. Clearing the query
     * without submitting must still reload the full ten-row first page.
     */
    @Test
    public void passesSearchByNameAndClearingReloads() throws Exception {
        signInCertified(BASE);
        PassListActivity a = start(PassListActivity.class);
        assertEquals(10, loaded(a).size());
        nextPageRetriedAfterFailure(rv(a), "/passList");
        SearchView search = a.findViewById(R.id.search);
        search.setQuery("王女士", true);
        await(() -> data(rv(a)).size() == 4);
        assertTrue(texts(laid(a)).contains("申  请  人:  王女士") && !texts(rv(a)).contains("李师傅"));
        search.setQuery("", false);
        await(() -> data(rv(a)).size() == 10);
        a.findViewById(R.id.tv_title_right).performClick();
        h5(a, PAGES + "customsApplication.html");
    }

    /**
     * Row 10 is owner-only. The login from signInCertified passes that check, which the gate test
     * removes by setting isOwner to "0".
     */
    @Test
    public void informationCollectionOpensForOwnerFromMine() throws Exception {
        signInCertified(BASE);
        MainActivity main = mine();
        mineRow(main, 10);
        CaijiListActivity a = start(CaijiListActivity.class, shadowOf(main).getNextStartedActivity());
        loaded(a);
        tapRow(rv(a), 0);
        String json = h5(a, PAGES + "informationCollection_two.html").getStringExtra("json");
        assertTrue(json, json.contains("\"name\":\"张三\"") && json.contains("\"newAddress\":\"湖北省武汉市\""));
    }

    /**
     * The pay shortcut is a ButterKnife view, so it is tapped through click. The payment screen
     * holds six lists, one per tab. The test waits until all six have adapters, then expects two
     * rows in each and that tab's amount among the texts.
     */
    @Test
    public void paymentsFillSixTabsByCategory() throws Exception {
        signInCertified(BASE);
        MainActivity main = mine();
        click(main.findViewById(R.id.tv_my_pay));
        PayTabListActivity a = start(PayTabListActivity.class, shadowOf(main).getNextStartedActivity());
        List<RecyclerView> pages = ReflectionHelpers.getField(a, "recyclerViews");
        await(() -> {
            for (RecyclerView rv : pages) {
                if (rv.getAdapter() == null) {
                    return false;
                }
            }
            return true;
        });
        String[] money = {"35.70", "52.80", "20.00", "180.00", "300.00", "50.00"};
        for (int i = 0; i < 6; i++) {
            assertEquals(2, data(pages.get(i)).size());
            assertTrue(texts(laid(pages.get(i))).contains(money[i]));
        }
        assertTrue(texts(a).contains("代客缴费"));
    }

    @Test
    public void myHousesListTheApprovedHouse() throws Exception {
        signInCertified(BASE);
        MyHouseListActivity a = start(MyHouseListActivity.class);
        assertEquals(1, loaded(a).size());
        RecyclerView rv = laid(a);
        assertEquals("1栋1单元101", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("本人", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_kinship)).getText().toString());
        assertEquals(R.drawable.yitongguo, tip(rv, 0));
        a.findViewById(R.id.tv_title_right).performClick();
        h5(a, PAGES + "addHousing.html");
    }

    @Test
    public void myCarsShowPlateCarAndSpaceStatus() throws Exception {
        signInCertified(BASE);
        MyCarListActivity a = start(MyCarListActivity.class);
        loaded(a);
        nextPageRetriedAfterFailure(rv(a), "/carList");
        String shown = texts(laid(a));
        assertTrue(shown, shown.contains("鄂A10011") && shown.contains("车辆状态:    正常") && shown.contains("车位状态:    月卡"));
        a.findViewById(R.id.tv_title_right).performClick();
        h5(a, PAGES + "addCar.html");
    }

    /**
     * Before certification, every gated Mine row and the house, car and pay shortcuts must toast
     * the same message and start nothing; row 6 is not part of the loop.
     */
    @Test
    public void mineGatesUncertifiedAndNonOwners() throws Exception {
        signIn();
        MainActivity main = mine();
        for (int row : new int[]{1, 2, 3, 4, 5, 7, 8, 9, 10}) {
            mineRow(main, row);
            assertEquals("平安社区:您尚未认证当前社区，请先前往认证", toast());
            assertNull(started(main));
        }
        for (int id : new int[]{R.id.tv_my_house, R.id.tv_my_car, R.id.tv_my_pay}) {
            // Reset before each shortcut so the toast read belongs to this click and not the
            // previous one.
            ShadowToast.reset();
            click(main.findViewById(id));
            assertEquals("平安社区:您尚未认证当前社区，请先前往认证", toast());
            assertNull(started(main));
        }
        LoginEntity tenant = signInCertified(BASE);
        tenant.data.isOwner = "0"; // what login answers for a certified resident who is not the householder
        // Written back to AppHolder so the already open Main sees the changed flag when row 10 is
        // tapped.
        AppHolder.getInstance().setLoginEntity(tenant);
        mineRow(main, 10);
        assertEquals("平安社区:该功能仅对户主开放", toast());
        assertNull(started(main));
    }

    /**
     * An unknown cookie makes the first load fail, leaving a single error row with a reload link
     * plus a timeout toast. Restoring the cookie and tapping reload must bring back the normal ten
     * rows.
     */
    @Test
    public void expiredSessionShowsErrorViewAndReloadRetries() throws Exception {
        signInCertified(BASE);
        // Kept so the valid session can be put back before the retry.
        String cookie = AppHolder.getInstance().getCookie();
        AppHolder.getInstance().setCookie("JSESSIONID=unknown");
        FixListActivity a = start(FixListActivity.class);
        // One item rather than zero, because the error view is itself a row of the adapter.
        await(() -> rv(a).getAdapter().getItemCount() == 1);
        assertEquals("平安社区:登录已超时", toast());
        View reload = laid(a).findViewById(R.id.tv_reload);
        assertTrue(texts(rv(a)).contains("网络连接失败"));
        AppHolder.getInstance().setCookie(cookie);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull header closes
        reload.performClick();
        assertEquals(10, loaded(a).size());
    }

    /**
     * Both list screens fill their two pages, 10 + 2 = 12 rows. Two more rounds of laid and settle
     * must add nothing, and each screen's page counter must stay at 2.
     */
    @Test
    public void pagingStopsWhenAllRowsAreShown() throws Exception {
        signInCertified(BASE);
        FixListActivity fix = start(FixListActivity.class);
        CaijiListActivity caiji = start(CaijiListActivity.class);
        String[] paths = {"/fixList", "/caijiList"};
        for (Activity a : new Activity[]{fix, caiji}) {
            assertEquals(10, loaded(a).size());
            // the second page fails once with the network down, and the offered retry brings it
            nextPageRetriedAfterFailure(rv(a), paths[a == fix ? 0 : 1]);
            assertEquals(12, data(rv(a)).size());
            laid(a);
            settle();
            laid(a);
            settle();
            assertEquals(12, data(rv(a)).size());
        }
        // The two screens name their page counter differently, so each is read by its own field
        // name.
        assertEquals(2, (int) ReflectionHelpers.getField(fix, "now_page"));
        assertEquals(2, (int) ReflectionHelpers.getField(caiji, "nowPage"));
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity mine() {
        MainActivity main = start(MainActivity.class);
        // Switches to the Mine tab; idling lets its list appear before callers tap rows.
        main.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A ButterKnife click: its debouncing flag is static and only set back by a posted message. */
    private static void click(View view) {
        // Set back to true before every tap, because an earlier tap may have left it false and the
        // posted message that restores it may not have run yet.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        // Runs the click's posted work, including the flag reset, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void mineRow(Activity main, int row) {
        // Clears the toast history so the caller's check sees only what this tap showed.
        ShadowToast.reset();
        tapRow(main.findViewById(R.id.rv_mine), row);
    }

    /** The first page of the screen's list, once it arrived. */
    private static List<?> loaded(Activity a) throws Exception {
        // Waits for a non-empty list, so a screen whose first page comes back empty never
        // satisfies this wait.
        await(() -> !data(rv(a)).isEmpty());
        return data(rv(a));
    }

    private static int tip(RecyclerView rv, int row) {
        // findViewHolderForAdapterPosition has no holder for a row that is not laid out, so
        // callers pass a list that has gone through laid.
        ImageView tip = rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_tip);
        // Compares the resource the drawable was created from, so no bitmap comparison is needed.
        return shadowOf(tip.getDrawable()).getCreatedFromResId();
    }

}
