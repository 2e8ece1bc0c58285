/*
 * Shows a banner ad in its own FrameLayout placed on the plugin's shared frame layer. Init
 * captures the activity, frame layer and listener from SXPluginSDK. A size setter must run before
 * Create, whose UI-thread task attaches the container hidden with the current layoutParams and
 * builds the banner worker inside it. LoadAds asks the worker to load and show, and ShowAds
 * reveals the container. Position setters only mark the layout dirty until a show or
 * ForceUpdatePosition applies it.
 */
package com.jalretro.ads.sxxiaomiads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.xiaomi.ad.common.pojo.AdType;

import org.json.JSONObject;

public class Banner implements SXInterfaceADS, MimoAdListener {

    public String adUnitId;
    public String placementName;

    public boolean created;
    public boolean loadRequested;
    public Activity activity;

    public SXADSListener listener;

    public IAdWorker adWorker;
    public FrameLayout adContainer;
    public FrameLayout frameLayer;
    public FrameLayout.LayoutParams layoutParams;

    /**
     * Set by each position setter and cleared by applyLayoutParams, so a pending position is
     * applied once.
     */
    public boolean layoutDirty;
    public int position;   // if position is -1, use offsetX and offsetY.
    public int offsetX;
    public int offsetY;

    public int bannerWidth;
    public int bannerHeight;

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
        frameLayer = SXPluginSDK.GetFrameLayer();
        listener = SXPluginSDK.GetADSListener();
    }

    @Override
    public void Create()
    {
        // An empty unit id leaves created false and builds nothing, so IsCreated reports the skip.
        if(adUnitId.isEmpty())
            return;

        this.created = true;

        adContainer = new FrameLayout(this.activity);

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
        // Only the first LoadAds since the last Destory loads; releaseAd clears the flag again.
        if (loadRequested)
            return;

        loadRequested = true;
        loadAd();
    }

    @Override
    public boolean AdsIsReady() {
        return true;
    }

    @Override
    public void ShowAds() {
        showAdView();
    }

    @Override
    public void HideAds() {
        hideAdView();
    }

    @Override
    public void SetOtherParam(JSONObject object) {
    }

    @Override
    public void SetBannerSize(int x) {
        // The argument is ignored: the size is fixed at 640 by 100 units, which buildLayoutParams
        // scales, e.g. to 1280 by 200 pixels at a scale factor of 2.
        bannerWidth = 640;
        bannerHeight = 100;
        buildLayoutParams(bannerWidth, bannerHeight);
    }

    @Override
    public void SetBannerSize(int pixelX, int pixelY) {
        // These values are scaled by the SDK factor as well, and bannerWidth and bannerHeight keep
        // their old values.
        buildLayoutParams(pixelX, pixelY);
    }

    @Override
    public void SetBannerPos(int pos) {
        position = pos;
        layoutDirty = true;
    }

    @Override
    public void SetBannerPos(int posX, int posY) {
        // Position -1 makes applyLayoutParams treat offsetX and offsetY as the banner's center.
        position = -1;
        offsetX = posX;
        offsetY = posY;
        layoutDirty = true;
    }

    @Override
    public void ForceUpdatePosition(int posX, int posY) {
        position = -1;
        offsetX = posX;
        offsetY = posY;
        layoutDirty = true;
        scheduleLayoutUpdate();
    }

    public final void createAdWorker() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                frameLayer.addView(adContainer);
                adContainer.setLayoutParams(layoutParams);
                adContainer.setVisibility(View.GONE);

                try {
                    // The worker renders into adContainer and calls back into this object; if the
                    // factory throws, adWorker stays null and loadAd does nothing.
                    adWorker = AdWorkerFactory.getAdWorker(Banner.this.activity, adContainer, Banner.this, AdType.AD_BANNER); //广告类型
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void releaseAd() {
        // The flags are reset now so Create can run again. The posted task drops this container
        // and the worker, and keeps a container that such a Create has made in the meantime.
        final FrameLayout container = adContainer;
        loadRequested = false;
        created = false;
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The container leaves frameLayer only if it is still attached.
                if (container != null) {
                    container.removeAllViews();
                    if (container.getParent() != null) {
                        frameLayer.removeView(container);
                    }
                }

                if (adWorker != null) {
                    try {
                        adWorker.recycle();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    adWorker = null;
                }

                if (adContainer == container)
                    adContainer = null;
            }
        });
    }

    public final void buildLayoutParams(int width, int height) {
        // Each side is multiplied by the SDK scale factor and truncated, e.g. 100 at 1.5 gives 150
        // and 100 at 1.333 gives 133.
        int pixelX = (int) (width * SXPluginSDK.GetScaleFactor());
        int pixelY = (int) (height * SXPluginSDK.GetScaleFactor());

        //  创建LayoutParams对象
        layoutParams = new FrameLayout.LayoutParams(pixelX, pixelY);
    }

    public final void loadAd() {
        this.activity.runOnUiThread(new Runnable() { @Override public void run() {

            // This task queues behind the one Create posted, so the worker exists here unless
            // Create was skipped or the factory threw.
            if (adWorker == null) {
                return;
            }

            try {
                adWorker.loadAndShow(adUnitId);
                // Loaded is reported as soon as loadAndShow returns without throwing, not from the
                // worker's own callback.
                if (listener != null)
                    listener.onAdLoaded(placementName);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }});
    }

    public final void showAdView() {
        this.activity.runOnUiThread(new Runnable() { @Override public void run() {

            // Nothing is shown until LoadAds has run since the last Destory.
            if (!loadRequested) {
                return;
            }

            Log.d("SXXiaoMiAds", "Calling show() on Android");

            adContainer.setVisibility(View.VISIBLE);
            applyLayoutParams();

        }});
    }

    public final void hideAdView() {
        this.activity.runOnUiThread(new Runnable() { @Override public void run() {

            Log.d("SXXiaoMiAds", "Calling hide() on Android");
            if (adContainer != null)
                adContainer.setVisibility(View.GONE);

        }});
    }

    public final void scheduleLayoutUpdate() {
        this.activity.runOnUiThread(new Runnable() { @Override public void run() {
            applyLayoutParams();
        }});
    }

    public final void applyLayoutParams() {
        // Only a pending position change reaches the container here; a new size alone is applied
        // only with the next position change.
        if (!layoutDirty)
            return;

        layoutDirty = false;

        if (position == -1) {
            // Offsets mark the center: at a scaled size of 960 by 150, offsetX 500 and offsetY 300
            // give margins 20 and 225.
            layoutParams.leftMargin = offsetX - Math.round(layoutParams.width * 0.5f);
            layoutParams.topMargin = offsetY - Math.round(layoutParams.height * 0.5f);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            // The margins are zeroed so offsets left from an earlier -1 position do not shift a
            // gravity-placed banner.
            layoutParams.gravity = SXPluginAdsUtils.getLayoutGravityForPositionCode(position);
        }

        adContainer.setLayoutParams(layoutParams);
    }

    /**
     * The worker callbacks are all empty here, so banner failures, clicks and dismissals never
     * reach the listener.
     */
    @Override
    public void onStimulateSuccess() {

    }

    @Override
    public void onAdLoaded(int adCount) {

    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdPresent() {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdFailed(String msg) {

    }
}
