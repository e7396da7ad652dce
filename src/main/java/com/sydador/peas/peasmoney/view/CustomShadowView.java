/*
 * Custom view that paints one rounded square with a drop shadow, filled from a color resource.
 */
package com.sydador.peas.peasmoney.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sydador.peas.peasmoney.R;

/**
 * This control set view's shadow.
 */

public class CustomShadowView extends View {
    private Paint mPaint;
    public CustomShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.hot_product_sample_first));
        // The software layer is needed because hardware-accelerated drawing does not render Paint
        // shadow layers on shapes.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shadow blur radius 4, shifted 2 right and 2 down.
        mPaint.setShadowLayer(4, 2, 2, getResources().getColor(R.color.shadow_color));
        // Fixed 200-by-200 square at the top-left corner, whatever the view's size.
        RectF rect = new RectF(0, 0, 200, 200);
        canvas.drawRoundRect(rect, 75, 75, mPaint);
    }
}
