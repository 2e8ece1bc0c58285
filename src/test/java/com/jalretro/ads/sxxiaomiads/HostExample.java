/*
 * Runs the plug-in end to end as a game would and prints what the host sees instead of asserting.
 * run starts the SDK, then passes each of the four placements through drive, whose fixed call
 * sequence pauses once, while the ad is shown, for an action that fits that placement. printLayer
 * dumps the frame layer after each step, so the output shows containers appear, move, hide and
 * disappear.
 */
package com.jalretro.ads.sxxiaomiads;

import android.view.View;
import android.widget.FrameLayout;

import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the host plug-in SDK's part inside a game, under Robolectric, and drives every
 * job of the plug-in as a game would, printing what the host sees. See the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(HostExample.class);
        // runClasses adds no text listener, so without this loop a failure would show only as the
        // exit code.
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        // Robolectric's main thread would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private Host host;

    @Test
    public void run() {
        // Sends android.util.Log output, including the plug-in's own log lines, to the console.
        ShadowLog.stream = System.out;
        host = new Host(1.5f);
        host.printEvents = true;
        System.out.println("== start-up (scale factor 1.5)");
        XiaoMiAds.ApplicationOnCreate();
        // True means the registry holds, under ID 160, the very object that ApplicationOnCreate
        // set up.
        System.out.println("SDK registered under 160: " + (SXPluginSDK.GetSXInterfaceSDK(160) == XiaoMiAds.singleton));

        final Banner banner = new Banner();
        drive(banner, "banner", new Runnable() { public void run() {
            System.out.println("ForceUpdatePosition(540, 300)");
            // With size code 0 at scale 1.5 the banner is 960x150, so this centre point gives
            // margins 540 - 480 = 60 and 300 - 75 = 225.
            banner.ForceUpdatePosition(540, 300);
            printLayer();
        }});
        drive(new Interstitial(), "interstitial", new Runnable() { public void run() {
            System.out.println("click on the interstitial");
            // Destroying the banner emptied the frame layer, so child 0 is the interstitial's
            // view; a click removes it and reports the close.
            host.frameLayer.getChildAt(0).performClick();
            printLayer();
        }});
        final Native nativeAd = new Native();
        drive(nativeAd, "native", new Runnable() { public void run() {
            System.out.println("SetBannerPos(540, 300), then ShowAds");
            // SetBannerPos only takes effect on the next ShowAds, unlike ForceUpdatePosition,
            // hence the second call.
            nativeAd.SetBannerPos(540, 300);
            nativeAd.ShowAds();
            printLayer();
        }});
        drive(new RewardBasedVideo(), "video", new Runnable() { public void run() {
            System.out.println("host activity pause and resume");
            // Leaving and returning to the activity is what makes the video report its reward and
            // close.
            host.controller.pause().resume();
        }});

        XiaoMiAds.singleton.removeSXInterfaceSDK();
        // Expected false once the SDK has removed itself.
        System.out.println("SDK registered after removeSXInterfaceSDK: " + (SXPluginSDK.GetSXInterfaceSDK(160) != null));
    }

    private void drive(SXInterfaceADS ad, String name, Runnable whileShown) {
        System.out.println("== " + name);
        ad.Init(name, name + "-unit");
        ad.SetBannerSize(0);
        // Position code 1 is bottom centre; for the banner and native it is applied by the ShowAds
        // below.
        ad.SetBannerPos(1);
        ad.Create();
        ad.LoadAds();
        System.out.println("AdsIsReady: " + ad.AdsIsReady());
        ad.ShowAds();
        System.out.println("after ShowAds");
        printLayer();
        whileShown.run();
        ad.HideAds();
        System.out.println("after HideAds");
        printLayer();
        ad.Destory();
        System.out.println("IsCreated after Destory: " + ad.IsCreated());
    }

    private void printLayer() {
        for (int i = 0; i < host.frameLayer.getChildCount(); i++) {
            View child = host.frameLayer.getChildAt(i);
            // Children of a FrameLayout carry FrameLayout layout params, so the cast holds for
            // each view the plug-in adds.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
            // Gravity is printed in hex: bottom centre is 0x50 | 0x01 = 0x51 and top left is 0x30
            // | 0x03 = 0x33.
            System.out.println("  frame layer: " + child.getClass().getSimpleName()
                    + (child.getVisibility() == View.VISIBLE ? " visible " : " gone ")
                    + params.width + "x" + params.height + " gravity 0x" + Integer.toHexString(params.gravity)
                    + " margins " + params.leftMargin + "," + params.topMargin);
        }
        if (host.frameLayer.getChildCount() == 0) System.out.println("  frame layer: empty");
    }
}
