// Stand-in for the map SDK's text helper (com.didi.hawaii): only the check its caller uses.
package com.didi.hawaii.utils;

public final class fortysevenighrqinx_2 {
    private fortysevenighrqinx_2() {
    }

    /** True for a null or empty text, which the caller then treats as no provider at all. */
    public static boolean fortysevenighrqinx(String text) {
        return text == null || text.isEmpty();
    }
}
