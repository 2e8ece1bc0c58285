package com.jalretro.ads.sxxiaomiads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host's part for the tests and the example: an activity whose content is the frame
 * layer, handed to the host plug-in SDK with a scale factor and a listener that records events.
 */
public class Host {
    public final List<String> events = new ArrayList<>();
    public boolean printEvents;
    public final ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
    public final FrameLayout frameLayer = new FrameLayout(controller.get());

    public Host(float scaleFactor) {
        controller.get().setContentView(frameLayer);
        SXPluginSDK.SetActivity(controller.get());
        SXPluginSDK.SetFrameLayer(frameLayer);
        SXPluginSDK.SetScaleFactor(scaleFactor);
        SXPluginSDK.SetADSListener(new SXADSListener() {
            @Override public void onAdLoaded(String name) { record("loaded " + name); }
            @Override public void onAdFailedToLoad(String name, String error) { record("failed " + name + ": " + error); }
            @Override public void onAdOpened(String name) { record("opened " + name); }
            @Override public void onAdStarted(String name) { record("started " + name); }
            @Override public void onAdClosed(String name) { record("closed " + name); }
            @Override public void onAdRewarded(String name, String type, float amount) { record("rewarded " + name + " " + type + " " + amount); }
        });
    }

    private void record(String event) {
        events.add(event);
        if (printEvents) System.out.println("  listener: " + event);
    }

    /** The host's activity hands its pause and resume to the plug-in SDK. */
    public static class HostActivity extends Activity {
        @Override
        protected void onPause() {
            super.onPause();
            SXPluginSDK.OnActivityPause();
        }

        @Override
        protected void onResume() {
            super.onResume();
            SXPluginSDK.OnActivityResume();
        }
    }
}
