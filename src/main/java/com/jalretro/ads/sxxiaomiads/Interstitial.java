/*
 * Wraps a full-screen interstitial ad worker behind the SXInterfaceADS calls and forwards its
 * events to the plugin listener. Create posts the worker's creation onto the UI thread with the
 * shared frame layer as its container. LoadAds recycles and reloads the worker, AdsIsReady and
 * ShowAds ask it whether an ad is ready, and Destory recycles and drops it. Load success,
 * presentation, dismissal and failure reach the listener through the worker callbacks rather than
 * from the calling methods. The banner-layout and hide methods do nothing.
 */
package com.jalretro.ads.sxxiaomiads;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.xiaomi.ad.common.pojo.AdType;

import org.json.JSONObject;

public class Interstitial implements SXInterfaceADS, MimoAdListener {
    public IAdWorker adWorker;

    public String adUnitId;
    public String placementName;

    public boolean created;
    public Activity activity;

    public SXADSListener listener;

    @Override
    public Integer GetSDKID() {
        return XiaoMiAds.SDKID;
    }

    @Override
    public void Init(String inName, String inUnitId)
    {
        placementName = inName;
        adUnitId = inUnitId;
        activity = SXPluginSDK.GetActivity();
        listener = SXPluginSDK.GetADSListener();
    }

    @Override
    public void Create()
    {
        // An empty unit id skips creation and leaves created false.
        if(adUnitId.isEmpty())
            return;

        this.created = true;

        createAdWorker();
    }

    @Override
    public boolean IsCreated()
    {
        return this.created;
    }

    @Override
    public void Destory()
    {
        releaseAd();
    }

    @Override
    public void LoadAds() {
        // Repeated calls are not guarded here; each one reloads.
        loadAd();
    }

    @Override
    public boolean AdsIsReady() {
        try {
            // Runs on the caller's thread; a null worker, before Create's task has run or after a
            // release, throws here and is reported as not ready.
            return adWorker.isReady();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void ShowAds() {
        showAd();
    }

    @Override
    public void HideAds() {
    }

    @Override
    public void SetOtherParam(JSONObject object) {
    }

    @Override
    public void SetBannerSize(int x) {
    }

    @Override
    public void SetBannerSize(int pixelX, int pixelY) {
    }

    @Override
    public void SetBannerPos(int pos) {
    }

    @Override
    public void SetBannerPos(int posX, int posY) {
    }

    @Override
    public void ForceUpdatePosition(int posX, int posY) {
    }

    public final void createAdWorker() {
        // TODO: 是否有必要放到主线程里去？
        this.activity.runOnUiThread(new Runnable() { @Override public void run() {
            try {
                // The shared frame layer is passed as the container, and this object receives the
                // worker's callbacks.
                adWorker = AdWorkerFactory.getAdWorker(activity, SXPluginSDK.GetFrameLayer(), Interstitial.this, AdType.AD_INTERSTITIAL); //广告类型
            } catch (Exception e) {
                e.printStackTrace();
            }
        }});
    }

    public final void releaseAd() {
        // Reset now, so IsCreated is false as soon as Destory returns.
        created = false;
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adWorker != null) {

                    try {
                        adWorker.recycle();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    adWorker = null;
                }
            }
        });
    }

    public final void loadAd() {
        this.activity.runOnUiThread(new Runnable() { @Override public void run() {

            if (adWorker == null) {
                return;
            }

            try {
                // The worker is recycled and reused for each new load; the result arrives later
                // through onAdLoaded or onAdFailed.
                adWorker.recycle();
                adWorker.load(adUnitId);
            } catch (Exception e) {
                // Only an exception thrown here is reported with this fixed message; asynchronous
                // failures come through onAdFailed.
                if (listener != null)
                    listener.onAdFailedToLoad(placementName, "mInterstitial.load error");
                e.printStackTrace();
            }

        }});
    }

    public final void showAd() {
        this.activity.runOnUiThread(new Runnable() { @Override public void run() {

            if (adWorker == null) {
                return;
            }

            try {
                // If no ad is ready the call does nothing and nothing is reported to the listener.
                if (adWorker.isReady()) {
                    try {
                        adWorker.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }});
    }

    @Override
    public void onStimulateSuccess() {

    }

    @Override
    public void onAdLoaded(int adCount) {
        if (listener != null)
            listener.onAdLoaded(placementName);
    }

    @Override
    public void onAdDismissed() {
        // Dismissal maps to onAdClosed and presentation to onAdOpened, so the listener sees the
        // open and close of each shown ad.
        if (listener != null)
            listener.onAdClosed(placementName);
    }

    @Override
    public void onAdPresent() {
        if (listener != null)
            listener.onAdOpened(placementName);
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdFailed(String msg) {
        // Failures reported by the worker use the same onAdFailedToLoad path as a throwing load
        // call, with the worker's message.
        if (listener != null)
            listener.onAdFailedToLoad(placementName, msg);

    }
}
