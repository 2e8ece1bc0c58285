/*
 * Wraps a Mimo rewarded-video worker behind the plugin ad interface and turns its callbacks into
 * plugin listener events. Create registers this object for activity lifecycle callbacks and posts
 * the creation of the worker. LoadAds reloads the ad, and ShowAds plays it only when the worker is
 * ready. The close of a shown video is detected through the lifecycle: showAd marks DISPLAYING, a
 * pause while displaying marks APP_PAUSED, and the next resume calls notifyRewardClosed. That
 * method reports the reward only if onVideoComplete fired after the last onVideoStart. The
 * position and size methods do nothing for this ad type.
 */
package com.jalretro.ads.sxxiaomiads;

import android.app.Activity;
import android.content.Intent;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.jalretro.sxpluginsdk.ISXActivity;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.xiaomi.ad.common.pojo.AdType;

import org.json.JSONObject;

public class RewardBasedVideo implements SXInterfaceADS, MimoRewardVideoListener, ISXActivity {
    public IRewardVideoAdWorker rewardAdWorker;
    public String sxAdId, codeId;
    public Activity activity;
    public SXADSListener adsListener;
    /**
     * rewardEarned is cleared by onVideoStart and set by onVideoComplete, and notifyRewardClosed
     * reads it.
     */
    public boolean created, rewardEarned;

    private static final int PLAY_STATE_NONE = -1,
            PLAY_STATE_DISPLAYING = 1,
            PLAY_STATE_APP_PAUSED = 2;
    /**
     * Moves NONE to DISPLAYING in showAd, to APP_PAUSED in onActivityPause, and back to NONE in
     * onActivityResume.
     */
    public int playState = PLAY_STATE_NONE;

    public boolean AdsIsReady() {
        // Not ready until Create's posted task has set rewardAdWorker, nor after destroyAd.
        return this.rewardAdWorker != null && this.rewardAdWorker.isReady();
    }

    public void Create(){
        // An empty unit id leaves the object uncreated and unregistered.
        if(this.codeId.isEmpty()) return;

        this.created = true;
        // Registration comes before the worker exists, so a pause or resume while showing always
        // reaches this object.
        this.registerSXPluginActivity();
        this.createAdWorker();
    }

    public void Destory() {
        this.destroyAd();
    }

    public void ForceUpdatePosition(int x, int y){

    }

    public Integer GetSDKID(){
        return XiaoMiAds.SDKID;
    }

    public void HideAds() {

    }

    public void Init(String inName, String inUnitId) {
        this.sxAdId = inName;
        this.codeId = inUnitId;
        this.activity = SXPluginSDK.GetActivity();
        this.adsListener = SXPluginSDK.GetADSListener();
    }

    public boolean IsCreated(){
        return this.created;
    }

    public void LoadAds() {
        this.loadAd();
    }

    public void SetBannerPos(int position){

    }
    public void SetBannerPos(int x, int y){

    }
    public void SetBannerSize(int size){

    }
    public void SetBannerSize(int x, int y){

    }
    public void SetOtherParam(JSONObject jsonObject){

    }
    public void ShowAds() {
        this.showAd();
    }

    public final void createAdWorker(){
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    rewardAdWorker = AdWorkerFactory.getRewardVideoAdWorker(activity, codeId, AdType.AD_REWARDED_VIDEO);
                    // Routes load, present, failure and video progress callbacks to the methods
                    // below.
                    rewardAdWorker.setListener(RewardBasedVideo.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void destroyAd() {
        // Undone now, so a Create that follows before the posted task runs keeps its own.
        created = false;
        // Once unregistered, lifecycle events no longer reach this object, so a close after
        // destroyAd sends no reward or closed event.
        removeSXPluginActivity();
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardAdWorker != null) {
                    try {
                        rewardAdWorker.recycle();
                        rewardAdWorker = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public final void loadAd() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardAdWorker == null) return;
                try {
                    // Recycles the previous ad before asking for a new one. rewardAdWorker stays
                    // set, so AdsIsReady and showAd keep using the same worker.
                    rewardAdWorker.recycle();
                    rewardAdWorker.load();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void showAd(){
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardAdWorker == null) return;
                try {
                    // When the worker is not ready nothing is shown and playState is unchanged, so
                    // no close event follows.
                    if(rewardAdWorker.isReady()){
                        playState = PLAY_STATE_DISPLAYING;
                        rewardAdWorker.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // MimoRewardVideoListener callbacks
    @Override
    public void onAdLoaded(int adCount) {
        // The plugin's loaded, opened and failed events come straight from these worker callbacks.
        if(this.adsListener != null) this.adsListener.onAdLoaded(this.sxAdId);
    }
    @Override
    public void onAdPresent() {
        if(this.adsListener != null) this.adsListener.onAdOpened(this.sxAdId);
    }
    @Override
    public void onAdFailed(String msg) {
        if(this.adsListener != null) this.adsListener.onAdFailedToLoad(this.sxAdId, msg);
    }
    @Override
    public void onAdDismissed() {

    }
    @Override
    public void onAdClick() {

    }

    @Override
    public void onVideoStart() {
        // A new video clears any reward from an earlier one before a close can be reported.
        rewardEarned = false;
        if(this.adsListener != null) this.adsListener.onAdStarted(this.sxAdId);
    }

    @Override
    public void onVideoPause() {

    }

    public void onVideoComplete() {
        rewardEarned = true;
    }

    public void onStimulateSuccess() {

    }

    /**
     * 注册自己实现ISXActivity的类到SXPluginSDK
     */
    @Override
    public void registerSXPluginActivity() {
        SXPluginSDK.RegisterISXActivity(this);
    }

    /**
     * 移除SXPluginSDK内保存的ISXActivity
     */
    @Override
    public void removeSXPluginActivity() {
        SXPluginSDK.RemoveISXActivity(this);
    }

    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityResume() {
        // The first resume after a pause during display is taken as the video closing. It fires
        // the events once and resets the state, so later resumes do nothing.
        if (playState == PLAY_STATE_APP_PAUSED) {
            playState = PLAY_STATE_NONE;

            notifyRewardClosed();
        }
    }

    @Override
    public void onActivityPause() {
        // A pause at any other time is ignored.
        if (playState == PLAY_STATE_DISPLAYING) {playState = PLAY_STATE_APP_PAUSED;}
    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public boolean onActivityBackPressed() {
        // Returning false leaves back presses to other handlers.
        return false;
    }

    @Override
    public void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onActivityStop() {

    }

    public final void notifyRewardClosed() {
        if (rewardEarned) {
            // The reward is reported with type "complete" and amount 0 before the closed event,
            // and only for a video that played to the end.
            if(this.adsListener != null) this.adsListener.onAdRewarded(this.sxAdId, "complete", 0f);
        }
        if(this.adsListener != null) this.adsListener.onAdClosed(this.sxAdId);
    }
}
