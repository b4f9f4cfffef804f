/*
 * A picker dialog with three slots: after the parent setup, setupViews adds the stored top and
 * bottom views and pickerView into their FrameLayouts. setTopView and setBottomView only store the
 * view, so they take effect at the next setupViews.
 */
package app.picker;

import android.view.View;
import android.widget.FrameLayout;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.picker.PickerDialog;

public class FreePickerDialog<T extends PickerItem> extends PickerDialog<T> {

    public View topView;
    public View bottomView;
    public FrameLayout topContainer;
    public FrameLayout bottomContainer;


    @Override
    public int getLayoutId() {
        return R.layout.picker_free;
    }

    @Override
    public void setupViews() {
        super.setupViews();

        topContainer = contentView.findViewById(R.id.time_picker_top);
        bottomContainer = contentView.findViewById(R.id.time_picker_bottom);

        if (null != topView) {
            topContainer.addView(topView);
        }

        if (null != bottomView) {
            bottomContainer.addView(bottomView);
        }

        ((FrameLayout) contentView.findViewById(R.id.time_picker)).addView(pickerView);
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the top and bottom views lets the next setupViews add the same views again.
        topContainer.removeAllViews();
        bottomContainer.removeAllViews();
    }
}
