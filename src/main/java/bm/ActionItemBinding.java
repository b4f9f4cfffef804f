/*
 * Gives typed access to the action item layout: a title, a content text and a setting button, all
 * TextViews under a LinearLayout root. bind looks up the three children by id and passes them to
 * the private constructor. inflate builds the layout first and then calls bind.
 */
package bm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.didi.sdk.business.core.statedetection.R;

/** View binding of layout/action_item.xml. */
public final class ActionItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txTitle;

    @NonNull
    public final TextView txContent;

    @NonNull
    public final TextView btSetting;

    private ActionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txTitle, @NonNull TextView txContent, @NonNull TextView btSetting) {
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
    public static ActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself; addView attaches it
        // afterwards when requested.
        View root = inflater.inflate(R.layout.action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionItemBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ActionItemBinding((LinearLayout) rootView, rootView.findViewById(R.id.tx_title), rootView.findViewById(R.id.tx_content), rootView.findViewById(R.id.bt_setting));
    }
}
