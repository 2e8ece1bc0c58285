// Stand-in for the Mimo ad SDK's rewarded video listener (an ad service; no registry serves it).
package com.miui.zeus.mimo.sdk.listener;

public interface MimoRewardVideoListener extends MimoAdListener {
    void onVideoStart();
    void onVideoPause();
    void onVideoComplete();
}
