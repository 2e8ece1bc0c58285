/*
 * Checks that an interstitial is shown only once loaded, closes when its view is clicked, reports
 * its life to the listener, and turns both SDK failures and load exceptions into failed-to-load
 * events.
 */
package com.jalretro.ads.sxxiaomiads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.ad.IAdWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @Test
    public void interstitialLoadsShowsClosesOnClickAndIsDestroyed() {
        Host host = new Host(1f);
        Interstitial ad = new Interstitial();
        ad.Init("inter", "unit");
        ad.Create();
        ad.ShowAds();
        assertEquals("not shown before it is ready", 0, host.frameLayer.getChildCount());

        ad.LoadAds();
        assertTrue(ad.AdsIsReady());
        ad.ShowAds();
        // The shown ad is child 0 of the frame layer; clicking it removes it and reports the
        // close.
        host.frameLayer.getChildAt(0).performClick();
        assertEquals(0, host.frameLayer.getChildCount());
        assertEquals(asList("loaded inter", "opened inter", "closed inter"), host.events);

        ad.Destory();
        assertFalse(ad.IsCreated());
        assertFalse(ad.AdsIsReady());
    }

    @Test
    public void sdkFailuresAndLoadErrorsBecomeFailedToLoad() {
        Host host = new Host(1f);
        Interstitial ad = new Interstitial();
        ad.Init("inter", "unit");
        ad.Create();
        ad.onAdFailed("no fill");
        // LoadAds uses whatever worker this field holds at call time, so swapping it after Create
        // makes the next load throw.
        ad.adWorker = new IAdWorker() {
            @Override public void loadAndShow(String unitId) {}
            @Override public void load(String unitId) { throw new IllegalStateException("offline"); }
            @Override public boolean isReady() { return false; }
            @Override public void show() {}
            @Override public void recycle() {}
        };
        ad.LoadAds();
        // A thrown load is reported with a fixed message, not with the exception's own text.
        assertEquals(asList("failed inter: no fill", "failed inter: mInterstitial.load error"), host.events);
    }
}
