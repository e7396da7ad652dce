/*
 * Inflates the home page header, finds the CustomShadowView inside it and draws that view alone
 * into a 320 by 100 bitmap with native graphics. Pixel samples then check the fill colour, the
 * clear rounded corner, the shadow beside the shape and the clear area past it.
 */
package com.sydador.peas.peasmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydador.peas.peasmoney.view.CustomShadowView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomShadowViewTest extends AppTestBase {

    /**
     * Depth-first search: the view itself if it matches, else the first match among its
     * descendants in child order, or null when none matches.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void hotSectionDrawsRoundedShapeWithShadow() {
        View header = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.home_page_header, null);
        View shadow = find(header, CustomShadowView.class);
        // The exact 320 by 100 size fixes where the sampled points fall.
        shadow.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        shadow.layout(0, 0, 320, 100);
        Bitmap bitmap = Bitmap.createBitmap(320, 100, Bitmap.Config.ARGB_8888);
        shadow.draw(new Canvas(bitmap));

        assertEquals(shadow.getResources().getColor(R.color.hot_product_sample_first), bitmap.getPixel(100, 50));
        assertEquals("rounded corner", 0, Color.alpha(bitmap.getPixel(2, 2)));
        // Just right of the shape the pixel must be partly opaque yet darker than mid red, as a
        // shadow is; at x 260 nothing is drawn.
        int edge = bitmap.getPixel(202, 50);
        assertTrue("shadow beside the shape", Color.alpha(edge) > 0 && Color.red(edge) < 0x80);
        assertEquals(0, Color.alpha(bitmap.getPixel(260, 50)));
    }
}
