/*
 * Gives typed access to the views of the order card layout. inflate builds the layout, and bind
 * wraps an existing root. The private constructor looks each view up by id once, so callers read
 * fields instead of calling findViewById. getRoot returns the ConstraintLayout that contains them
 * all.
 */
package bl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.business.core.broadorder.widget.BroadOrderCheatTextView;
import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.tools.widgets.TagFlowLayout;

/**
 * View binding of layout/item_order_card.xml (written by hand in the generated form).
 */
public final class ItemOrderCardBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final LinearLayout cardItemTitleLayout;
    @NonNull public final LinearLayout llFromAddress;
    @NonNull public final LinearLayout llToAddress;
    @NonNull public final TagFlowLayout tflTagFlowLayout;
    @NonNull public final TextView tvDepartureTime;
    @NonNull public final TextView tvFromAddress;
    @NonNull public final TextView tvFromDist;
    @NonNull public final BroadOrderCheatTextView tvInviteBtn;
    @NonNull public final TextView tvMatchText;
    @NonNull public final TextView tvPayPrice;
    @NonNull public final TextView tvToAddress;
    @NonNull public final TextView tvToDist;
    @NonNull public final TextView tvTopRightTag;

    /**
     * All lookups run here, so the fields point to the views present when bind is called and are
     * never refreshed.
     */
    private ItemOrderCardBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        cardItemTitleLayout = rootView.findViewById(R.id.card_item_title_layout);
        llFromAddress = rootView.findViewById(R.id.ll_from_address);
        llToAddress = rootView.findViewById(R.id.ll_to_address);
        tflTagFlowLayout = rootView.findViewById(R.id.tfl_tag_flow_layout);
        tvDepartureTime = rootView.findViewById(R.id.tv_departure_time);
        tvFromAddress = rootView.findViewById(R.id.tv_from_address);
        tvFromDist = rootView.findViewById(R.id.tv_from_dist);
        tvInviteBtn = rootView.findViewById(R.id.tv_invite_btn);
        tvMatchText = rootView.findViewById(R.id.tv_match_text);
        tvPayPrice = rootView.findViewById(R.id.tv_pay_price);
        tvToAddress = rootView.findViewById(R.id.tv_to_address);
        tvToDist = rootView.findViewById(R.id.tv_to_dist);
        tvTopRightTag = rootView.findViewById(R.id.tv_top_right_tag);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root instead of the parent,
        // and the parent still supplies its layout params; addView then attaches the root only
        // when asked.
        View root = inflater.inflate(R.layout.item_order_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderCardBinding bind(@NonNull View rootView) {
        // The cast requires the layout root to be a ConstraintLayout; any other view throws
        // ClassCastException.
        return new ItemOrderCardBinding((ConstraintLayout) rootView);
    }
}
