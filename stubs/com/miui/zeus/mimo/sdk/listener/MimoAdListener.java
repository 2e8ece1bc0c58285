// Stand-in for the Mimo ad SDK's ad listener (an ad service; no registry serves it).
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
    void onAdPresent();
    void onAdClick();
    void onAdDismissed();
    void onAdFailed(String message);
    void onAdLoaded(int adCount);
    void onStimulateSuccess();
}
