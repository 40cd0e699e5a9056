/*
 * Drives the app screen by screen under Robolectric: each scenario starts MainActivity, follows
 * the intents it records into the grid and the pager, and checks what the user would see. Picasso
 * is pointed at an in-memory cache so that every URL yields a fixed bitmap, and idle() runs the
 * main-looper tasks that the ad loads post. The static ad fields in MainActivity persist between
 * tests, so the tests that depend on them reset them first.
 */
package com.Telsalor.tulips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPhoneWindow;

import java.util.HashMap;
import java.util.Map;

/** The jobs of ../shared/JOBS.md, each run from MainActivity the way the app joins its screens. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * The exact data string that the developer-page intent must carry from both screens.
     */
    private static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

    /** The picture Picasso gives for each URL: the wallpaper host is not reachable here. */
    private static final Map<String, Bitmap> PICTURES = new HashMap<>();

    /**
     * Runs before each test; a memory cache that always answers means no image is fetched over the
     * network.
     */
    @Before
    public void servePicturesFromMemory() {
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).memoryCache(new LruCache(1) {
                @Override
                public Bitmap get(String key) {
                    // Cache keys are cut at the first newline and the first part is used, so each
                    // URL maps to one shared 1x1 bitmap that later assertSame checks look up by
                    // url(position).
                    return PICTURES.computeIfAbsent(key.split("\n")[0], url -> Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
                }
            }).build());
        } catch (IllegalStateException alreadySet) {
            // Picasso's singleton lives as long as this JVM; the first test set it.
        }
    }

    /**
     * Runs queued main-looper work, such as posted ad-load callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Removes and returns the next recorded start request, so each call consumes one intent; it is
     * null when none remains.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Follows the real handoff: MainActivity must have asked for the grid, and the grid is built
     * from that very intent; idling then lets the queued loads finish.
     */
    private static SecongPage startGrid() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent grid = nextStarted(main);
        assertEquals(SecongPage.class.getName(), grid.getComponent().getClassName());
        SecongPage page = Robolectric.buildActivity(SecongPage.class, grid).setup().get();
        idle();
        return page;
    }

    /**
     * Works only for a cell that is laid out; findViewHolderForAdapterPosition gives null for one
     * that is not.
     */
    private static Intent tapCell(SecongPage grid, int position) {
        RecyclerView cells = grid.findViewById(R.id.rcvMain);
        cells.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStarted(grid);
    }

    private static WallpaerPagerActivity startPager(SecongPage grid, int position) {
        WallpaerPagerActivity pager = Robolectric.buildActivity(WallpaerPagerActivity.class, tapCell(grid, position)).setup().get();
        idle();
        return pager;
    }

    /**
     * Assumes the image shows a BitmapDrawable, so its bitmap can be compared by identity with
     * PICTURES.
     */
    private static Bitmap shownPicture(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    /**
     * Positions are 0-based and file numbers 1-based: url(4) ends in tulips5.jpg.
     */
    private static String url(int position) {
        return "https://wallpapers.example/tulips/tulips" + (position + 1) + ".jpg";
    }

    /**
     * Counts lines logged under the ad tag that contain the text, so assertions can tally loads
     * and shows.
     */
    private static long adLogs(String text) {
        return ShadowLog.getLogsForTag("YandexAds").stream().filter(log -> log.msg.contains(text)).count();
    }

    @Test
    public void startLoadsTheInterstitialAndOpensTheGrid() {
        // Cleared first, since the static may hold an ad from an earlier test; non-null afterwards
        // proves that this launch loaded one.
        MainActivity.mInterstitialAd = null;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();

        assertEquals(SecongPage.class.getName(), nextStarted(main.get()).getComponent().getClassName());
        assertNotNull(MainActivity.mInterstitialAd);
        // Exactly one load, since only the start screen has run.
        assertEquals(1, adLogs("Interstitial " + main.get().getString(R.string.Interstitial_Ad_Unit_ID) + " loaded"));
    }

    @Test
    public void gridShowsEachUrlInListOrderThreeToARow() {
        RecyclerView cells = startGrid().findViewById(R.id.rcvMain);
        RecyclerView.Adapter<?> adapter = cells.getAdapter();

        assertEquals(3, ((GridLayoutManager) cells.getLayoutManager()).getSpanCount());
        assertEquals(96, adapter.getItemCount());
        // A fresh holder is created and bound for every position instead of scrolling, so all 96
        // cells are checked without layout.
        for (int position = 0; position < 96; position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(cells, 0);
            ((RecyclerView.Adapter) adapter).bindViewHolder(holder, position);
            assertSame(PICTURES.get(url(position)), shownPicture(holder.itemView));
        }
    }

    @Test
    public void tapOpensThePagerAtTheCellWithTheSameList() {
        SecongPage grid = startGrid();
        // Reset because the static counter carries over from earlier tests; one tap must take it
        // from 0 to 1.
        MainActivity.clickCounterAd = 0;

        Intent pager = tapCell(grid, 4);

        assertEquals(WallpaerPagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(4, pager.getIntExtra("pos", -1));
        assertEquals(grid.imgArrylist, pager.getStringArrayListExtra("list"));
        assertEquals(1, MainActivity.clickCounterAd);
    }

    @Test
    public void everySecondTapShowsTheInterstitialAndReloadsIt() {
        SecongPage grid = startGrid();
        MainActivity.clickCounterAd = 0;

        for (int tap = 1; tap <= 4; tap++) {
            InterstitialAdLoader loader = MainActivity.mInterstitialAdLoader;
            InterstitialAd ad = MainActivity.mInterstitialAd;
            grid.showInterstitial();
            idle();
            // tap / 2 is integer division: taps 1 to 4 expect 0, 1, 1 and 2 shows, and the loader
            // and ad are replaced only on taps 2 and 4.
            boolean even = tap % 2 == 0;
            assertEquals(tap / 2, adLogs("shown on SecongPage"));
            assertEquals(even, loader != MainActivity.mInterstitialAdLoader);
            assertEquals(even, ad != MainActivity.mInterstitialAd);
        }
    }

    @Test
    public void evenTapWithNoLoadedAdStillReloads() {
        SecongPage grid = startGrid();
        // Set to 1 so the next call is an even one with no ad to show; the call must still start a
        // new load.
        MainActivity.clickCounterAd = 1;
        MainActivity.mInterstitialAd = null;

        grid.showInterstitial();
        idle();

        assertEquals(0, adLogs("shown"));
        assertNotNull(MainActivity.mInterstitialAd);
    }

    @Test
    public void destroyedGridLoadsNoInterstitial() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<SecongPage> grid = Robolectric.buildActivity(SecongPage.class, nextStarted(main)).setup();
        idle();
        grid.pause().stop().destroy();
        // Nulled after destroy, so any new loader or ad would show up as non-null below.
        MainActivity.mInterstitialAdLoader = null;
        MainActivity.mInterstitialAd = null;

        grid.get().reloadInterstitialAds();
        idle();

        assertNull(MainActivity.mInterstitialAdLoader);
        assertNull(MainActivity.mInterstitialAd);
    }

    @Test
    public void pagerOpensAtTheTappedWallpaperAndBackCloses() {
        WallpaerPagerActivity pager = startPager(startGrid(), 4);
        ViewPager pages = pager.findViewById(R.id.viewPager);

        assertEquals(4, pages.getCurrentItem());
        assertEquals(96, pages.getAdapter().getCount());
        // instantiateItem is called directly, so the page's picture is checked without scrolling
        // the pager.
        assertSame(PICTURES.get(url(4)), shownPicture((View) pages.getAdapter().instantiateItem(pages, 4)));

        pager.findViewById(R.id.linerImageBack).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void bannerLoadsAfterLayoutAndTheSpacerTakesItsHeight() {
        SecongPage grid = startGrid();
        Activity pager = startPager(grid, 0);
        idle();

        // Two banner loads: one on the grid and one on the pager.
        assertEquals(2, adLogs("Banner " + grid.getString(R.string.Banner_Ad_Unit_ID) + " loaded"));
        assertBannerHeight(grid, R.id.SpaceAdsSecondPage);
        assertBannerHeight(pager, R.id.spaceAdFullWallpaper);
    }

    private static void assertBannerHeight(Activity screen, int spacer) {
        int banner = screen.findViewById(R.id.adContainerView).getHeight();
        // The height must be positive, so a spacer stuck at zero cannot pass by matching an
        // unloaded banner.
        assertTrue(banner > 0);
        assertEquals(banner, screen.findViewById(spacer).getLayoutParams().height);
    }

    @Test
    public void developerPageOpensInThePlayStoreFromBothScreens() {
        SecongPage grid = startGrid();
        grid.findViewById(R.id.textGoMarketSecondPage).performClick();
        assertDeveloperPage(nextStarted(grid));

        WallpaerPagerActivity pager = startPager(grid, 0);
        pager.findViewById(R.id.textButton2).performClick();
        assertDeveloperPage(nextStarted(pager));
    }

    private static void assertDeveloperPage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(DEVELOPER_PAGE, intent.getDataString());
        // The intent is pinned to the store app's package rather than to any browser.
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void infoIconOpensTheInfoText() {
        SecongPage grid = startGrid();
        grid.findViewById(R.id.PrivacyClick).performClick();

        InfoPage info = Robolectric.buildActivity(InfoPage.class, nextStarted(grid)).setup().get();
        // The info screen's layout is expected to be a single TextView directly under the content
        // frame.
        TextView text = (TextView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(info.getString(R.string.info_text), text.getText().toString());
    }

    @Test
    public void rateDialogShowsFromTheThirdLaunchAndLogsTheButton() {
        // Clears the rate library's stored launch count, so the three launches below are counted
        // from zero.
        AppRate.with(RuntimeEnvironment.getApplication()).clearSettingsParam();

        startGrid();
        startGrid();
        // No dialog after two launches; the third must show it.
        assertNull(ShadowDialog.getLatestDialog());
        startGrid();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        // The grid logs the pressed button's integer under its class name; the first entry must be
        // the neutral button.
        assertEquals(String.valueOf(AlertDialog.BUTTON_NEUTRAL), ShadowLog.getLogsForTag(SecongPage.class.getName()).get(0).msg);
    }

    @Test
    public void insetsPadTheTopTextAndTheBottomFrameOnBothScreens() {
        SecongPage grid = startGrid();
        assertPaddedByInsets(grid, R.id.textMore1, R.id.frame1);
        assertPaddedByInsets(startPager(grid, 0), R.id.textMore2, R.id.frame2);
    }

    private static void assertPaddedByInsets(Activity screen, int top, int bottom) {
        View root = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // System-bar insets of 24 at the top and 48 at the bottom are dispatched to the content
        // root by hand.
        ViewCompat.dispatchApplyWindowInsets(root, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build());

        assertEquals(24, screen.findViewById(top).getPaddingTop());
        assertEquals(48, screen.findViewById(bottom).getPaddingBottom());
        // False means the window draws behind the system bars, which is why the insets have to be
        // applied as padding.
        assertFalse(((ShadowPhoneWindow) Shadow.extract(screen.getWindow())).getDecorFitsSystemWindows());
    }
}
