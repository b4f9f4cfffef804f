/*
 * Binds the dialog's bottom bar and keeps its root and confirm text; the root can be any view,
 * since bind does no cast.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.didi.sdk.business.core.sfc.R;

/**
 * View binding of layout/sfc_layout_dialog_bottom.
 */
public final class SfcLayoutDialogBottomBinding {
    private final View rootView;
    public final TextView tvConfirm;

    private SfcLayoutDialogBottomBinding(View rootView) {
        this.rootView = rootView;
        // Looked up once here, so the field stays tied to this root.
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
    }

    public View getRoot() {
        return rootView;
    }

    public static SfcLayoutDialogBottomBinding bind(View rootView) {
        return new SfcLayoutDialogBottomBinding(rootView);
    }
}
