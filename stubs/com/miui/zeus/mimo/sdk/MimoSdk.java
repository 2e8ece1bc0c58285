// Stand-in for the Mimo ad SDK (an ad service; no registry serves it). No network: init succeeds
// for a non-empty app ID and fails otherwise.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {
    public static void setDebug(boolean debug) {
    }

    public static void setEnableUpdate(boolean enableUpdate) {
    }

    public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener) {
        if (appId != null && !appId.isEmpty()) listener.onSdkInitSuccess();
        else listener.onSdkInitFailed();
    }
}
