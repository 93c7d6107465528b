/*
 * Drives the community picker and the community search screen, and checks how a chosen community
 * reaches MainActivity. It checks that a location fix preselects the province, city and district
 * path, and that the area lists drill down to a community whose id and name come back as the
 * activity result. It checks that a searched community flows through the picker to MainActivity's
 * title, login entity, push alias and pass-list default. It also checks that a first-run pick
 * closes only on a second back press within 2 s. Each test signs in, starts activities, runs
 * pending work with settle, and reads lists by their visible row text through list, rows and tap.
 */
package com.renvivan.community.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.bean.PassListBean;
import com.renvivan.community.resident.ui.MainActivity;
import com.renvivan.community.resident.ui.change.ChangeCommunityActivity;
import com.renvivan.community.resident.ui.change.SearchCommunityActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CommunityTest extends AppTestBase {

    /**
     * Every list read goes through laid first, so rows, tap and the assertions all look at the
     * RecyclerView's current children rather than an empty, unmeasured view.
     */
    private static RecyclerView list(Activity a, int id) {
        return laid(a.findViewById(id));
    }

    private static String rows(Activity a, int id) {
        return texts(list(a, id));
    }

    /**
     * Clicks the first child whose text starts with row, so a prefix such as "浙江省" matches the
     * breadcrumb row "浙江省>". Only children that exist now are searched. A miss fails with the
     * whole list text, so the failure shows what was there instead.
     */
    private static void tap(Activity a, int id, String row) throws Exception {
        RecyclerView rv = list(a, id);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).startsWith(row)) {
                rv.getChildAt(i).performClick();
                // The click loads the next level, so settle runs before the caller reads the list
                // again.
                settle();
                return;
            }
        }
        throw new AssertionError(row + " not in " + texts(rv));
    }

    @Test
    public void locatingPreselectsTheDistrictAndTheAreasDrillDownToACommunity() throws Exception {
        signIn();
        ChangeCommunityActivity change = start(ChangeCommunityActivity.class);
        settle();
        // With no fix the breadcrumb in rv_top is empty while rv_left already lists provinces, so
        // the path fills only from a fix or from taps.
        assertEquals("without a fix the areas start at the root", "", rows(change, R.id.rv_top));
        assertTrue(rows(change, R.id.rv_left).contains("湖北省"));
        assertFalse("the loading dialog goes", ShadowDialog.getLatestDialog().isShowing());
        // After the fix and the lbs click, the breadcrumb shows three levels, each row ending in
        // ">" and a newline, and rv_right lists the single community of that district.
        fixAt(30.2596, 120.1300);
        change.findViewById(R.id.layout_lbs).performClick();
        settle();
        assertEquals("浙江省>\n杭州市>\n西湖区>\n", rows(change, R.id.rv_top));
        assertEquals("文三新村\n", rows(change, R.id.rv_right));

        // Tapping the province in the breadcrumb goes back to choosing. Province, city and
        // district then drill down through rv_left and rv_right, and the breadcrumb follows to the
        // three levels of the new path.
        tap(change, R.id.rv_top, "浙江省");
        tap(change, R.id.rv_left, "湖北省");
        tap(change, R.id.rv_right, "武汉市");
        tap(change, R.id.rv_right, "洪山区");
        assertEquals("湖北省>\n武汉市>\n洪山区>\n", rows(change, R.id.rv_top));
        // Picking a community finishes the picker and returns its id under "fkBase" and its name
        // under "name".
        tap(change, R.id.rv_right, "光谷新城小区");
        assertTrue(change.isFinishing());
        assertEquals("1005", shadowOf(change).getResultIntent().getStringExtra("fkBase"));
        assertEquals("光谷新城小区", shadowOf(change).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void aSearchedCommunityBecomesTheHomeCommunity() throws Exception {
        signInCertified(BASE);
        // Before the switch, a new pass-list bean defaults to BASE; the same check at the end
        // proves the default follows the switch.
        assertEquals(BASE, new PassListBean(0, "").fkBase);
        fixAt(30.5538, 114.3162);
        MainActivity main = start(MainActivity.class);
        settle();
        TextView title = main.findViewById(R.id.tv_base_name);
        title.performClick();
        // The title click starts the picker for a result; the test starts that picker itself from
        // a copy of the intent, and does the same for the search screen.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        ChangeCommunityActivity change = start(ChangeCommunityActivity.class, new Intent(pick));
        settle();
        change.findViewById(R.id.layout_search).performClick();
        Intent find = shadowOf(change).getNextStartedActivityForResult().intent;
        SearchCommunityActivity search = start(SearchCommunityActivity.class, new Intent(find));
        ((SearchView) search.findViewById(R.id.search)).setQuery("百步亭", true);
        settle();
        tap(search, R.id.rv_list, "百步亭花园");
        // Results are relayed by hand: the search result goes to the picker, which then finishes,
        // and later the picker's result goes to main.
        shadowOf(change).receiveResult(find, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(change.isFinishing());

        // The alias is cleared so that the later equality can only pass if the switch sets it
        // again from the login entity's pushCode.
        JPushInterface.alias = null;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        // The title update happens after the switch request answers, so the test waits for it
        // rather than asserting at once.
        await(() -> title.getText().toString().equals("百步亭花园"));
        settle();
        assertEquals("1004", AppHolder.getInstance().getLoginEntity().getFkBase());
        assertEquals(AppHolder.getInstance().getLoginEntity().data.pushCode, JPushInterface.alias);
        assertEquals("the pass list must follow the switch", "1004", new PassListBean(0, "").fkBase);
    }

    @Test
    public void doubleBackClosesTheFirstRunPickAndMain() throws Exception {
        signIn();
        fixAt(30.5538, 114.3162);
        // With type "1", MainActivity starts the picker for a result by itself, with no tap.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("type", "1"));
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        ChangeCommunityActivity change = start(ChangeCommunityActivity.class, new Intent(pick));
        settle();
        change.onBackPressed();
        assertEquals("平安社区:再按一次退出应用", toast());
        // Sleeping 2.1 s makes the next press count as a first press again, so it only toasts; the
        // press right after it closes both the picker and main.
        Thread.sleep(2100);
        change.onBackPressed();
        assertFalse("presses more than 2 s apart only toast", change.isFinishing());
        change.onBackPressed();
        assertTrue(change.isFinishing() && main.isFinishing());

        // A main started without the type extra also needs two presses before it finishes.
        MainActivity again = start(MainActivity.class);
        settle();
        again.onBackPressed();
        assertFalse(again.isFinishing());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
