/*
 * Checks BitmapScaler's static scale factors and its bitmap scaling under an xxxhdpi
 * configuration. widthScale and heightScale are static and shared, so reset() returns both to 1.0
 * after the test.
 */
package navi.util;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxxhdpi")
public class BitmapScalerTest {
    @After
    public void reset() {
        BitmapScaler.widthScale = 1.0f;
        BitmapScaler.heightScale = 1.0f;
    }

    @Test
    public void scalesBothSidesByWidthScale() {
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // Before initScale both factors are 1.0, and the same bitmap object comes back unscaled.
        assertSame(bitmap, BitmapScaler.scaleBitmap(bitmap));
        BitmapScaler.initScale(RuntimeEnvironment.getApplication());
        assertEquals(0.5f, BitmapScaler.widthScale, 0f);
        assertEquals(0.75f, BitmapScaler.heightScale, 0f);
        // Both sides are divided by widthScale, so 100 / 0.5 = 200 and 50 / 0.5 = 100, and
        // heightScale plays no part.
        Bitmap scaled = BitmapScaler.scaleBitmap(bitmap);
        assertEquals(200, scaled.getWidth());
        assertEquals(100, scaled.getHeight());
        // A null bitmap gives null.
        assertNull(BitmapScaler.scaleBitmap(null));
    }
}
