/*
 * onCreateView inflates the layout, stores its image and text views, then fills them through the
 * overridable getters, so a subclass's override decides which views get the content; onStart then
 * pins the window to the bottom at full width.
 */
package com.didi.sdk.business.view.dialog.hh.bottom_style;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.R;

/**
 * Bottom-style dialog showing a DialogInfo's image over its text. Subclasses restyle the views by
 * overriding getImageView/getTextView or their other names, iconView/descView.
 */
public class HHDialogFragment extends DialogFragment {

    public final DialogServiceProvider.DialogInfo dialogInfo;
    private ImageView imageView;
    private KfTextView textView;

    public HHDialogFragment(DialogServiceProvider.DialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hh_bottom_style_dialog, container, false);
        imageView = root.findViewById(R.id.hh_dialog_image);
        textView = root.findViewById(R.id.hh_dialog_text);
        // Read through the getter, not the field; a getter that returns null leaves that view
        // untouched.
        ImageView image = getImageView();
        if (image != null) {
            // 0 names no resource, so the image is hidden instead of set.
            if (dialogInfo.image != 0) {
                image.setImageResource(dialogInfo.image);
            } else {
                image.setVisibility(View.GONE);
            }
        }
        KfTextView text = getTextView();
        if (text != null) {
            text.setText(dialogInfo.content);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog and its window exist by then; the height wraps the
        // content.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ImageView getImageView() {
        // An override of getImageView wins over one of iconView, since only this default calls
        // iconView.
        return iconView();
    }

    public ImageView iconView() {
        return imageView;
    }

    public KfTextView getTextView() {
        return descView();
    }

    public KfTextView descView() {
        return textView;
    }
}
