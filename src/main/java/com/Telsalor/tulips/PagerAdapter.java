/*
 * Feeds a ViewPager: each page is an ImageView inflated from the page layout, filled from the URL
 * at that position and added to the container by hand. The view itself is the page key, which is
 * why isViewFromObject compares by identity and destroyItem can remove it directly.
 */
package com.Telsalor.tulips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** The full-screen pager's pages, one image per URL. */
public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    private final Context context;
    private final ArrayList<String> allImageList;

    public PagerAdapter(Context context, ArrayList<String> allImageList) {
        this.context = context;
        this.allImageList = allImageList;
    }

    @Override
    public int getCount() {
        return allImageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The layout root must be an ImageView; it is inflated detached and then added below, as
        // the pager expects.
        ImageView image = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_pager, container, false);
        Picasso.with(context).load(allImageList.get(position)).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
