/*
 * Binds the full-screen pager screen's views: the static inflate call builds the layout detached,
 * the private constructor resolves each id into a field, and getRoot returns the tree to set as
 * content. Each id must be in the layout, because findViewById gives null for one that is not.
 */
package com.Telsalor.tulips.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.Telsalor.tulips.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/** The view binding of res/layout/activity_wallpaer_pager.xml, written as Gradle's view binding would make it. */
public final class ActivityWallpaerPagerBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView textMore2;
    /**
     * JobsTest expects a click here to finish the pager screen.
     */
    @NonNull
    public final TextView linerImageBack;
    /**
     * JobsTest expects a click here to open the developer page in the store app.
     */
    @NonNull
    public final TextView textButton2;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final Space spaceAdFullWallpaper;
    @NonNull
    public final FrameLayout frame2;
    @NonNull
    public final BannerAdView adContainerView;

    private ActivityWallpaerPagerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        textMore2 = rootView.findViewById(R.id.textMore2);
        linerImageBack = rootView.findViewById(R.id.linerImageBack);
        textButton2 = rootView.findViewById(R.id.textButton2);
        viewPager = rootView.findViewById(R.id.viewPager);
        spaceAdFullWallpaper = rootView.findViewById(R.id.spaceAdFullWallpaper);
        frame2 = rootView.findViewById(R.id.frame2);
        adContainerView = rootView.findViewById(R.id.adContainerView);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWallpaerPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast needs a FrameLayout as the layout root; with the null parent, no parent layout
        // params are built for it here.
        return new ActivityWallpaerPagerBinding((FrameLayout) inflater.inflate(R.layout.activity_wallpaer_pager, null, false));
    }
}
