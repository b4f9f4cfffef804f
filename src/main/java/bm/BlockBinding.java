/*
 * Gives typed access to the block layout's views. These are a title, a network icon, the location
 * name, distance, tip and address texts, two LinearLayout containers for labels and features, and
 * a FrameLayout with its start-off text. bind finds all ten children by id in one pass and hands
 * them to the private constructor, so callers read fields instead of searching the tree. inflate
 * builds the layout and goes through bind.
 */
package bm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.NetImageView;

/** View binding of layout/block.xml. */
public final class BlockBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final NetImageView locationTvIcon;

    @NonNull
    public final TextView locationTv;

    @NonNull
    public final TextView txDist;

    @NonNull
    public final TextView locationTvTip;

    @NonNull
    public final TextView locationTvAddress;

    @NonNull
    public final LinearLayout llLabels;

    @NonNull
    public final LinearLayout llFeatures;

    @NonNull
    public final FrameLayout btStartOff;

    @NonNull
    public final TextView txStartOff;

    private BlockBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv, @NonNull NetImageView locationTvIcon, @NonNull TextView locationTv, @NonNull TextView txDist, @NonNull TextView locationTvTip, @NonNull TextView locationTvAddress, @NonNull LinearLayout llLabels, @NonNull LinearLayout llFeatures, @NonNull FrameLayout btStartOff, @NonNull TextView txStartOff) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.locationTvIcon = locationTvIcon;
        this.locationTv = locationTv;
        this.txDist = txDist;
        this.locationTvTip = locationTvTip;
        this.locationTvAddress = locationTvAddress;
        this.llLabels = llLabels;
        this.llFeatures = llFeatures;
        this.btStartOff = btStartOff;
        this.txStartOff = txStartOff;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself; the parent, when given,
        // only supplies layout params until addView attaches the root.
        View root = inflater.inflate(R.layout.block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws; each id is searched from the root
        // down, so if an id appears more than once, the first match found is used.
        return new BlockBinding((LinearLayout) rootView, rootView.findViewById(R.id.title_tv), rootView.findViewById(R.id.location_tv_icon), rootView.findViewById(R.id.location_tv), rootView.findViewById(R.id.tx_dist), rootView.findViewById(R.id.location_tv_tip), rootView.findViewById(R.id.location_tv_address), rootView.findViewById(R.id.ll_labels), rootView.findViewById(R.id.ll_features), rootView.findViewById(R.id.bt_start_off), rootView.findViewById(R.id.tx_start_off));
    }
}
