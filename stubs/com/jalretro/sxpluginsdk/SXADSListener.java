// Stand-in for the host plug-in SDK's ad event listener (the host program serves it; no registry does).
package com.jalretro.sxpluginsdk;

public interface SXADSListener {
    void onAdLoaded(String name);
    void onAdFailedToLoad(String name, String error);
    void onAdOpened(String name);
    void onAdStarted(String name);
    void onAdClosed(String name);
    void onAdRewarded(String name, String type, float amount);
}
