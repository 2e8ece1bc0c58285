// Stand-in for the host plug-in SDK's interface of an ad SDK (the host program serves it; no registry does).
package com.jalretro.sxpluginsdk;

public interface SXInterfaceSDK {
    Integer GetSDKID();
    void regsiterSXInterfaceSDK();
    void removeSXInterfaceSDK();
}
