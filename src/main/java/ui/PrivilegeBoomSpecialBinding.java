/*
 * Wraps an inflated layout whose root is a LinearLayout and looks up five child views once by id,
 * exposing them as fields. inflate creates the view tree, optionally attaches it to the parent,
 * and hands it to bind. bind only casts and looks up, so it also works for views inflated
 * elsewhere.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.TagFlowLayout;

/**
 * View binding of layout/privilege_boom_special.xml (written by hand in the generated form).
 */
public final class PrivilegeBoomSpecialBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout llPrivilegeTip;
    @NonNull public final NetImageView nivOrderCategoryIcon;
    @NonNull public final TagFlowLayout tflTags;
    @NonNull public final TextView tvPriceTypeText;
    @NonNull public final TextView tvTitle;

    private PrivilegeBoomSpecialBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // The layout must contain all five ids, because findViewById gives null for a missing one
        // and the field would then hold null.
        llPrivilegeTip = rootView.findViewById(R.id.ll_privilege_tip);
        nivOrderCategoryIcon = rootView.findViewById(R.id.niv_order_category_icon);
        tflTags = rootView.findViewById(R.id.tfl_tags);
        tvPriceTypeText = rootView.findViewById(R.id.tv_price_type_text);
        tvTitle = rootView.findViewById(R.id.tv_title);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivilegeBoomSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards makes the layout's own
        // root the result instead of the parent. The parent still supplies the layout params.
        View root = inflater.inflate(R.layout.privilege_boom_special, parent, false);
        if (attachToParent) {
            // parent must not be null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivilegeBoomSpecialBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless rootView is a LinearLayout.
        return new PrivilegeBoomSpecialBinding((LinearLayout) rootView);
    }
}
