/*
 * Runs once at launch: it builds an interstitial loader, asks it for an ad, and at once opens the
 * grid and finishes, so it is not left under the grid. The ad arrives later through the listener,
 * which stores it in a static field that the grid screen reads and replaces.
 */
package com.Telsalor.tulips;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

/**
 * The start. It holds the interstitial counter and ad that the screens share, loads the first
 * interstitial and opens the wallpaper grid.
 */
public class MainActivity extends AppCompatActivity {

    public static int clickCounterAd = 0;
    /**
     * Stays null until a load succeeds; a failed load only logs and leaves it unchanged.
     */
    public static InterstitialAd mInterstitialAd = null;
    public static InterstitialAdLoader mInterstitialAdLoader = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInterstitialAdLoader = new InterstitialAdLoader(MainActivity.this);
        mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                Log.e("CheckAds", "Failed to load interstitial ad: " + adRequestError.getDescription());
            }
        });
        // The ad unit id comes from a string resource; the tests match that id in the load log.
        mInterstitialAdLoader.loadAd(new AdRequestConfiguration.Builder(getResources().getString(R.string.Interstitial_Ad_Unit_ID)).build());

        startActivity(new Intent(MainActivity.this, SecongPage.class));
        finish();
    }
}
