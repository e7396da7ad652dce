/*
 * Static helpers that load an address into an ImageView with Glide, showing img_placeholder while
 * loading and on failure. The round-corner variant adds GlideRoundTransform. That transform
 * redraws the decoded bitmap through a BitmapShader into a rounded rectangle of the same size.
 */
package com.sydador.peas.peasmoney.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sydador.peas.peasmoney.R;

/**
 * Glide 图片加载
 */
public class GlideImgManager {

    public static void loadImage(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).into(iv);
    }

    public static void loadRoundCornerImage(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder)
                .transform(new GlideRoundTransform(context)).into(iv);
    }

    //圆角变换
    private static class GlideRoundTransform extends BitmapTransformation {
        private float radius;

        GlideRoundTransform(Context context) {
            super(context);
            // 8 dp converted to pixels: a density of 2.0 gives 16 px and 3.0 gives 24 px.
            radius = 8 * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Reuses a pooled ARGB_8888 bitmap of the source's size when one is available, and
            // allocates one otherwise. The result keeps the source's size; outWidth and outHeight
            // are not used.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader's rectangle equals the bitmap, so CLAMP never has to extend edge pixels;
            // only the corners outside the rounded shape stay transparent.
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
            new Canvas(result).drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide's cache key for this transform. Including the radius keeps results for
            // different densities apart.
            return getClass().getName() + radius;
        }
    }
}
