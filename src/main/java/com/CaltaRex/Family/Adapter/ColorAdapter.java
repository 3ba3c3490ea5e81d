/*
 * Builds a list of frame choices, each row showing the same bitmap with one border drawable from
 * AppConstant.borderDrawables laid over it. Row 0 stands for "no frame": its overlay is cleared
 * and the no-frame label is shown, while every other row loads its drawable through Glide. Each
 * row is inflated fresh, and the context must be an Activity because getView casts it to reach the
 * layout inflater.
 */
package com.CaltaRex.Family.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class ColorAdapter extends BaseAdapter {

    ArrayList<Integer> borderDrawables;
    Bitmap bitmap;
    Context context;

    public ColorAdapter(Context context, Bitmap bitmap) {
        this.context = context;
        // The list is shared with AppConstant by reference, so the row count follows any change
        // made to it there.
        this.borderDrawables = AppConstant.borderDrawables;
        this.bitmap = bitmap;
    }

    @Override
    public int getCount() {
        return this.borderDrawables.size();
    }

    @Override
    public Object getItem(int position) {
        // The position itself serves as the item, so a caller maps a tapped row straight back to
        // an index into borderDrawables.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        convertView = inflater.inflate(R.layout.single_raw_color_list, parent, false);
        ColorHolder holder = new ColorHolder();
        holder.colorImage = convertView.findViewById(R.id.iv_single_raw_color);
        holder.frameImage = convertView.findViewById(R.id.iv_single_raw_frame);
        holder.noFrameText = convertView.findViewById(R.id.tv_no_frame);

        holder.colorImage.setImageBitmap(bitmap);

        if (position == 0) {
            holder.frameImage.setImageDrawable(null);
            holder.noFrameText.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).load(borderDrawables.get(position)).into(holder.frameImage);
        }

        return convertView;
    }


    public static class ColorHolder {
        public ImageView colorImage;
        public ImageView frameImage;
        public TextView noFrameText;
    }
}
