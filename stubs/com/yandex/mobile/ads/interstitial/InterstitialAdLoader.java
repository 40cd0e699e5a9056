// Stand-in for the Yandex Mobile Ads SDK, an ad service that is not rebuilt here: only the members this app calls.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

public class InterstitialAdLoader {

    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    /** Succeeds on the main thread after this call returns, as a network load would. */
    public void loadAd(AdRequestConfiguration configuration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("YandexAds", "Interstitial " + configuration.getAdUnitId() + " loaded");
            if (listener != null) {
                listener.onAdLoaded(new InterstitialAd(configuration.getAdUnitId()));
            }
        });
    }
}
