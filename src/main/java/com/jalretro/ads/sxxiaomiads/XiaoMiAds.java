/*
 * Registers the plugin with SXPluginSDK and starts the Mimo SDK once for the application.
 * ApplicationOnCreate creates the lazy singleton and runs initMimoSdk. initMimoSdk reads the app
 * id from manifest meta-data, passes it to MimoSdk.init and only logs the result. SDKID also
 * serves Native and RewardBasedVideo as their GetSDKID value.
 */
package com.jalretro.ads.sxxiaomiads;

import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.jalretro.sxpluginsdk.SXPluginSDK;

public class XiaoMiAds implements SXInterfaceSDK {
    public static XiaoMiAds singleton;
    public static int SDKID = 160;
    public static XiaoMiAds Singleton(){
        if(singleton == null){
            // Made on first use; later calls return the same instance.
            singleton = new XiaoMiAds();
        }
        return singleton;
    }
    public static void ApplicationOnCreate(){
        Singleton().initMimoSdk();
    }

    public Integer GetSDKID() {
        return SDKID;
    }
    public boolean IsPermission(){
        return true;
    }

    public final void initMimoSdk(){
        // Registration comes before the Mimo init, so the plugin knows this SDK even if the init
        // fails.
        this.regsiterSXInterfaceSDK();
        // Bundle.getString gives null when the key is missing, and that null goes to MimoSdk.init
        // as the app id.
        String appIDString = SXPluginSDK.GetAppInfo().metaData.getString("XiaoMiAds_APP_ID");
        MimoSdk.setDebug(true);
        MimoSdk.setEnableUpdate(false);
        MimoSdk.init(SXPluginSDK.GetApplication(), appIDString, "fake_app_key", "fake_app_token", new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                Log.i("SXXiaoMiAds", "MimoSdk onSdkInitSuccess");
            }
            @Override
            public void onSdkInitFailed() {
                Log.i("SXXiaoMiAds", "MimoSdk onSdkInitFailed");
            }
        });
    }

    /**
     * 注册自己实现SXInterfaceSDK的类到SXPluginSDK
     */
    @Override
    public void regsiterSXInterfaceSDK() {
        SXPluginSDK.RegisterSXInterfaceSDK(this);
    }

    /**
     * 移除SXPluginSDK内保存的SXInterfaceSDK
     */
    @Override
    public void removeSXInterfaceSDK() {
        // Removes by id, matching the SDKID this object reports.
        SXPluginSDK.RemoveSXInterfaceSDK(SDKID);
    }
}
