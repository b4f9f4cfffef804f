/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager fetched from the given
 * Context on each call.
 */
package keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers that get InputMethodManager from the context on each call.
 */
public class KeyboardUtil {
    /**
     * 显示虚拟键盘
     *
     * @param context
     */
    public static void showKeyboard(Context context, View view) {
        // A null view or context fails with a NullPointerException before any request is made.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for an implicit show, which the system may decline.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏虚拟键盘
     *
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the view, so the view must be attached to a window;
        // HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 切换虚拟键盘的显示状态
     *
     */
    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A showFlags of 0 means toggling the keyboard on uses no extra show flags.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
