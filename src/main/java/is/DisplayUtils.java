/*
 * Converts a length in dp to whole screen pixels using the display's density factor.
 */
package is;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** dp to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input: for
        // example, 10 dp at density 1.5 gives 15.0 + 0.5 = 15.5, which truncates to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
