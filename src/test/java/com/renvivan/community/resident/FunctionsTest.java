/*
 * Covers the all-functions menu, the screens its tiles open, the services, votes and activities
 * lists, and the certification gate, all against the test server. allFunctions starts the menu and
 * waits for its adapter, and tile clicks a tile by its visible text. Each test then reads the next
 * started intent, an h5 page or a toast to see where the tap led. The gate test must keep its
 * order: it files an application, reads its id, reviews it, and logs in again after each change,
 * because the toast follows the login's status.
 */
package com.renvivan.community.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvivan.community.resident.bean.ResidentBean;
import com.renvivan.community.resident.bean.ResidentListBean;
import com.renvivan.community.resident.entity.ActivityListEntity;
import com.renvivan.community.resident.entity.AllFunctionEntity;
import com.renvivan.community.resident.entity.LoginEntity;
import com.renvivan.community.resident.http.HttpHolder;
import com.renvivan.community.resident.ui.all.AllFunctionActivity;
import com.renvivan.community.resident.ui.huodong.AllHuodongListActivity;
import com.renvivan.community.resident.ui.service.ServiceActivity;
import com.renvivan.community.resident.ui.vote.VoteListActivity;
import com.renvivan.community.resident.utils.Utils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Jobs 14-17: the all-functions menu and the screens it opens, and the certification gate. */
public class FunctionsTest extends AppTestBase {

    @Test
    public void allFunctionsGroupsTilesAndDispatches() throws Exception {
        signInCertified(BASE);
        AllFunctionActivity all = allFunctions();
        List<String> groups = new ArrayList<>();
        // The groups keep the order in which the menu shows them.
        for (Object g : data(rv(all))) {
            groups.add(((AllFunctionEntity.DataBean) g).name);
        }
        assertEquals("[物业服务, 社区生活, 我的, 便民服务]", groups.toString());
        tile(all, "社区投票");
        assertEquals(VoteListActivity.class.getName(), started(all));
        // getNextStartedActivity takes the vote intent off the queue, so the checks after the next
        // tile see only that tile's intent.
        shadowOf(all).getNextStartedActivity();
        tile(all, "故障报修");
        h5(all, "报事报修", PAGES + "faultRepairService.html");
        tile(all, "家电维修");
        // The tile's own name is passed to the started screen as the "name" extra.
        assertEquals("家电维修", shadowOf(all).getNextStartedActivity().getStringExtra("name"));
        tile(all, "代客缴费");
        // A tile that is not yet built only toasts and starts nothing.
        assertEquals("平安社区:建设中", toast());
        assertNull(started(all));
    }

    @Test
    public void gatedEntriesToastByCertificationStatus() throws Exception {
        LoginEntity me = signIn();
        AllFunctionActivity all = allFunctions();
        tile(all, "社区投票");
        // Without any application, a gated tile only toasts and starts nothing.
        assertEquals("平安社区:您尚未认证当前社区，请先前往认证", toast());

        ResidentBean bean = new ResidentBean();
        bean.fkBase = BASE;
        bean.type = "first";
        // Files an application of type "first" for BASE through the app's own API, then reads back
        // the first entry's id from residentList so it can be reviewed below.
        HttpHolder.service.residentAPP(Utils.getBody(bean)).toBlocking().first();
        String id = HttpHolder.service.residentList(Utils.getBody(new ResidentListBean())).toBlocking().first().data.get(0).id;
        // Logging in again makes the session carry the pending application, so the toast changes
        // to the "under review" message.
        login(me.data.username, me.data.password, BASE);
        tile(all, "活动信息");
        assertEquals("平安社区:您认证信息正在审核中，请耐心等待", toast());

        // After a review with status "3" and another login, the toast becomes the "not passed"
        // message and still nothing is started.
        review(id, "3");
        login(me.data.username, me.data.password, BASE);
        tile(all, "故障报修");
        assertEquals("平安社区:您认证信息未通过审核，请修改认证信息", toast());
        assertNull(started(all));
    }

    @Test
    public void servicesListServerEntriesThenNearbyPoisAndDialPhones() throws Exception {
        signInCertified(BASE);
        ServiceActivity services = start(ServiceActivity.class);
        TabLayout tabs = services.findViewById(R.id.tab);
        // The six tabs come from the server, so the test waits for them before reading their
        // names.
        await(() -> tabs.getTabCount() == 6);
        assertEquals("家庭旅游", tabs.getTabAt(0).getText().toString());
        assertEquals("服装定制", tabs.getTabAt(5).getText().toString());
        ViewPager vp = services.findViewById(R.id.vp);
        RecyclerView first = (RecyclerView) vp.getChildAt(0);
        // The first tab's page holds six rows. The assertion checks that the list starts with
        // "家庭旅游服务1号店", that "家庭旅游服务4号店" comes before "江城假日家庭旅游服务中心", and that "汉口亲子家庭旅游工作室" is
        // present.
        await(() -> first.getAdapter().getItemCount() == 6);
        String shown = texts(laid(first));
        assertTrue(shown, shown.indexOf("家庭旅游服务4号店") < shown.indexOf("江城假日家庭旅游服务中心")
                && shown.startsWith("家庭旅游服务1号店") && shown.contains("汉口亲子家庭旅游工作室"));

        TextView phone = first.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_02);
        long now = SystemClock.uptimeMillis();
        // The touch lands 5 px inside the left padding at half height, so it hits the phone text.
        // DOWN and UP at the same time make a click, and the main looper is then advanced a second
        // so that delayed click handling runs.
        float x = phone.getPaddingLeft() + 5, y = phone.getHeight() / 2f;
        phone.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        phone.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent dial = shadowOf(services).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the row's number as a tel: URI.
        assertEquals("tel:02787601110", dial.getDataString());
    }

    @Test
    public void votesShowTheirStateAndOpenTheDetailPage() throws Exception {
        signInCertified(BASE);
        VoteListActivity votes = start(VoteListActivity.class);
        RecyclerView rv = votes.findViewById(R.id.rv_list);
        // The first page has ten votes; the list is laid out so that operation can find view
        // holders.
        await(() -> data(rv).size() == 10);
        laid(rv);
        // Row 0 has not been voted on, while row 1 has and offers its result.
        assertEquals("前往投票", operation(rv, 0));
        assertEquals("已投票, 查看结果", operation(rv, 1));
        tapRow(rv, 0);
        // The detail page gets the tapped vote as JSON in the "json" extra.
        assertTrue(h5(votes, "投票详情", PAGES + "voteDetails.html").getStringExtra("json").contains("\"id\":\"1001V1\""));
    }

    @Test
    public void activitiesOfCommunityAndCityAndPublish() throws Exception {
        signInCertified(BASE);
        AllHuodongListActivity acts = start(AllHuodongListActivity.class);
        List<Fragment> tabs = acts.getSupportFragmentManager().getFragments();
        // The first fragment is the community list and the second the city list; their rows carry
        // type "2" and "1" respectively.
        RecyclerView community = tabs.get(0).getView().findViewById(R.id.rv_list);
        RecyclerView city = tabs.get(1).getView().findViewById(R.id.rv_list);
        await(() -> data(community).size() == 10 && data(city).size() == 10);
        // Each tab loads its second page after one failed try.
        nextPageRetriedAfterFailure(community, "/allActivityList");
        nextPageRetriedAfterFailure(city, "/allActivityList");
        for (Object row : data(community)) {
            assertEquals("2", ((ActivityListEntity.AaDataBean) row).type);
        }
        for (Object row : data(city)) {
            assertEquals("1", ((ActivityListEntity.AaDataBean) row).type);
        }
        tapRow(community, 0);
        assertTrue(h5(acts, "活动详情", PAGES + "eventDetails.html").getStringExtra("json").contains("\"id\":\"1001A2\""));
        // The title's right text opens the publish page.
        acts.findViewById(R.id.tv_title_right).performClick();
        h5(acts, "发布活动", PAGES + "launchEvent.html");
    }

    // ---------------------------------------------------------------- helpers

    private static AllFunctionActivity allFunctions() throws Exception {
        // The adapter is set only once the menu has loaded, so waiting for it makes later tile
        // taps find tiles.
        AllFunctionActivity all = start(AllFunctionActivity.class);
        await(() -> rv(all).getAdapter() != null);
        return all;
    }

    private static void tile(AllFunctionActivity all, String name) {
        clickText(laid(rv(all)), name);
    }

    private static String operation(RecyclerView rv, int position) {
        // The view holder is null for a position that is not laid out, so the list must be laid
        // out first.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_operation)).getText().toString();
    }
}
