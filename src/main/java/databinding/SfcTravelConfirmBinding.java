/*
 * Binds the travel confirm dialog's root, its two lists and the seat title, and wraps the title
 * and bottom bars in their own bindings, built from the included views' ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.sfc.R;

/**
 * View binding of layout/sfc_travel_confirm.
 */
public final class SfcTravelConfirmBinding {
    private final LinearLayout rootView;
    public final SfcLayoutDialogTitleBinding layoutTitle;
    public final RecyclerView rvCarList;
    public final TextView tvSeatTitle;
    public final RecyclerView rvSeatList;
    public final SfcLayoutDialogBottomBinding layoutBottom;

    private SfcTravelConfirmBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The view with the include id is the bar's root, so the nested binding looks up its
        // children under it.
        layoutTitle = SfcLayoutDialogTitleBinding.bind(rootView.findViewById(R.id.layout_title));
        rvCarList = rootView.findViewById(R.id.rv_car_list);
        tvSeatTitle = rootView.findViewById(R.id.tv_seat_title);
        rvSeatList = rootView.findViewById(R.id.rv_seat_list);
        layoutBottom = SfcLayoutDialogBottomBinding.bind(rootView.findViewById(R.id.layout_bottom));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SfcTravelConfirmBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes do not become layout params, so whatever
        // holds the root decides its size.
        return bind(inflater.inflate(R.layout.sfc_travel_confirm, null, false));
    }

    public static SfcTravelConfirmBinding bind(View rootView) {
        return new SfcTravelConfirmBinding((LinearLayout) rootView);
    }
}
