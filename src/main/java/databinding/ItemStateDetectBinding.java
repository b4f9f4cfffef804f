/*
 * Holds a state-detection row's root and its title, content and setting views, so callers reach
 * them without repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.didi.sdk.business.core.statedetection.R;

/** View binding of layout/item_state_detect.xml. */
public final class ItemStateDetectBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txTitle;

    @NonNull
    public final TextView txContent;

    @NonNull
    public final TextView btSetting;

    /**
     * Only bind calls this, after it has looked up every child.
     */
    private ItemStateDetectBinding(@NonNull LinearLayout rootView, @NonNull TextView txTitle, @NonNull TextView txContent, @NonNull TextView btSetting) {
        this.rootView = rootView;
        this.txTitle = txTitle;
        this.txContent = txContent;
        this.btSetting = btSetting;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStateDetectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params; the attach, when asked, happens next.
        View root = inflater.inflate(R.layout.item_state_detect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStateDetectBinding bind(@NonNull View rootView) {
        // Each child is found by id under the root, and the root itself must be a LinearLayout or
        // the cast throws.
        return new ItemStateDetectBinding((LinearLayout) rootView, rootView.findViewById(R.id.tx_title), rootView.findViewById(R.id.tx_content), rootView.findViewById(R.id.bt_setting));
    }
}
