// Stand-in for the Yandex Mobile Ads SDK, an ad service that is not rebuilt here: only the members this app calls.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;

public class BannerAdView extends FrameLayout {

    private BannerAdSize adSize;
    private String adUnitId;
    private BannerAdEventListener listener;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /** Succeeds on the main thread after this call returns, as a network load would; the banner then takes its height. */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            setMinimumHeight(adSize.getHeightInPixels(getContext()));
            Log.i("YandexAds", "Banner " + adUnitId + " loaded, " + adSize);
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        Log.i("YandexAds", "Banner " + adUnitId + " destroyed");
    }
}
