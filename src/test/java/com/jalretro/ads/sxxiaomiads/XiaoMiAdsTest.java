/*
 * Checks that start-up registers XiaoMiAds.singleton under SDK ID 160 and initialises MimoSdk
 * successfully, and that removeSXInterfaceSDK unregisters it.
 */
package com.jalretro.ads.sxxiaomiads;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiAdsTest {
    @Test
    public void startUpRegistersTheSdkAndInitialisesMimoWithTheManifestAppId() {
        new Host(1f);
        XiaoMiAds.ApplicationOnCreate();
        assertSame(XiaoMiAds.singleton, SXPluginSDK.GetSXInterfaceSDK(160));
        boolean initSucceeded = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SXXiaoMiAds"))
            initSucceeded |= item.msg.equals("MimoSdk onSdkInitSuccess");
        assertTrue(initSucceeded);

        XiaoMiAds.singleton.removeSXInterfaceSDK();
        assertNull(SXPluginSDK.GetSXInterfaceSDK(160));
    }
}
