/*
 * Shows a bottom dialog whose title, subtitle, tag, body text, embedded view and up to two buttons
 * are all driven by one DialogParams object. The Builder fills that object and build() passes it
 * to a new dialog through setParams. initViews then reads it to pick the top-cornered background,
 * look up each view and call updateViews. A button with no text is hidden. A visible button may
 * dismiss the dialog before passing the click on to the caller's listener, and the close icon
 * always does so. Every dismissal that reaches onDismiss is forwarded to an optional listener from
 * the params.
 */
package com.didi.sdk.kf;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;

import dialog.BaseDialog;

public class KFBottomContainerDialog extends BaseDialog {

    public DialogParams params;

    public TextView titleView;
    public TextView subtitleView;
    public TextView contentText;
    public TextView titleTagView;

    public FrameLayout container;
    public Button leftButton;

    /**
     * Copies params into the views found by initViews, so it must run after that lookup. Empty
     * text fields keep what the layout already shows. Subtitle, tag and content are only ever made
     * visible here, never hidden.
     */
    private void updateViews() {
        // Without params both buttons stay exactly as the layout defines them.
        if (params == null) {
            return;
        }
        if (!TextUtils.isEmpty(params.title)) {
            titleView.setText(params.title);
        }
        if (!TextUtils.isEmpty(params.subtitle)) {
            subtitleView.setText(params.subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(params.titleTag)) {
            titleTagView.setText(params.titleTag);
            titleTagView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(params.content)) {
            contentText.setText(params.content);
            contentText.setVisibility(View.VISIBLE);
        }
        // A view can have only one parent, so the content view is detached from any earlier parent
        // before being added. The container is cleared first so it ends up holding just this one
        // child.
        if (params.contentView != null) {
            container.removeAllViews();
            ViewGroup parent = (ViewGroup) params.contentView.getParent();
            if (parent != null) {
                parent.removeView(params.contentView);
            }
            FrameLayout.LayoutParams contentViewLp = params.contentViewLp;
            // With no caller layout params the view spans the container's width and takes its own
            // height.
            if (contentViewLp == null) {
                contentViewLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            container.addView(params.contentView, contentViewLp);
        }
        bindButton(leftButton, params.leftBtnText, params.leftBtnClick, params.isLeftBtnDismiss);
        bindButton(rightButton, params.rightBtnText, params.rightBtnClick, params.isRightBtnDismiss);
    }

    public Button rightButton;

    @Override
    public int getLayoutId() {
        return R.layout.kf_bottom_container_dialog;
    }

    @Override
    public void initViews() {
        try {
            // Only the two enum values set a drawable. An IllegalStateException while loading it
            // is printed and ignored, so the root keeps the layout's background and setup
            // continues.
            switch (params.background) {
                case WHITE:
                    rootView.setBackground(getResources().getDrawable(R.drawable.kf_bg_white_top_corner_16dp));
                    break;
                case F5F5F5:
                    rootView.setBackground(getResources().getDrawable(R.drawable.kf_bg_f5f5f5_top_corner_16dp));
                    break;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        titleView = rootView.findViewById(R.id.dialog_title);
        // Both line limits default to 2 in DialogParams.
        titleView.setMaxLines(params.titleMaxLine);
        contentText = rootView.findViewById(R.id.dialog_content);
        titleTagView = rootView.findViewById(R.id.dialog_title_tag);
        subtitleView = rootView.findViewById(R.id.dialog_subtitle);
        subtitleView.setMaxLines(params.subTitleMaxLine);
        container = rootView.findViewById(R.id.dialog_container);
        leftButton = rootView.findViewById(R.id.dialog_btn_left);
        rightButton = rootView.findViewById(R.id.dialog_btn_right);
        rootView.findViewById(R.id.dialog_close).setOnClickListener(this::onCloseClick);
        updateViews();
    }

    /**
     * dismiss is requested before the caller's closeBtnClick runs; a null callback just closes the
     * dialog.
     */
    public final void onCloseClick(View v) {
        dismiss();
        if (params.closeBtnClick != null) {
            params.closeBtnClick.onClick(v);
        }
    }

    /**
     * Shared by both buttons: it dismisses first when isDismiss is true, then forwards the click.
     * With isDismiss false the listener runs and the dialog stays open.
     */
    public final void onButtonClick(Boolean isDismiss, View.OnClickListener clickListener, View v) {
        if (isDismiss) {
            dismiss();
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Same as bindButton with dismissal always on.
     */
    public final void bindDefaultButton(Button button, String text, View.OnClickListener clickListener) {
        bindButton(button, text, clickListener, true);
    }

    /**
     * Null or empty text sets the button GONE so it takes no space, and it gets no new listener.
     * Otherwise the button is shown and labelled, and its clicks are routed through onButtonClick.
     */
    public final void bindButton(Button button, String text, View.OnClickListener clickListener, Boolean isDismiss) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(view -> onButtonClick(isDismiss, clickListener, view));
        }
    }

    /**
     * Must be called before initViews runs, because initViews reads params.background and the line
     * limits without a null check.
     */
    public void setParams(DialogParams params) {
        this.params = params;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (params.onDismissListener != null) {
            params.onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Chooses which top-cornered drawable initViews applies to the root view.
     */
    public enum BackgroundEnum {
        WHITE, F5F5F5
    }

    /**
     * Holder filled by Builder. Defaults are a white background, both buttons dismissing on click,
     * and two-line limits for title and subtitle.
     */
    public static class DialogParams {
        public CharSequence title;
        public CharSequence subtitle;
        public CharSequence content;
        public String titleTag;
        public BackgroundEnum background = BackgroundEnum.WHITE;
        /**
         * Placed into the container by updateViews, replacing its children; contentViewLp may be
         * null.
         */
        public View contentView;
        public FrameLayout.LayoutParams contentViewLp;
        public String rightBtnText;
        public String leftBtnText;
        public Boolean isLeftBtnDismiss = true;
        public Boolean isRightBtnDismiss = true;
        public View.OnClickListener leftBtnClick;
        public View.OnClickListener rightBtnClick;
        public DialogInterface.OnDismissListener onDismissListener;
        public View.OnClickListener closeBtnClick;
        public int titleMaxLine = 2;
        public int subTitleMaxLine = 2;
    }

    /**
     * Every setter writes into the one DialogParams created here and returns this, so calls can be
     * chained.
     */
    public static class Builder {
        public DialogParams params;

        public Builder() {
            params = new DialogParams();
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            params.content = content;
            return this;
        }

        public Builder setSubtitle(CharSequence subtitle) {
            params.subtitle = subtitle;
            return this;
        }

        public Builder setTitleTag(String titleTag) {
            params.titleTag = titleTag;
            return this;
        }

        public Builder setBackground(BackgroundEnum background) {
            params.background = background;
            return this;
        }

        public Builder setContentView(View contentView, FrameLayout.LayoutParams contentViewLp) {
            params.contentView = contentView;
            params.contentViewLp = contentViewLp;
            return this;
        }

        /**
         * Null layout params make updateViews use MATCH_PARENT width and WRAP_CONTENT height.
         */
        public Builder setContentView(View contentView) {
            return setContentView(contentView, null);
        }

        /**
         * Empty text hides this button even when a listener is given; the same holds for
         * setRightBtn.
         */
        public Builder setLeftBtn(String text, View.OnClickListener clickListener) {
            params.leftBtnText = text;
            params.leftBtnClick = clickListener;
            return this;
        }

        public Builder setRightBtn(String text, View.OnClickListener clickListener) {
            params.rightBtnText = text;
            params.rightBtnClick = clickListener;
            return this;
        }

        public Builder setLeftBtnDismiss(Boolean isDismiss) {
            params.isLeftBtnDismiss = isDismiss;
            return this;
        }

        public Builder setRightBtnDismiss(Boolean isDismiss) {
            params.isRightBtnDismiss = isDismiss;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            params.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setCloseBtnClick(View.OnClickListener closeBtnClick) {
            params.closeBtnClick = closeBtnClick;
            return this;
        }

        public Builder setTitleMaxLine(int maxLine) {
            params.titleMaxLine = maxLine;
            return this;
        }

        public Builder setSubTitleMaxLine(int maxLine) {
            params.subTitleMaxLine = maxLine;
            return this;
        }

        /**
         * Each call makes a fresh dialog, but all of them share this builder's params object. A
         * setter called after build still changes what an uninitialised dialog will read.
         */
        public KFBottomContainerDialog build() {
            KFBottomContainerDialog dialog = new KFBottomContainerDialog();
            dialog.setParams(params);
            return dialog;
        }
    }
}
