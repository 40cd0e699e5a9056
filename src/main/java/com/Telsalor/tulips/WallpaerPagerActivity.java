/*
 * Shows a swipeable pager of wallpaper images that opens at the position passed by the launching
 * screen, with the same inset padding and sticky bottom banner as the grid screen. onCreate reads
 * the "pos" int extra and the "list" string-list extra, builds a PagerAdapter from the list and
 * jumps to that position. The banner is sized by getAdSize, loaded once after the first layout by
 * loadBannerAd, and destroyed in onDestroy. A store link and a back control are wired to click
 * listeners.
 */
package com.Telsalor.tulips;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.Telsalor.tulips.databinding.ActivityWallpaerPagerBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {

    private ActivityWallpaerPagerBinding mBinding;
    /**
     * Index of the first page to show, taken from the "pos" extra and 0 when that extra is absent.
     */
    int pos;
    ArrayList<String> allImageList= new ArrayList<String>();
    private BannerAdView mediation_banner_yandex = null;

    public WallpaerPagerActivity() {
        super(R.layout.activity_wallpaer_pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding =ActivityWallpaerPagerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // Pads textMore2 at the top and frame2 at the bottom by the system bar insets, because the
        // content is drawn behind the bars.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, windowInset) -> {
            Insets innerPadding = windowInset.getInsets(WindowInsetsCompat.Type.systemBars());
            mBinding.textMore2.setPadding(0, innerPadding.top, 0, 0);
            mBinding.frame2.setPadding(0, 0, 0, innerPadding.bottom);
            return windowInset;
        });

        mBinding.adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Load the banner once, after the container has been laid out.
                        mBinding.adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mediation_banner_yandex = loadBannerAd(getAdSize());
                    }
                });

        // Computed before layout, so the width falls back to the screen width; the spacer reserves
        // the banner height so the last part of the pager is not covered.
        mBinding.spaceAdFullWallpaper.getLayoutParams().height = getAdSize().getHeightInPixels(WallpaerPagerActivity.this);
        mBinding.spaceAdFullWallpaper.requestLayout();

        pos=getIntent().getIntExtra("pos",0);
        // Replaces the empty list created at the field with the one from the intent.
        // getStringArrayListExtra returns null when the "list" extra is missing, and that null is
        // what the adapter would receive.
        allImageList=getIntent().getStringArrayListExtra("list");
        PagerAdapter adapter=new PagerAdapter(WallpaerPagerActivity.this,allImageList);
        mBinding.viewPager.setAdapter(adapter);
        // The adapter must be set before the current item, so that position pos exists when the
        // pager moves to it; pos 5 opens the sixth URL in the list.
        mBinding.viewPager.setCurrentItem(pos);

        mBinding.textButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotomarket = new Intent(Intent.ACTION_VIEW);
                gotomarket.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                // Limits the intent to the store app; without that app installed, startActivity
                // throws ActivityNotFoundException.
                gotomarket.setPackage("com.android.vending");
                startActivity(gotomarket);
            }
        });

        mBinding.linerImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the standard back handling, so this screen closes and returns to the one
                // that launched it.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The banner holds this activity through its listener, so it is destroyed with the screen.
        if (mediation_banner_yandex != null) {
            mediation_banner_yandex.destroy();
        }
        super.onDestroy();
    }

    private BannerAdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        // Width is 0 until layout; the screen width in pixels stands in, and dividing by density
        // converts it to dp.
        int viewWidth = mBinding.adContainerView.getWidth();
        if (viewWidth == 0)
            viewWidth = displayMetrics.widthPixels;
        int adWidth = Math.round(viewWidth / density);
        return BannerAdSize.stickySize(this, adWidth);
    }

    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView mBannerAdView = mBinding.adContainerView;
        mBannerAdView.setAdSize(adSize);
        mBannerAdView.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID));
        mBannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // If loading finishes after the screen is gone, the banner is released here,
                // provided the field was already set by the layout listener.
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

        return mBannerAdView;
    }
}
