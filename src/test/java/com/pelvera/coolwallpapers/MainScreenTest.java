package com.pelvera.coolwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @BeforeClass
    public static void server() throws Exception {
        TestHelper.startServer();
    }

    @Test
    public void splashOpensMainScreen() {
        Activity_Splash splash = Robolectric.setupActivity(Activity_Splash.class);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Activity_Main.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void latestShowsServerWallpapers() throws Exception {
        Activity_Main main = Robolectric.setupActivity(Activity_Main.class);
        GridView grid = (GridView) main.getFragmentManager().findFragmentByTag("fragment_latest").getView();
        TestHelper.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
        assertEquals(6, ((objImage) grid.getAdapter().getItem(0)).getImageId());
    }
}
