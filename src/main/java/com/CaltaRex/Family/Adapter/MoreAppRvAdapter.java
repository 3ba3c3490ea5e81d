/*
 * Shows a list of other apps with a name and a rounded icon, and opens a store link on tap. Icons
 * are looked up by file name in the AppUtils app folder. If the file exists, useLocalCache chooses
 * between loading that file and loading the remote URL. Otherwise the icon is downloaded as a
 * bitmap, shown, and written to the folder so later binds find it. Every card is forced to the
 * width and height passed to the constructor.
 */
package com.CaltaRex.Family.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.Family.MoedlClass.MoreAppModel;
import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;
import com.CaltaRex.Family.UtilClass.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class MoreAppRvAdapter extends RecyclerView.Adapter<MoreAppRvAdapter.MyViewHolder> {

    /**
     * Copied onto each card's layout params in onBindViewHolder, overriding the size from the
     * layout file.
     */
    int itemWidth, itemHeight;
    private ArrayList<MoreAppModel> apps;
    private String rateUsUrl;
    /**
     * Consulted only when the icon file already exists in the app folder.
     */
    private Boolean useLocalCache = false;
    private AppUtils appUtils;

    public MoreAppRvAdapter(Context context, ArrayList<MoreAppModel> mApps, Boolean isCache, int width, int height) {
        apps = mApps;
        appUtils = new AppUtils(context);
        useLocalCache = isCache;
        itemWidth = width;
        itemHeight = height;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singel_raw_more_app, parent, false);
        // Replaces the root layout params so each row spans the parent's width and wraps its
        // height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        view.setPadding(5, 5, 5, 0);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        MoreAppModel model = apps.get(position);
        final Context context = holder.rootView.getContext();
        holder.tv_app_name.setText(model.getAppName());
        holder.tv_app_name.setSelected(true);
        holder.tv_app_name.requestFocus();
        // The icon name serves as both the cache file name and the remote URL suffix. For example,
        // "a.png" maps to a.png in the app folder and to AppConstant.moreAppIcon + "a.png".
        File cacheImage = new File(appUtils.getAppFolder(), apps.get(position).getAppIcon());
        if (cacheImage.exists()) {
            RequestBuilder requestBuilder;
            if (useLocalCache)
                requestBuilder = Glide.with(context)
                        .load(cacheImage);
            else
                requestBuilder = Glide.with(context)
                        .load(AppConstant.moreAppIcon + apps.get(position).getAppIcon());
            // RoundedCorners(20) rounds each corner of the loaded image with a 20-pixel radius.
            requestBuilder.apply(new RequestOptions().transform(new RoundedCorners(20)));
            requestBuilder.into(holder.iv_app_image);
        } else {
            // asBitmap makes Glide deliver a decoded Bitmap, which this target can both display
            // and save to disk.
            RequestBuilder requestBuilder = Glide.with(context)
                    .asBitmap();
            requestBuilder.load(AppConstant.moreAppIcon + apps.get(position).getAppIcon());
            requestBuilder.apply(new RequestOptions().transform(new RoundedCorners(20)));
            // A SimpleTarget is not an ImageView target, so onResourceReady sets the bitmap on the
            // holder's image view by hand.
            requestBuilder.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                            holder.iv_app_image.setImageBitmap(resource);

                            File cacheImage = new File(appUtils.getAppFolder(), apps.get(position).getAppIcon());
                            try {
                                // Any existing file is deleted and recreated so the write starts
                                // from an empty file.
                                if (cacheImage.exists())
                                    cacheImage.delete();
                                if (!cacheImage.exists())
                                    cacheImage.createNewFile();
                                FileOutputStream out = new FileOutputStream(cacheImage);
                                try {
                                    // PNG is lossless, so the quality argument 10 does not change
                                    // the saved image.
                                    resource.compress(Bitmap.CompressFormat.PNG, 10, out);
                                } finally {
                                    // Closing in finally releases the stream even if compress
                                    // throws. Any error is only printed, which leaves the icon
                                    // shown but not cached.
                                    out.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on each tap from the rate_us_link string plus the tapped app's package
                // name, then opened with ACTION_VIEW.
                rateUsUrl = context.getString(R.string.rate_us_link) + apps.get(position).getAppPackage();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rateUsUrl)));
            }
        });

        holder.cardView.getLayoutParams().width = itemWidth;
        holder.cardView.getLayoutParams().height = itemHeight;
    }

    @Override
    public int getItemCount() {
        // A null list yields a count of 0, so the list shows no rows.
        if (apps != null) {
            return apps.size();
        } else {
            return 0;
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_more_app)
        CardView cardView;
        @BindView(R.id.iv_app_image)
        ImageView iv_app_image;
        @BindView(R.id.tv_app_name)
        TextView tv_app_name;
        /**
         * The whole row view, used for the click listener and as the Context source for Glide and
         * startActivity.
         */
        public View rootView;
        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so the view fields are set before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }
}
