/*
 * Gives typed access to a feature row: a plain text, a highlighted text and a network image under
 * a LinearLayout root. bind finds the three children by id and passes them to the private
 * constructor. inflate creates the layout and then hands it to bind.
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
import com.didi.sdk.tools.widgets.NetImageView;

/** View binding of layout/feature_item.xml. */
public final class FeatureItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvFeatureText;

    @NonNull
    public final TextView tvFeatureHighlightText;

    @NonNull
    public final NetImageView ivIcon;

    private FeatureItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFeatureText, @NonNull TextView tvFeatureHighlightText, @NonNull NetImageView ivIcon) {
        this.rootView = rootView;
        this.tvFeatureText = tvFeatureText;
        this.tvFeatureHighlightText = tvFeatureHighlightText;
        this.ivIcon = ivIcon;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the row's own root; the parent only supplies layout params
        // until addView attaches it.
        View root = inflater.inflate(R.layout.feature_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureItemBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException at this cast.
        return new FeatureItemBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_feature_text), rootView.findViewById(R.id.tv_feature_highlight_text), rootView.findViewById(R.id.iv_icon));
    }
}
