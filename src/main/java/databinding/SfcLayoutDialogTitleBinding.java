/*
 * Binds the dialog's title bar and keeps its root, title text and close image; bind accepts any
 * view and looks up both children by id at once.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.sdk.business.core.sfc.R;

/**
 * View binding of layout/sfc_layout_dialog_title.
 */
public final class SfcLayoutDialogTitleBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final ImageView ivClose;

    private SfcLayoutDialogTitleBinding(View rootView) {
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tv_title);
        ivClose = rootView.findViewById(R.id.iv_close);
    }

    public View getRoot() {
        return rootView;
    }

    public static SfcLayoutDialogTitleBinding bind(View rootView) {
        // SfcTravelConfirmBinding calls this on the included title view.
        return new SfcLayoutDialogTitleBinding(rootView);
    }
}
