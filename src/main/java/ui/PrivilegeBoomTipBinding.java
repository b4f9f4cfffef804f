/*
 * Binds a layout whose root is itself the TextView, so getRoot and tvTip return the same object.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.sdk.business.core.home.R;

/**
 * View binding of layout/privilege_boom_tip.xml (written by hand in the generated form).
 */
public final class PrivilegeBoomTipBinding {
    @NonNull private final TextView rootView;
    @NonNull public final TextView tvTip;

    private PrivilegeBoomTipBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
        this.tvTip = rootView;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivilegeBoomTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes are not applied until a
        // caller adds the view to a container with its own params.
        return bind(inflater.inflate(R.layout.privilege_boom_tip, null, false));
    }

    @NonNull
    public static PrivilegeBoomTipBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless rootView is a TextView.
        return new PrivilegeBoomTipBinding((TextView) rootView);
    }
}
