/*
 * Runs a RoundImageView through measure, layout and a draw onto a bitmap canvas, then reads the
 * bounds of its roundPath clip path. The path exists once a draw has run. setRadius discards it,
 * so the next draw rebuilds it with the new radius. A draw at a new size must rebuild it to that
 * size.
 */
package com.didi.map.widget;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundImageViewTest {
    @Test
    public void clipPathFollowsRadiusAndSize() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoundImageView view = new RoundImageView(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        // The default radius is 4 dp rounded to the nearest pixel: at density 2.75, 4 × 2.75 + 0.5
        // = 11.5, which truncates to 11.
        assertEquals((int) (4 * density + 0.5f), view.cornerRadius, 0f);
        view.setImageDrawable(new ColorDrawable(Color.RED));

        drawAt(view, 100, 50);
        assertEquals(new RectF(0, 0, 100, 50), bounds(view));

        view.setRadius(10f);
        assertNull(view.roundPath);
        assertEquals(10f, view.cornerRadius, 0f);

        // A new size gives a new clip path.
        drawAt(view, 100, 50);
        drawAt(view, 200, 80);
        assertEquals(new RectF(0, 0, 200, 80), bounds(view));
    }

    /**
     * EXACTLY specs force the given size, and layout at the origin makes the expected path bounds
     * (0, 0, width, height).
     */
    private static void drawAt(RoundImageView view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
    }

    private static RectF bounds(RoundImageView view) {
        RectF bounds = new RectF();
        view.roundPath.computeBounds(bounds, true);
        return bounds;
    }
}
