/*
 * Checks the start-up path from the launcher. On first start the splash opens the guide after
 * three seconds. Once the guide has been left, later starts go to Login. After sign-in, Main
 * preloads community and address data into AppHolder and SPUtils. launch resolves the launcher
 * activity from the manifest instead of naming it, and time moves forward with the main looper's
 * idleFor rather than real waiting.
 */
package com.renvivan.community.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.renvivan.community.resident.app.AppHolder;
import com.renvivan.community.resident.app.MyApplication;
import com.renvivan.community.resident.entity.ListBase;
import com.renvivan.community.resident.ui.MainActivity;
import com.renvivan.community.resident.ui.Splash.SplashActivity;
import com.renvivan.community.resident.ui.guide.GuideActivity;
import com.renvivan.community.resident.ui.login.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {
    /**
     * Callers copy it with new Intent(LAUNCH) before use, so setPackage never changes the shared
     * constant.
     */
    private static final Intent LAUNCH = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    /** Starts the activity the manifest declares as MAIN/LAUNCHER, as a launcher does. */
    @SuppressWarnings("unchecked")
    private static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the first match; limiting the query to the app's package keeps other packages'
        // launcher activities out.
        String name = app.getPackageManager().queryIntentActivities(new Intent(LAUNCH).setPackage(app.getPackageName()), 0)
                .get(0).activityInfo.name;
        return start((Class<Activity>) Class.forName(name), new Intent(LAUNCH));
    }

    @Test
    public void firstStartOpensTheGuideAfterThreeSeconds() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.app);
        Activity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // leaving the splash before the three seconds are up opens nothing
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class, new Intent(LAUNCH)).setup();
        // Destroyed before the three seconds pass, so the pending jump must be dropped and idling
        // afterwards starts nothing.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(started(left.get()));
    }

    @Test
    public void leavingTheGuideSendsLaterStartsToLogin() throws Exception {
        GuideActivity guide = start(GuideActivity.class);
        guide.findViewById(R.id.btn_start).performClick();
        // Read with a default of true, so false means the guide wrote the flag.
        assertFalse(SPUtils.getInstance().getBoolean("isFirst", true));
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        Activity splash = launch();
        splash.findViewById(R.id.tv_skip).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The skip tap opens Login at once and the timer would fire too; with the first intent
        // already taken, null shows only one was started.
        assertNull("the skip tap and the timer must open login once", started(splash));
    }

    @Test
    public void mainPrefetchesTheCommunitiesAndTheAddressTree() throws Exception {
        signInCertified(BASE);
        start(MainActivity.class);
        // Both prefetches are asynchronous, so the test waits for both before reading the JSON
        // saved under "listBase".
        await(() -> AppHolder.getInstance().getListBase() != null && AppHolder.getInstance().getAddressEntity() != null);
        settle();
        ListBase stored = new Gson().fromJson(SPUtils.getInstance().getString("listBase"), ListBase.class);
        assertEquals(BASE, stored.data.get(0).base_id);
        assertFalse(AppHolder.getInstance().getAddressEntity(BASE).data.isEmpty());
    }
}
