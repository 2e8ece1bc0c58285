/*
 * Checks how a rewarded video reports to the listener: opened and started when shown, rewarded
 * only if the video completed, and closed once when the host activity resumes after the ad was
 * displayed.
 */
package com.jalretro.ads.sxxiaomiads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardBasedVideoTest {
    @Test
    public void completedVideoIsRewardedThenClosedWhenTheHostResumes() {
        Host host = new Host(1f);
        RewardBasedVideo ad = new RewardBasedVideo();
        ad.Init("video", "unit");
        ad.Create();
        ad.LoadAds();
        assertTrue(ad.AdsIsReady());
        ad.ShowAds();
        // Here the video completes within ShowAds, so the resume brings both the reward, of type
        // complete with amount 0, and the close.
        host.controller.pause().resume();
        assertEquals(asList("loaded video", "opened video", "started video",
                "rewarded video complete 0.0", "closed video"), host.events);

        ad.Destory();
        assertFalse(ad.IsCreated());
        assertFalse(ad.AdsIsReady());
    }

    @Test
    public void onlyADisplayedVideoIsClosedAndOnlyACompletedOneRewarded() {
        Host host = new Host(1f);
        final RewardBasedVideo ad = new RewardBasedVideo();
        ad.Init("video", "unit");
        ad.Create();
        ad.LoadAds();
        // A resume with no video displayed reports nothing.
        host.controller.pause().resume();
        assertEquals(asList("loaded video"), host.events);

        // A video left before it completes.
        ad.rewardAdWorker = new IRewardVideoAdWorker() {
            @Override public void setListener(MimoRewardVideoListener listener) {}
            @Override public void load() {}
            @Override public boolean isReady() { return true; }
            // Calls the placement's own callbacks as a worker would, but never onVideoComplete.
            @Override public void show() { ad.onAdPresent(); ad.onVideoStart(); }
            @Override public void recycle() {}
        };
        ad.ShowAds();
        host.controller.pause().resume();
        // The second resume adds no second close.
        host.controller.pause().resume();
        assertEquals(asList("loaded video", "opened video", "started video", "closed video"), host.events);
    }
}
