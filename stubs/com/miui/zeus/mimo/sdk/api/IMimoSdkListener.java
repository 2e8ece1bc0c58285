// Stand-in for the Mimo ad SDK's init listener (an ad service; no registry serves it).
package com.miui.zeus.mimo.sdk.api;

public interface IMimoSdkListener {
    void onSdkInitSuccess();
    void onSdkInitFailed();
}
