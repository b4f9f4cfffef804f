/*
 * Wraps the hot map label layout, whose root is a single TextView. The binding therefore holds no
 * child fields, and getRoot is the label itself.
 */
package bm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.didi.sdk.business.core.statedetection.R;

/** View binding of layout/item_hot_map_label.xml. */
public final class ItemHotMapLabelBinding {
    @NonNull
    private final TextView rootView;

    private ItemHotMapLabelBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotMapLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the TextView itself; addView attaches it only when asked.
        View root = inflater.inflate(R.layout.item_hot_map_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHotMapLabelBinding bind(@NonNull View rootView) {
        // A root of any other class throws ClassCastException here.
        return new ItemHotMapLabelBinding((TextView) rootView);
    }
}
