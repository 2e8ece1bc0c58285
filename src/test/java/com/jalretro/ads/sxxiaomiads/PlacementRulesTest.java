/*
 * Checks rules shared by the placements: an empty unit ID leaves them uncreated, banner and native
 * stay hidden until loaded and load only once, and a Destory called off the UI thread does not
 * undo a Create that follows it.
 */
package com.jalretro.ads.sxxiaomiads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;

import com.jalretro.sxpluginsdk.SXInterfaceADS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlacementRulesTest {
    @Test
    public void emptyUnitIdLeavesEveryPlacementUncreated() {
        Host host = new Host(1f);
        for (SXInterfaceADS ad : new SXInterfaceADS[] {new Banner(), new Interstitial(), new Native(), new RewardBasedVideo()}) {
            ad.Init("ad", "");
            ad.SetBannerSize(0);
            ad.Create();
            assertFalse(ad.IsCreated());
        }
        assertEquals(0, host.frameLayer.getChildCount());
    }

    @Test
    public void bannerAndNativeShowOnlyAfterLoadAndLoadOnce() {
        Host host = new Host(1f);
        for (SXInterfaceADS ad : new SXInterfaceADS[] {new Banner(), new Native()}) {
            // Cleared on each pass so the event check sees only this placement.
            host.events.clear();
            ad.Init("ad", "unit");
            ad.SetBannerSize(0);
            ad.Create();
            View container = host.frameLayer.getChildAt(host.frameLayer.getChildCount() - 1);
            ad.ShowAds();
            assertEquals(View.GONE, container.getVisibility());

            ad.LoadAds();
            // A second LoadAds on a loaded placement reports no second load.
            ad.LoadAds();
            assertEquals(asList("loaded ad"), host.events);
        }
    }

    @Test
    public void destroyThenCreateFromAHostThreadKeepsTheNewPlacement() throws InterruptedException {
        Host host = new Host(1f);
        for (final SXInterfaceADS ad : new SXInterfaceADS[] {new Banner(), new Interstitial(), new Native(), new RewardBasedVideo()}) {
            ad.Init("ad", "unit");
            ad.SetBannerSize(0);
            ad.Create();
            ad.LoadAds();
            // Off the UI thread the release is posted, and it runs after the next Create has begun.
            onHostThread(ad::Destory);
            // IsCreated turns false at once, before the posted release has run.
            assertFalse(ad.IsCreated());
            onHostThread(() -> { ad.Create(); ad.LoadAds(); });
            // Runs the posted release, which now comes after the new Create and LoadAds.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ad.IsCreated());
        }
        assertEquals("the new banner and native containers", 2, host.frameLayer.getChildCount());
        // Four placements, each loaded twice: 4 x 2 = 8 load events.
        assertEquals(8, host.events.size());
    }

    /**
     * Runs the calls on a new thread and waits for it, so when this returns they have finished,
     * though work they posted to the main looper may not have.
     */
    private static void onHostThread(Runnable calls) throws InterruptedException {
        Thread thread = new Thread(calls);
        thread.start();
        thread.join();
    }
}
