/*
 * Checks the banner's container in the frame layer: hidden after Create, visible on ShowAds,
 * hidden on HideAds, removed by Destory, and placed and sized from the host's scale factor. The
 * sizing and placement pass repeats for Native, which must follow the same rules.
 */
package com.jalretro.ads.sxxiaomiads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jalretro.sxpluginsdk.SXInterfaceADS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Test
    public void bannerLoadsShowsHidesAndIsDestroyed() {
        Host host = new Host(1f);
        Banner banner = new Banner();
        banner.Init("banner", "unit");
        banner.SetBannerSize(0);
        banner.Create();
        View container = host.frameLayer.getChildAt(0);
        assertEquals(View.GONE, container.getVisibility());

        banner.LoadAds();
        banner.ShowAds();
        assertEquals(View.VISIBLE, container.getVisibility());
        banner.HideAds();
        assertEquals(View.GONE, container.getVisibility());
        // Only the load reaches the listener; showing and hiding report nothing.
        assertEquals(asList("loaded banner"), host.events);

        banner.Destory();
        // HideAds after Destory must not fail even though the container is gone.
        banner.HideAds();
        assertEquals(0, host.frameLayer.getChildCount());
        assertFalse(banner.IsCreated());
        banner.Create();
        assertTrue(banner.IsCreated());
    }

    @Test
    public void sizeAndPositionOfBannerAndNative() {
        Host host = new Host(1.5f);
        for (SXInterfaceADS ad : new SXInterfaceADS[] {new Banner(), new Native()}) {
            ad.Init("ad", "unit");
            ad.SetBannerSize(0);
            ad.Create();
            // The newest child is this ad's container, because the banner re-created in the first
            // pass stays in the frame layer.
            View container = host.frameLayer.getChildAt(host.frameLayer.getChildCount() - 1);
            ad.LoadAds();
            ad.SetBannerPos(1);
            ad.ShowAds();
            // Size code 0 at scale 1.5 gives 960x150, that is 640x100 times 1.5; position code 1
            // is bottom centre with no margins.
            assertLayout(container, 960, 150, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            // A position set by SetBannerPos waits for the next ShowAds; ForceUpdatePosition does not.
            ad.SetBannerPos(500, 300);
            assertLayout(container, 960, 150, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            ad.ShowAds();
            // The point is the container's centre in frame-layer pixels, unscaled: left 500 -
            // 960/2 = 20, top 300 - 150/2 = 225.
            assertLayout(container, 960, 150, Gravity.TOP | Gravity.LEFT, 20, 225);
            ad.ForceUpdatePosition(600, 400);
            // 600 - 480 = 120 and 400 - 75 = 325, applied at once without a ShowAds.
            assertLayout(container, 960, 150, Gravity.TOP | Gravity.LEFT, 120, 325);

            ad.Destory();
            ad.SetBannerSize(100, 20);
            ad.Create();
            container = host.frameLayer.getChildAt(host.frameLayer.getChildCount() - 1);
            // A pixel size set between Destory and Create is scaled as well: 100 x 1.5 = 150 and
            // 20 x 1.5 = 30.
            assertEquals(150, container.getLayoutParams().width);
            assertEquals(30, container.getLayoutParams().height);
        }
    }

    private static void assertLayout(View container, int width, int height, int gravity, int left, int top) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(asList(width, height, gravity, left, top),
                asList(params.width, params.height, params.gravity, params.leftMargin, params.topMargin));
    }
}
