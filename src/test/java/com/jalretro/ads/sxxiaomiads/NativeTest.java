/*
 * Checks that a native placement behaves like a banner in the frame layer, inside a RelativeLayout
 * container, and that it keeps exactly one pending reload TimerTask, replaced after every load or
 * failure.
 */
package com.jalretro.ads.sxxiaomiads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class NativeTest {
    @Test
    public void nativeLoadsShowsHidesAndIsDestroyed() {
        Host host = new Host(1f);
        Native ad = new Native();
        ad.Init("native", "unit");
        ad.SetBannerSize(0);
        ad.Create();
        View container = host.frameLayer.getChildAt(0);
        assertTrue(container instanceof RelativeLayout);
        assertEquals(View.GONE, container.getVisibility());

        ad.LoadAds();
        ad.ShowAds();
        assertEquals(View.VISIBLE, container.getVisibility());
        ad.HideAds();
        assertEquals(View.GONE, container.getVisibility());
        // As for the banner, only the load reaches the listener.
        assertEquals(asList("loaded native"), host.events);

        ad.Destory();
        ad.HideAds();
        assertEquals(0, host.frameLayer.getChildCount());
        assertFalse(ad.IsCreated());
    }

    @Test
    public void eachLoadOrFailureReplacesThePendingReload() {
        new Host(1f);
        Native ad = new Native();
        ad.Init("native", "unit");
        ad.SetBannerSize(0);
        ad.Create();
        ad.LoadAds();
        TimerTask afterLoad = ad.reloadTask;

        ad.onAdFailed("no fill");
        assertNotSame(afterLoad, ad.reloadTask);
        // A false result shows the replaced task has no run left that cancelling could prevent.
        assertFalse("the earlier reload is cancelled", afterLoad.cancel());

        // The pending reload loads again, and that load schedules the next one.
        TimerTask afterFailure = ad.reloadTask;
        // Runs the reload directly on the test thread instead of waiting for the timer.
        afterFailure.run();
        assertNotSame(afterFailure, ad.reloadTask);
        // True shows the new task is scheduled; cancelling it also stops the timer from loading
        // again after the test.
        assertTrue(ad.reloadTask.cancel());
    }
}
