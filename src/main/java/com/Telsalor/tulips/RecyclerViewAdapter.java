/*
 * Binds the grid: each holder wraps the inflated cell as an ImageView, and each bind loads the URL
 * at that position into it. A click listener, set once per holder, starts the pager with the
 * tapped position and the whole URL list, then asks the hosting screen to count the tap for the
 * interstitial.
 */
package com.Telsalor.tulips;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The wallpaper grid's cells, one image per URL in list order. A tap opens the pager at that
 * wallpaper and counts towards the interstitial.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<String> imgArrylist;

    public RecyclerViewAdapter(Context context, ArrayList<String> imgArrylist) {
        this.context = context;
        this.imgArrylist = imgArrylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Picasso.with(context).load(imgArrylist.get(position)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return imgArrylist.size();
    }

    /**
     * Inner, not static, so the click listener can reach the adapter's context and list.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView;
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, WallpaerPagerActivity.class);
                // The position is read at click time, so a recycled holder reports the cell it
                // shows now.
                intent.putExtra("pos", getBindingAdapterPosition());
                intent.putStringArrayListExtra("list", imgArrylist);
                // The pager is started first; the context must be the grid screen, or the cast
                // that follows fails.
                context.startActivity(intent);
                ((SecongPage) context).showInterstitial();
            });
        }
    }
}
