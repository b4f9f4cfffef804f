/*
 * Holds a city row's root frame and its name text, found once when the binding is made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sdk.address.R;

/**
 * View binding of layout/item_city.xml (written by hand in the generated form).
 */
public final class ItemCityBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final TextView tvCityName;

    private ItemCityBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        tvCityName = rootView.findViewById(R.id.tv_city_name);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root gets its layout params, but attaching is left to the
        // next line, and only when asked.
        View root = inflater.inflate(R.layout.item_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCityBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the given root is not a FrameLayout.
        return new ItemCityBinding((FrameLayout) rootView);
    }
}
