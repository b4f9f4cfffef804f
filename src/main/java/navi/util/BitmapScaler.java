/*
 * Rescales bitmaps by a density-derived factor held in static fields. initScale sets widthScale to
 * 320 divided by the display's densityDpi and must run before scaleBitmap. For example, a
 * densityDpi of 480 gives about 0.667, and a 100×50 bitmap becomes 150×75.
 */
package navi.util;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapScaler {
    public static float widthScale = 1.0f;
    public static float heightScale = 1.0f;

    public static void initScale(Context context) {
        if (context == null) {
            return;
        }
        // A value of 1.0 means "not yet computed". At densityDpi 320 the result is again 1.0, so
        // scaleBitmap then returns bitmaps unchanged.
        if (widthScale == 1.0f) {
            widthScale = 320f / context.getResources().getDisplayMetrics().densityDpi;
        }
        if (heightScale == 1.0f) {
            heightScale = 480f / context.getResources().getDisplayMetrics().densityDpi;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null || widthScale == 1f) {
            return bitmap;
        }

        // A zero width or height skips createScaledBitmap and returns the input as is.
        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // 宽高都按 widthScale 缩放，保持宽高比
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / widthScale),
                    (int) (bitmap.getHeight() / widthScale), true);
        }
        return bitmap;
    }
}
