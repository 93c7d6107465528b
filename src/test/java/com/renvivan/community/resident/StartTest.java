package com.renvivan.community.resident;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renvivan.community.resident.ui.Splash.SplashActivity;
import com.renvivan.community.resident.ui.guide.GuideActivity;

import java.time.Duration;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void firstStartOpensTheGuideAfterThreeSeconds() {
        SplashActivity splash = start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(GuideActivity.class.getName(), started(splash));
    }
}
