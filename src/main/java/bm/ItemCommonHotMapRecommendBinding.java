/*
 * Gives typed access to the hot map recommendation row. It holds a location name, a distance text,
 * a navigation button and a label container. It also holds a recommendation strip with an icon, a
 * text, a highlighted text and a guide icon, plus a divider view. bind looks up all ten children
 * by id in one call and passes them to the private constructor. inflate builds the layout and then
 * calls bind; getRoot returns the LinearLayout root.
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

/** View binding of layout/item_common_hot_map_recommend.xml. */
public final class ItemCommonHotMapRecommendBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView locationTv;

    @NonNull
    public final TextView tvDistanceDesc;

    @NonNull
    public final TextView tvNaviBtn;

    @NonNull
    public final LinearLayout llLabels;

    @NonNull
    public final LinearLayout llRecommend;

    @NonNull
    public final NetImageView ivRfIcon;

    @NonNull
    public final TextView tvRfText;

    @NonNull
    public final TextView tvRfHighlightText;

    @NonNull
    public final NetImageView ivRfGuideIcon;

    /**
     * line is typed as a plain View, so a view of any class at that id fits.
     */
    @NonNull
    public final View line;

    private ItemCommonHotMapRecommendBinding(@NonNull LinearLayout rootView, @NonNull TextView locationTv, @NonNull TextView tvDistanceDesc, @NonNull TextView tvNaviBtn, @NonNull LinearLayout llLabels, @NonNull LinearLayout llRecommend, @NonNull NetImageView ivRfIcon, @NonNull TextView tvRfText, @NonNull TextView tvRfHighlightText, @NonNull NetImageView ivRfGuideIcon, @NonNull View line) {
        this.rootView = rootView;
        this.locationTv = locationTv;
        this.tvDistanceDesc = tvDistanceDesc;
        this.tvNaviBtn = tvNaviBtn;
        this.llLabels = llLabels;
        this.llRecommend = llRecommend;
        this.ivRfIcon = ivRfIcon;
        this.tvRfText = tvRfText;
        this.tvRfHighlightText = tvRfHighlightText;
        this.ivRfGuideIcon = ivRfGuideIcon;
        this.line = line;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonHotMapRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the row's own root, with layout params taken from
        // the parent; addView attaches it only when asked.
        View root = inflater.inflate(R.layout.item_common_hot_map_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonHotMapRecommendBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws; each id is searched from the root,
        // so the first view found with that id is the one used.
        return new ItemCommonHotMapRecommendBinding((LinearLayout) rootView, rootView.findViewById(R.id.location_tv), rootView.findViewById(R.id.tv_distance_desc), rootView.findViewById(R.id.tv_navi_btn), rootView.findViewById(R.id.ll_labels), rootView.findViewById(R.id.ll_recommend), rootView.findViewById(R.id.iv_rf_icon), rootView.findViewById(R.id.tv_rf_text), rootView.findViewById(R.id.tv_rf_highlight_text), rootView.findViewById(R.id.iv_rf_guide_icon), rootView.findViewById(R.id.line));
    }
}
