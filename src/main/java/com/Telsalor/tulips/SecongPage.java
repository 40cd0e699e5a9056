/*
 * Shows a three-column grid of 96 wallpaper image URLs, with an adaptive sticky banner along the
 * bottom and a rating prompt. onCreate inflates the view binding and draws the content behind the
 * system bars. It pads the top text and bottom frame by the bar insets, sizes a spacer to the
 * banner height, and waits for the first layout to load the banner at the container's real width.
 * getAdSize supplies the size for both the spacer and loadBannerAd, and onDestroy releases the
 * banner. showInterstitial and reloadInterstitialAds use the interstitial loader, ad and click
 * counter held as static fields on MainActivity, so their state outlives any single instance of
 * this screen.
 */
package com.Telsalor.tulips;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.Telsalor.tulips.databinding.ActivitySecongPageBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {

    private ActivitySecongPageBinding mBinding;
    /**
     * Filled once in onCreate and then handed to the grid adapter, so the order of the add calls
     * is the order the grid receives.
     */
    ArrayList<String> imgArrylist = new ArrayList<String>();
    /**
     * Assigned only inside the layout listener, so it stays null if the screen is destroyed before
     * its first layout; onDestroy and the banner's load callback both check for that.
     */
    private BannerAdView mediation_banner_yandex = null;

    public SecongPage() {
        super(R.layout.activity_secong_page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as the content view before anything below reads
        // mBinding, since every view reference here goes through it.
        mBinding = ActivitySecongPageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // With fitting turned off the content extends under the status and navigation bars, so the
        // inset listener below has to supply that space by hand.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // The top bar inset becomes the top padding of textMore1 and the bottom inset becomes the
        // bottom padding of frame1; with a 24 px status bar and a 48 px navigation bar they get 24
        // and 48. Left and right padding are set to 0. The insets are returned unconsumed so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, windowInset) -> {
            Insets innerPadding = windowInset.getInsets(WindowInsetsCompat.Type.systemBars());
            mBinding.textMore1.setPadding(0, innerPadding.top, 0, 0);
            mBinding.frame1.setPadding(0, 0, 0, innerPadding.bottom);
            return windowInset;
        });

        // The container's width is 0 until it has been laid out, so the banner is sized and loaded
        // in the first layout pass. The listener removes itself first so later layouts do not
        // start another load.
        mBinding.adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Load the banner once, after the container has been laid out.
                        mBinding.adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // loadBannerAd configures the container view itself and returns it, so the
                        // field refers to the same view that is in the layout.
                        mediation_banner_yandex = loadBannerAd(getAdSize());
                    }
                });

        // This runs before layout, so getAdSize falls back to the screen width. At 1080 px and
        // density 2.75 that is round(392.7) = 393 dp, and the spacer takes the sticky banner
        // height for that width so the grid is not hidden behind the banner.
        mBinding.SpaceAdsSecondPage.getLayoutParams().height = getAdSize().getHeightInPixels(SecongPage.this);
        mBinding.SpaceAdsSecondPage.requestLayout();

        // The prompt may appear after at least 3 counted launches, with no wait after install, and
        // it comes back one interval after "later". monitor() records this launch and must run
        // before the show call below so that launch is counted.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        // Only logs the code of the button that was pressed; no other action
                        // depends on it.
                        Log.d(SecongPage.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();
        AppRate.showRateDialogIfMeetsConditions(this);

        // Иконка логотипа для перехода на страницу разработчика на Google Play.
        mBinding.textGoMarketSecondPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotomarket = new Intent(Intent.ACTION_VIEW);
                gotomarket.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                // Restricting the intent to the store app package means startActivity throws
                // ActivityNotFoundException on a device without that app; nothing here catches it.
                gotomarket.setPackage("com.android.vending");
                startActivity(gotomarket);
            }
        });

        // Иконка для перехода на страницу с информацией.
        mBinding.PrivacyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the information screen on top of this one; this activity stays in the back
                // stack.
                Intent Infoclick = new Intent(SecongPage.this, InfoPage.class);
                startActivity(Infoclick);
            }
        });

        // The URLs follow a fixed numbered pattern, 1 through 96, and are added in that order.
        imgArrylist.add("https://wallpapers.example/tulips/tulips1.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips2.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips3.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips4.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips5.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips6.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips7.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips8.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips9.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips10.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips11.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips12.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips13.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips14.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips15.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips16.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips17.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips18.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips19.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips20.jpg");

        imgArrylist.add("https://wallpapers.example/tulips/tulips21.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips22.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips23.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips24.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips25.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips26.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips27.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips28.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips29.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips30.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips31.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips32.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips33.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips34.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips35.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips36.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips37.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips38.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips39.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips40.jpg");

        imgArrylist.add("https://wallpapers.example/tulips/tulips41.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips42.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips43.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips44.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips45.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips46.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips47.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips48.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips49.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips50.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips51.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips52.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips53.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips54.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips55.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips56.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips57.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips58.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips59.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips60.jpg");

        imgArrylist.add("https://wallpapers.example/tulips/tulips61.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips62.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips63.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips64.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips65.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips66.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips67.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips68.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips69.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips70.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips71.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips72.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips73.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips74.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips75.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips76.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips77.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips78.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips79.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips80.jpg");

        imgArrylist.add("https://wallpapers.example/tulips/tulips81.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips82.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips83.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips84.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips85.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips86.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips87.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips88.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips89.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips90.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips91.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips92.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips93.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips94.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips95.jpg");
        imgArrylist.add("https://wallpapers.example/tulips/tulips96.jpg");

        // Three columns lay the 96 items out as 32 full rows.
        mBinding.rcvMain.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter receives this activity as its context together with the filled URL list.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, imgArrylist);
        mBinding.rcvMain.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // The banner holds this activity through its listener, so it is destroyed with the screen.
        if (mediation_banner_yandex != null) {
            mediation_banner_yandex.destroy();
        }
        // The banner is destroyed before the superclass teardown, while its view still belongs to
        // a live activity.
        super.onDestroy();
    }

    public void showInterstitial() {
        // On every second click shows the interstitial if it is ready, then reloads it.
        MainActivity.clickCounterAd++;

        // The counter is incremented before the check, so click 1 does nothing, click 2 shows and
        // reloads, and click 3 does nothing. If the int wraps to negative values, x % 2 yields 0
        // or -1, and even values still pass.
        if (MainActivity.clickCounterAd % 2 == 0) {
            if (MainActivity.mInterstitialAd != null) {
                // The ad is shown only if one has loaded. The reload below runs either way, so a
                // failed earlier load is retried on each even click.
                MainActivity.mInterstitialAd.show(SecongPage.this);
            }
            reloadInterstitialAds();
        }
    }

    public void reloadInterstitialAds() {
        // Only reload while the activity is still alive.
        if (!isDestroyed()) {
            // Recreating InterstitialAdLoader.
            MainActivity.mInterstitialAdLoader = new InterstitialAdLoader(SecongPage.this);
            MainActivity.mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                // Called when interstitial ad is loaded successfully.
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // Overwrites the shared ad, so the next even click on any screen that reads
                    // this field shows the freshly loaded one.
                    MainActivity.mInterstitialAd = interstitialAd;
                    Log.e("CheckAds", "InterstitialAD is loaded on SecongPage");
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    // On failure mInterstitialAd is left as it was; only a log line is written.
                    Log.e("CheckAds", "Failed to load interstitial ad: " + adRequestError.getDescription());
                }
            });
            loadInterstitialAd();
        } else {
            Log.e("CheckAds", "SecongPage is destroyed, not loading the interstitial ad");
        }
    }

    /**
     * Does nothing while the shared loader is null. The ad unit id is read from string resources
     * on every call.
     */
    public void loadInterstitialAd() {
        if (MainActivity.mInterstitialAdLoader != null) {
            final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(getResources().getString(R.string.Interstitial_Ad_Unit_ID)).build();
            MainActivity.mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    /**
     * Returns a sticky banner size whose width in dp matches the container, or the full screen
     * width before layout when the container still reports 0.
     */
    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        int viewWidth = mBinding.adContainerView.getWidth();
        if (viewWidth == 0)
            viewWidth = displayMetrics.widthPixels;
        // viewWidth is an int divided by a float density, so the division is done in floating
        // point before rounding; 1080 / 2.625 = 411.43 gives 411 dp.
        int adWidth = Math.round(viewWidth / density);
        return BannerAdSize.stickySize(this, adWidth);
    }

    /**
     * Configures the layout's existing BannerAdView rather than creating a new one: size first,
     * then unit id and listener, then the request.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView mBannerAdView = mBinding.adContainerView;
        mBannerAdView.setAdSize(adSize);
        mBannerAdView.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID));
        mBannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // If the load finishes after the screen was destroyed, the banner is released
                // here. This works only when the field was set, which happens once loadBannerAd
                // has returned.
                if (isDestroyed()) {
                    if (mediation_banner_yandex != null) {
                        mediation_banner_yandex.destroy();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError error) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onReturnedToApplication() {
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
            }
        });

        // Creating an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad.
        mBannerAdView.loadAd(adRequest);

        // Returns the same container view so the caller can keep it for onDestroy.
        return mBannerAdView;
    }
}
