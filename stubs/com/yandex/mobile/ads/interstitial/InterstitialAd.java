// Stand-in for the Yandex Mobile Ads SDK, an ad service that is not rebuilt here: only the members this app calls.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {

    private final String adUnitId;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void show(Activity activity) {
        Log.i("YandexAds", "Interstitial " + adUnitId + " shown on " + activity.getClass().getSimpleName());
    }
}
