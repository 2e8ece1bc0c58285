// Stand-in for the Mimo ad SDK's ad worker (an ad service; no registry serves it).
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void loadAndShow(String unitId);
    void load(String unitId);
    boolean isReady();
    void show();
    void recycle();
}
