/*
 * Gives typed access to the grid screen's views: inflate builds the layout with no parent, the
 * constructor looks up each view by id once, and getRoot returns the tree for setContentView.
 * Every id must exist in the layout, since findViewById returns null for one that does not.
 */
package com.Telsalor.tulips.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Telsalor.tulips.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/** The view binding of res/layout/activity_secong_page.xml, written as Gradle's view binding would make it. */
public final class ActivitySecongPageBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView textMore1;
    @NonNull
    public final TextView textGoMarketSecondPage;
    @NonNull
    public final TextView PrivacyClick;
    @NonNull
    public final RecyclerView rcvMain;
    /**
     * Spacer that JobsTest expects to take the banner's pixel height once the banner loads.
     */
    @NonNull
    public final Space SpaceAdsSecondPage;
    @NonNull
    public final FrameLayout frame1;
    @NonNull
    public final BannerAdView adContainerView;

    private ActivitySecongPageBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        textMore1 = rootView.findViewById(R.id.textMore1);
        textGoMarketSecondPage = rootView.findViewById(R.id.textGoMarketSecondPage);
        PrivacyClick = rootView.findViewById(R.id.PrivacyClick);
        rcvMain = rootView.findViewById(R.id.rcvMain);
        SpaceAdsSecondPage = rootView.findViewById(R.id.SpaceAdsSecondPage);
        frame1 = rootView.findViewById(R.id.frame1);
        adContainerView = rootView.findViewById(R.id.adContainerView);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySecongPageBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout root must be a FrameLayout; with a null parent, the root's own layout
        // attributes are not applied until it is attached.
        return new ActivitySecongPageBinding((FrameLayout) inflater.inflate(R.layout.activity_secong_page, null, false));
    }
}
