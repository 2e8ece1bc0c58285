// Stand-in for the host plug-in SDK's interface of an ad placement (the host program serves it; no registry does).
package com.jalretro.sxpluginsdk;

import org.json.JSONObject;

public interface SXInterfaceADS {
    Integer GetSDKID();
    void Init(String inName, String inUnitId);
    void Create();
    boolean IsCreated();
    void Destory();
    void LoadAds();
    boolean AdsIsReady();
    void ShowAds();
    void HideAds();
    void SetOtherParam(JSONObject object);
    void SetBannerSize(int x);
    void SetBannerSize(int pixelX, int pixelY);
    void SetBannerPos(int pos);
    void SetBannerPos(int posX, int posY);
    void ForceUpdatePosition(int posX, int posY);
}
