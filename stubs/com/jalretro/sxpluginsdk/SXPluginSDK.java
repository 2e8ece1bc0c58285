// Stand-in for the host plug-in SDK (the program that loads this plug-in; no registry serves it).
// It holds what the host sets and hands the host activity's pause and resume to the plug-in.
package com.jalretro.sxpluginsdk;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SXPluginSDK {
    private static Activity activity;
    private static FrameLayout frameLayer;
    private static SXADSListener adsListener;
    private static float scaleFactor = 1f;
    private static final Map<Integer, SXInterfaceSDK> sdks = new HashMap<>();
    private static final List<ISXActivity> activityCallbacks = new ArrayList<>();

    // Host side: what the host program sets up.
    public static void SetActivity(Activity inActivity) { activity = inActivity; }
    public static void SetFrameLayer(FrameLayout inFrameLayer) { frameLayer = inFrameLayer; }
    public static void SetADSListener(SXADSListener inListener) { adsListener = inListener; }
    public static void SetScaleFactor(float inScaleFactor) { scaleFactor = inScaleFactor; }
    public static SXInterfaceSDK GetSXInterfaceSDK(int sdkId) { return sdks.get(sdkId); }

    public static void OnActivityPause() {
        for (ISXActivity callback : activityCallbacks) callback.onActivityPause();
    }

    public static void OnActivityResume() {
        for (ISXActivity callback : activityCallbacks) callback.onActivityResume();
    }

    // Plug-in side.
    public static Activity GetActivity() { return activity; }
    public static FrameLayout GetFrameLayer() { return frameLayer; }
    public static SXADSListener GetADSListener() { return adsListener; }
    public static float GetScaleFactor() { return scaleFactor; }
    public static Application GetApplication() { return activity.getApplication(); }

    public static ApplicationInfo GetAppInfo() {
        try {
            return GetApplication().getPackageManager()
                    .getApplicationInfo(GetApplication().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void RegisterSXInterfaceSDK(SXInterfaceSDK sdk) { sdks.put(sdk.GetSDKID(), sdk); }
    public static void RemoveSXInterfaceSDK(int sdkId) { sdks.remove(sdkId); }
    public static void RegisterISXActivity(ISXActivity callback) { activityCallbacks.add(callback); }
    public static void RemoveISXActivity(ISXActivity callback) { activityCallbacks.remove(callback); }
}
