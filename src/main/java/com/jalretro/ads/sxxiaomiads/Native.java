/*
 * Shows a Mimo template ad inside a RelativeLayout that it adds to the plugin's frame layer, and
 * refreshes that ad on a timer. Init takes the activity, frame layer and listener from
 * SXPluginSDK. Create builds the container and timer, and posts the creation of the ad worker.
 * LoadAds starts the first loadAndShow, and each onAdLoaded or onAdFailed callback schedules
 * another one 30 seconds later. The position and size setters only record state and set
 * layoutDirty; applyLayoutPosition uses that state on the UI thread when the ad is shown or a
 * position is forced. All view and worker access is posted through runOnUiThread, while the flags
 * change on the caller's thread.
 */
package com.jalretro.ads.sxxiaomiads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.xiaomi.ad.common.pojo.AdType;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class Native implements SXInterfaceADS, MimoAdListener {
    /**
     * Set on the UI thread by createAdView. It stays null if the factory throws, and then every
     * load and reload is skipped.
     */
    public IAdWorker adWorker;
    /**
     * Built by computeLayoutParams, so SetBannerSize has to run before the container is laid out
     * or positioned.
     */
    public FrameLayout.LayoutParams layoutParams;
    public RelativeLayout container;
    public String sxAdId, codeId;
    public Activity activity;
    public FrameLayout parentLayer;
    public SXADSListener adsListener;
    /**
     * Both flags are set by Create and LoadAds and reset by destroyAd. loaded also lets showAdView
     * make the container visible.
     */
    public boolean loaded, created;

    /**
     * Runs the reload tasks. It is null before Create and after destroyAd, which turns
     * scheduleReload into a no-op.
     */
    public Timer timer;
    public TimerTask reloadTask;

    // Position and size of the ad container
    public int positionCode, marginX, marginY;
    /**
     * Values in unscaled units, converted to pixels by computeLayoutParams.
     */
    public int sizeWidth, sizeHeight;
    /**
     * Marks new position data that applyLayoutPosition has not yet applied, so each change is
     * applied at most once.
     */
    public boolean layoutDirty;

    /**
     * Always reports ready, whatever the worker's state.
     */
    public boolean AdsIsReady() {
        return true;
    }

    public void Create(){
        // With an empty unit id nothing is built and created stays false.
        if(this.codeId.isEmpty()) return;

        this.created = true;
        this.container = new RelativeLayout(this.activity);
        this.timer = new Timer();
        this.createAdView();
    }

    public void Destory() {
        this.destroyAd();
    }

    /**
     * Unlike SetBannerPos(x, y), this applies the new centre point at once instead of waiting for
     * the next ShowAds.
     */
    public void ForceUpdatePosition(int x, int y){
        this.positionCode = -1;
        this.marginX = x;
        this.marginY = y;
        this.layoutDirty = true;
        this.updatePosition();
    }

    public Integer GetSDKID(){
        return XiaoMiAds.SDKID;
    }

    public void HideAds() {
        this.hideAdView();
    }

    public void Init(String inName, String inUnitId) {
        this.sxAdId = inName;
        this.codeId = inUnitId;
        this.activity = SXPluginSDK.GetActivity();
        this.parentLayer = SXPluginSDK.GetFrameLayer();
        this.adsListener = SXPluginSDK.GetADSListener();
    }

    public boolean IsCreated(){
        return this.created;
    }

    public void LoadAds() {
        // Only the first call after Create or destroyAd starts loading.
        if (this.loaded) return;
        this.loaded = true;
        this.loadAndShowAd();
        // The plugin listener hears about the load right away, without waiting for the Mimo
        // onAdLoaded callback.
        if(adsListener != null) adsListener.onAdLoaded(this.sxAdId);
    }

    public void SetBannerPos(int position){
        // A preset code; -1 is kept for absolute coordinates.
        this.positionCode = position;
        this.layoutDirty = true;
    }
    public void SetBannerPos(int x, int y){
        this.positionCode = -1;
        this.marginX = x;
        this.marginY = y;
        this.layoutDirty = true;
    }
    public void SetBannerSize(int size){
        // The argument is not read: the size is always 640x100 before scaling.
        this.sizeWidth = 640;
        this.sizeHeight = 100;
        this.computeLayoutParams(this.sizeWidth, this.sizeHeight);
    }
    public void SetBannerSize(int x, int y){
        this.computeLayoutParams(x, y);
    }
    public void SetOtherParam(JSONObject jsonObject){

    }
    public void ShowAds() {
        this.showAdView();
    }

    public final void createAdView(){
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                parentLayer.addView(container);
                container.setGravity(Gravity.CENTER);
                container.setLayoutParams(layoutParams);
                // The container stays hidden until ShowAds, even though loadAndShow fills it.
                container.setVisibility(View.GONE);// default is hide

                try {
                    // The worker renders into the container and reports to this object's
                    // MimoAdListener methods.
                    adWorker = AdWorkerFactory.getAdWorker(activity, container, Native.this, AdType.AD_TEMPLATE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    // Reloads the ad after the given delay
    public final void scheduleReload(final int delayMillis) {
        // Before Create, after destroyAd, or when worker creation failed, no reload is scheduled.
        if (this.timer == null || this.adWorker == null) return;

        // Cancelling the pending task keeps at most one reload waiting, even when the load and
        // fail callbacks both arrive.
        if (this.reloadTask != null) this.reloadTask.cancel();

        this.reloadTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread; loadAndShowAd posts the actual work to the UI thread.
                loadAndShowAd();
            }
        };
        this.timer.schedule(this.reloadTask, delayMillis);
    }
    public final void computeLayoutParams(int width, int height) {
        // Truncates after scaling. For example, 640x100 at scale 1.5 gives 960x150 pixels.
        int finalWidth = (int) (width * SXPluginSDK.GetScaleFactor());
        int finalHeight = (int) (height * SXPluginSDK.GetScaleFactor());
        this.layoutParams = new FrameLayout.LayoutParams(finalWidth, finalHeight);
    }

    public final void destroyAd() {
        // Clearing these now lets Create and LoadAds run again, and stops the reloads. The posted
        // task keeps a container that such a Create has made in the meantime.
        final RelativeLayout oldContainer = this.container;
        if (this.timer != null) {this.timer.cancel(); this.timer = null;}
        this.loaded = false;
        this.created = false;
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (oldContainer != null) {
                    oldContainer.removeAllViews();
                    if (oldContainer.getParent() != null) {parentLayer.removeView(oldContainer);}
                }

                // Tasks posted to the UI thread run in order, so a createAdView posted by a later
                // Create runs after this one, and the worker recycled here is the old one.
                if (adWorker != null) {
                    try {
                        adWorker.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adWorker = null;
                }

                if (container == oldContainer) container = null;
            }
        });
    }
    public final void updatePosition(){
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyLayoutPosition();
            }
        });
    }
    public final void hideAdView(){
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("SXXiaoMiAds", "Calling hide() on Android");
                if (container != null) container.setVisibility(View.GONE);
            }
        });
    }
    public final void loadAndShowAd() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the request while the worker is still being created, has failed, or has
                // been recycled.
                if (adWorker == null) return;
                try {
                    adWorker.loadAndShow(codeId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public final void showAdView(){
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown before LoadAds has run.
                if (!loaded) return;
                Log.d("SXXiaoMiAds", "Calling show() on Android");
                container.setVisibility(View.VISIBLE);
                // A position set while the ad was hidden is applied here, on the first show after
                // it.
                applyLayoutPosition();
            }
        });
    }

    // MimoAdListener callbacks
    @Override
    public void onAdLoaded(int adCount) {
        // Each successful load schedules the next refresh 30 seconds later, so the ad rotates for
        // as long as the timer exists.
        this.scheduleReload(30 * 1000);
    }
    @Override
    public void onAdPresent() {

    }
    @Override
    public void onAdFailed(String msg) {
        // A failure is retried after the same 30-second delay.
        this.scheduleReload(30 * 1000);
    }
    @Override
    public void onAdDismissed() {
    }
    @Override
    public void onAdClick() {
    }

    public void onStimulateSuccess() {

    }

    public final void applyLayoutPosition() {
        // Repeated calls with no new position leave the layout alone.
        if (!this.layoutDirty) return;
        this.layoutDirty = false;

        if (this.positionCode == -1) {
            // Centres the container on (marginX, marginY). For example, with width 960 and marginX
            // 500, leftMargin = 500 - 480 = 20.
            this.layoutParams.leftMargin = this.marginX - Math.round(0.5f * this.layoutParams.width);
            this.layoutParams.topMargin = this.marginY - Math.round(0.5f * this.layoutParams.height);
            this.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        } else {
            this.layoutParams.leftMargin = 0;
            this.layoutParams.topMargin = 0;
            // Margins are cleared so the preset gravity alone places the ad.
            this.layoutParams.gravity = SXPluginAdsUtils.getLayoutGravityForPositionCode(this.positionCode);
        }

        this.container.setLayoutParams(this.layoutParams);
    }
}
