// Stand-in for the map SDK's display helper (com.didi.hawaii): only the conversion its callers use.
package com.didi.hawaii.utils;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** Converts dp to whole pixels with the context's display density, rounding to nearest. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
