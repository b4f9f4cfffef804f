/*
 * Subclasses name a layout and bind its views; the base inflates the layout, then sizes and places
 * the window each time the dialog starts.
 */
package dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog at the bottom of the screen, full width, showing getLayoutId(); initViews() binds it.
 */
public abstract class BaseDialog extends DialogFragment {

    public View rootView;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is set before initViews so that subclasses can find their views under it.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own background show without a frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
