/*
 * Builds a set of 16 previews of one bitmap, each drawn with a different colour filter. Position 0
 * shows the bitmap unfiltered, position 1 a grey version from a colour matrix, and positions 2 to
 * 15 each multiply the image by one colour resource. getItem and getItemId return the position
 * itself, which is the only key a caller gets for the chosen effect.
 */
package com.CaltaRex.Family.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.CaltaRex.Family.R;

public class TintAdapter extends BaseAdapter {

    Context context;
    /**
     * The same bitmap is set on every preview; only the filter differs by position.
     */
    Bitmap bitmap;

    public TintAdapter(Context context, Bitmap bitmap){
        this.context = context;
        this.bitmap = bitmap;
    }

    /**
     * Each of R, G and B becomes 0.33 times the sum of the source R, G and B, while alpha passes
     * through; a pure red pixel (255, 0, 0) becomes about (84, 84, 84), a dark grey.
     */
    private void applyGrayscale(ImageView backgroundImageView){
        backgroundImageView.setColorFilter(new ColorMatrixColorFilter(new float[]
                {
                        0.33f, 0.33f, 0.33f, 0, 0,
                        0.33f, 0.33f, 0.33f, 0, 0,
                        0.33f, 0.33f, 0.33f, 0, 0,
                        0, 0, 0, 1, 0
                }));

    }

    @Override
    public int getCount() {
        // Matches the 16 cases in getView's switch; any higher position would fall through the
        // switch and show the bitmap unfiltered.
        return 16;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, so no filter from an
        // earlier position carries over; the context must be an Activity for the cast.
        View line = ((Activity) context).getLayoutInflater().inflate(R.layout.single_raw_tint_effect, parent, false);

        if (line != null) {
            try {
                TintViewHolder tintViewHolder = new TintViewHolder();
                tintViewHolder.image = line.findViewById(R.id.iv_single_raw_effect);
                tintViewHolder.image.setImageBitmap(bitmap);

                // MULTIPLY scales each pixel channel by the tint's channel divided by 255, so
                // white areas take the tint colour and black stays black.
                switch (position) {
                    case 0:
                        // Position 0 is the untouched original bitmap.
                        tintViewHolder.image.clearColorFilter();
                        break;
                    case 1:
                        applyGrayscale(tintViewHolder.image);
                        break;
                    case 2:
                        tintViewHolder.image.setColorFilter(context.getResources().getColor(R.color.colmir_purple_pressed), PorterDuff.Mode.MULTIPLY); // Purple
                        break;
                    case 3:
                        tintViewHolder.image.setColorFilter(context.getResources().getColor(R.color.collage_green), PorterDuff.Mode.MULTIPLY); // Green
                        break;
                    case 4:
                        tintViewHolder.image.setColorFilter(context.getResources().getColor(R.color.yellow_layout_pressed), PorterDuff.Mode.MULTIPLY); // Yellow
                        break;
                    case 5:
                        tintViewHolder.image.setColorFilter(context.getResources().getColor(R.color.colmir_red), PorterDuff.Mode.MULTIPLY); // Red
                        break;
                    case 6:
                        tintViewHolder.image.setColorFilter(context.getResources().getColor(R.color.com_facebook_blue), PorterDuff.Mode.MULTIPLY); // Facebook
                        break;
                    case 7:
                        tintViewHolder.image.setColorFilter(context.getResources().getColor(R.color.lime), PorterDuff.Mode.MULTIPLY); // Lime
                        break;
                    case 8:
                        tintViewHolder.image.setColorFilter(context.getResources().getColor(R.color.gray_effect), PorterDuff.Mode.MULTIPLY); // Gray
                        break;
                    case 9:
                        tintViewHolder.image.setColorFilter(context.getResources().getColor(R.color.cyan), PorterDuff.Mode.MULTIPLY); // Cyan
                        break;
                    case 10:
                        tintViewHolder.image.setColorFilter(context.getResources().getColor(R.color.tree), PorterDuff.Mode.MULTIPLY); // Tree
                        break;
                    case 11:
                        tintViewHolder.image.setColorFilter(context.getResources().getColor(R.color.purple), PorterDuff.Mode.MULTIPLY); // Purple
                        break;
                    case 12:
                        tintViewHolder.image.setColorFilter(context.getResources().getColor(R.color.blue_effect), PorterDuff.Mode.MULTIPLY); // blue
                        break;
                    case 13:
                        tintViewHolder.image.setColorFilter(context.getResources().getColor(R.color.amber), PorterDuff.Mode.MULTIPLY); // Amber
                        break;
                    case 14:
                        tintViewHolder.image.setColorFilter(context.getResources().getColor(R.color.brown), PorterDuff.Mode.MULTIPLY); // Brown
                        break;
                    case 15:
                        tintViewHolder.image.setColorFilter(context.getResources().getColor(R.color.teal), PorterDuff.Mode.MULTIPLY); // Teal
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return line;
    }

    static class TintViewHolder {
        ImageView image;
    }
}
