/*
 * Wraps the label item layout, whose root is one TextView. The binding has no other fields, so
 * callers work on getRoot directly.
 */
package bm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.didi.sdk.business.core.statedetection.R;

/** View binding of layout/label_item.xml. */
public final class LabelItemBinding {
    @NonNull
    private final TextView rootView;

    private LabelItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the TextView itself rather than the parent; addView
        // attaches it only if requested.
        View root = inflater.inflate(R.layout.label_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabelItemBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a TextView.
        return new LabelItemBinding((TextView) rootView);
    }
}
