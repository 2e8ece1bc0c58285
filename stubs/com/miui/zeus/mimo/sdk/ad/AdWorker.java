// Stand-in for the Mimo ad SDK's workers (an ad service; no registry serves it). No network: an ad
// is a plain solid-coloured view put into the container; a click on a shown interstitial closes it.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;

class AdWorker implements IAdWorker, IRewardVideoAdWorker {
    private final ViewGroup container;
    private final View placeholder;
    private MimoAdListener listener;
    private boolean ready;

    AdWorker(Context context, ViewGroup container, MimoAdListener listener) {
        this.container = container;
        this.listener = listener;
        placeholder = new View(context);
        placeholder.setBackgroundColor(Color.rgb(255, 160, 0));
    }

    @Override
    public void setListener(MimoRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * The unit ID is ignored in this stub and an ad is reported loaded and shown at once, unlike
     * the Mimo SDK, which requests the ad for that unit ID.
     */
    @Override
    public void loadAndShow(String unitId) {
        putPlaceholder();
        listener.onAdLoaded(1);
        listener.onAdPresent();
    }

    /**
     * The unit ID is ignored here as well, whereas the Mimo SDK loads the ad for the given unit.
     */
    @Override
    public void load(String unitId) {
        load();
    }

    @Override
    public void load() {
        ready = true;
        listener.onAdLoaded(1);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show() {
        if (!ready) return;
        if (listener instanceof MimoRewardVideoListener) {
            MimoRewardVideoListener videoListener = (MimoRewardVideoListener) listener;
            videoListener.onAdPresent();
            videoListener.onVideoStart();
            videoListener.onVideoComplete();
            return;
        }
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                container.removeView(placeholder);
                listener.onAdDismissed();
            }
        });
        putPlaceholder();
        listener.onAdPresent();
    }

    private void putPlaceholder() {
        container.removeView(placeholder);
        container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void recycle() {
        if (container != null) container.removeView(placeholder);
        ready = false;
    }
}
