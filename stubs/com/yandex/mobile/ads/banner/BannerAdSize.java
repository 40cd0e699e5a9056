// Stand-in for the Yandex Mobile Ads SDK, an ad service that is not rebuilt here: only the members this app calls.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {

    private final int widthDp;
    private final int heightDp;

    private BannerAdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** A banner as wide as widthDp, its height a share of that width kept between 50 and 90 dp. */
    public static BannerAdSize stickySize(Context context, int widthDp) {
        return new BannerAdSize(widthDp, Math.max(50, Math.min(90, widthDp * 50 / 320)));
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public String toString() {
        return widthDp + "x" + heightDp + " dp";
    }
}
