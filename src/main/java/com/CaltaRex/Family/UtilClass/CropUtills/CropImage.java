/*
 * Decodes the file once at reduced size, passes the bitmap to the nested CropView, and on Save
 * asks that view for the pixels inside the frame. CropView keeps two rectangles in view
 * coordinates. imageRect is where the bitmap is drawn, fitted and centred. cropRect is the frame,
 * which stays inside imageRect at the requested aspect. Touches either offset the frame or move
 * its right and bottom edges, and getCroppedBitmap maps the frame back to bitmap pixels using the
 * ratio of bitmap width to imageRect width.
 */
package com.CaltaRex.Family.UtilClass.CropUtills;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.CaltaRex.Family.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the image at the "image-path" extra to the aspect "aspectX":"aspectY". The user moves the
 * crop frame, or drags its lower right corner to resize it; Save writes the cropped JPEG over the
 * same file and returns RESULT_OK, Cancel returns RESULT_CANCELED.
 */
public class CropImage extends Activity {

    /**
     * Target for the longer side of the decoded bitmap, used as the divisor for inSampleSize.
     */
    private static final int MAX_SIDE = 1024;
    String imagePath;
    CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);
        imagePath = getIntent().getStringExtra("image-path");
        cropView = findViewById(R.id.image);

        // Large photos are decoded at a fraction of their size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the size; for example, a 4000 x 3000 photo gives
        // inSampleSize 4000 / 1024 = 3, and any side up to 2047 px keeps a sample size of 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        // A missing or unreadable file ends the activity at once with RESULT_CANCELED.
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The aspect defaults to 1:1 when the extras are absent; if the view is not yet measured,
        // onSizeChanged lays out the rectangles later.
        cropView.setImage(bitmap, getIntent().getIntExtra("aspectX", 1), getIntent().getIntExtra("aspectY", 1));

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Writes over the source file, so the caller reads the crop from the path it
                    // passed in.
                    FileOutputStream fos = new FileOutputStream(imagePath);
                    cropView.getCroppedBitmap().compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.close();
                    setResult(RESULT_OK);
                } catch (IOException e) {
                    e.printStackTrace();
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
        findViewById(R.id.discard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    public static class CropView extends View {

        /**
         * In pixels: the touch radius around the lower right corner that starts a resize, and the
         * smallest width a resize allows.
         */
        private static final float HANDLE = 48;
        private Bitmap bitmap;
        private int aspectX = 1;
        private int aspectY = 1;
        private RectF imageRect = new RectF();
        private RectF cropRect = new RectF();
        private PointF last = new PointF();
        private boolean resizing;
        private Paint paint = new Paint();

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        void setImage(Bitmap bitmap, int aspectX, int aspectY) {
            this.bitmap = bitmap;
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            // Before layout, getWidth and getHeight are 0, so layoutRects returns and waits for
            // onSizeChanged.
            layoutRects(getWidth(), getHeight());
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            layoutRects(w, h);
        }

        /**
         * Fits the image into w x h and puts the largest crop frame of the aspect on its centre.
         */
        private void layoutRects(int w, int h) {
            if (bitmap == null || w == 0 || h == 0) {
                return;
            }
            // Example: a 1000 x 500 bitmap in an 800 x 800 view gives scale min(0.8, 1.6) = 0.8
            // and an image of 800 x 400 at top 200; at 1:1 a width of 800 would need height 800 >
            // 400, so the frame becomes 400 x 400 at (200,200)-(600,600).
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float imageWidth = bitmap.getWidth() * scale;
            float imageHeight = bitmap.getHeight() * scale;
            imageRect.set((w - imageWidth) / 2, (h - imageHeight) / 2, (w + imageWidth) / 2, (h + imageHeight) / 2);
            // Starts at the full image width and falls back to the full height when the aspect
            // would make the frame too tall.
            float cropWidth = imageWidth;
            float cropHeight = cropWidth * aspectY / aspectX;
            if (cropHeight > imageHeight) {
                cropHeight = imageHeight;
                cropWidth = cropHeight * aspectX / aspectY;
            }
            cropRect.set(imageRect.centerX() - cropWidth / 2, imageRect.centerY() - cropHeight / 2,
                    imageRect.centerX() + cropWidth / 2, imageRect.centerY() + cropHeight / 2);
            invalidate();
        }

        Bitmap getCroppedBitmap() {
            // cropRect is empty if the view was never laid out; laying out at the bitmap's own
            // size then makes imageRect equal to the bitmap, with scale 1.
            if (cropRect.isEmpty()) {
                layoutRects(bitmap.getWidth(), bitmap.getHeight());
            }
            // One scale serves both axes because the image is fitted without distortion; in the
            // example above it is 1000 / 800 = 1.25, so frame (200,200)-(600,600) maps to x 250, y
            // 0, 500 x 500.
            float scale = bitmap.getWidth() / imageRect.width();
            // The clamps stop rounding from giving a negative start or a region that runs past the
            // bitmap's edge.
            int x = Math.max(0, Math.round((cropRect.left - imageRect.left) * scale));
            int y = Math.max(0, Math.round((cropRect.top - imageRect.top) * scale));
            int width = Math.min(bitmap.getWidth() - x, Math.round(cropRect.width() * scale));
            int height = Math.min(bitmap.getHeight() - y, Math.round(cropRect.height() * scale));
            return Bitmap.createBitmap(bitmap, x, y, width, height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            // A null source rectangle draws the whole bitmap scaled into imageRect.
            canvas.drawBitmap(bitmap, null, imageRect, null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x88000000);
            // Four strips dim the image outside the frame; the top and bottom strips span the full
            // width and the side strips only the frame's height, so no area is darkened twice.
            canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, paint);
            canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, paint);
            canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, paint);
            canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.WHITE);
            canvas.drawRect(cropRect, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // dx and dy are measured from the previous event, and last is updated after every
            // event including DOWN, so the first MOVE compares against the touch-down point.
            float dx = event.getX() - last.x;
            float dy = event.getY() - last.y;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only a touch within HANDLE of the lower right corner resizes; a touch
                    // anywhere else moves the frame, even one outside it.
                    resizing = Math.hypot(event.getX() - cropRect.right, event.getY() - cropRect.bottom) < HANDLE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (resizing) {
                        // Width is clamped between HANDLE and the room left to the image's right
                        // edge, and height follows the aspect; if that height would pass the
                        // bottom, height is cut to fit and width recomputed, while the top-left
                        // corner stays put.
                        float width = Math.max(HANDLE, Math.min(cropRect.width() + dx, imageRect.right - cropRect.left));
                        float height = width * aspectY / aspectX;
                        if (cropRect.top + height > imageRect.bottom) {
                            height = imageRect.bottom - cropRect.top;
                            width = height * aspectX / aspectY;
                        }
                        cropRect.right = cropRect.left + width;
                        cropRect.bottom = cropRect.top + height;
                    } else {
                        // Each offset is clamped so the frame stops at the image edges; for
                        // example, with 10 px left to the right edge, a 30 px drag moves it 10.
                        cropRect.offset(Math.max(imageRect.left - cropRect.left, Math.min(dx, imageRect.right - cropRect.right)),
                                Math.max(imageRect.top - cropRect.top, Math.min(dy, imageRect.bottom - cropRect.bottom)));
                    }
                    invalidate();
                    break;
            }
            last.set(event.getX(), event.getY());
            // Returning true keeps the MOVE events of this gesture coming to the view.
            return true;
        }
    }
}
