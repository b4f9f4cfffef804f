/*
 * Builds a picker dialog with a title bar on top, a confirm bar below and an optional custom view
 * that can replace the picker. Most setters save their value in a field and update the view only
 * if it already exists. setupViews inflates both bars, wires the close and confirm buttons, lets
 * FreePickerDialog attach everything, then reapplies every saved value. setItems turns strings
 * into one picker column, framed by optional single-item prefix and suffix columns, and
 * setSelectionListener reports only that item column.
 */
package app.picker;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;

import ev.CollectionUtil;
import picker.ItemProvider.SelectionListener;

import java.util.ArrayList;
import java.util.List;

public class TitledPickerDialog extends FreePickerDialog {

    public String title;
    public String confirmText;
    public String subtitle;
    public String secondaryText;
    public boolean confirmClickable = true;

    public TextView titleView;
    public TextView subtitleView;
    public TextView secondaryView;
    public TextView confirmView;
    public View.OnClickListener secondaryListener;
    public Drawable confirmBackground;

    public CloseListener closeListener;
    public ViewGroup customContainer;
    public View customView;

    public List<TextPickerItem> prefixItems;
    public List<TextPickerItem> suffixItems;
    /**
     * Position of the item column among the picker columns; it is 1 when a prefix column exists.
     */
    public int itemColumnIndex;

    @Override
    public int getLayoutId() {
        return R.layout.common_simple_picker;
    }

    @Override
    public void setupViews() {
        // The bars are handed over before super.setupViews, which attaches them to their
        // containers.
        View top = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_titlebar, null);
        setTopView(top);

        View bottom = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_bottom, null);
        setBottomView(bottom);

        titleView = top.findViewById(R.id.tv_dialog_title);
        subtitleView = top.findViewById(R.id.tv_dialog_subtitle);
        secondaryView = top.findViewById(R.id.tv_dialog_title_2);
        confirmView = bottom.findViewById(R.id.tv_dialog_confirm);
        customContainer = contentView.findViewById(R.id.custom_view);

        View closeBtn = top.findViewById(R.id.iv_dialog_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Closing dismisses the dialog and also notifies closeListener.
                if (null != closeListener) {
                    closeListener.onClose();
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
                dismiss();
            }
        });

        super.setupViews();

        // Saved values are applied here because setters called before setupViews only stored them;
        // each update method checks its view for null.
        updateTitle();
        setSecondary(secondaryText, secondaryListener);
        updateSubtitle();
        updateConfirmText();
        setConfirmBackground(confirmBackground);
        setConfirmClickable(confirmClickable);
        setCustomView(customView);
    }

    public void setTexts(String title, String subtitle, String confirmText) {
        this.title = title;
        this.subtitle = subtitle;
        this.confirmText = confirmText;
    }

    public void setTitle(String title) {
        this.title = title;
        updateTitle();
    }

    public final void updateTitle() {
        if (null != titleView) {
            // An empty title leaves the view's current text unchanged.
            if (!TextUtils.isEmpty(this.title)) {
                titleView.setText(title);
            }
        }
    }

    public void setSecondary(String text, View.OnClickListener listener) {
        this.secondaryText = text;
        this.secondaryListener = listener;
        if (null != secondaryView) {
            // With empty text, neither the text nor the listener reaches the view.
            if (!TextUtils.isEmpty(this.secondaryText)) {
                secondaryView.setText(text);
                secondaryView.setOnClickListener(listener);
            }
        }
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        updateSubtitle();
    }

    /**
     * 更新副标题
     */
    public final void updateSubtitle() {
        if (null != subtitleView) {
            // Unlike the title, an empty subtitle hides its view.
            if (!TextUtils.isEmpty(this.subtitle)) {
                subtitleView.setText(subtitle);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 添加前缀一项
     */
    public void addPrefixItem(String item) {
        // Each call replaces the list with a one-item list, so only the last prefix is kept, and
        // an empty string keeps the previous one. Call it before setItems, which reads it.
        if (!TextUtils.isEmpty(item)) {
            prefixItems = new ArrayList<>(1);
            prefixItems.add(new TextPickerItem(item));
        }
    }

    /**
     * 添加后缀一项
     */
    public void addSuffixItem(String item) {
        if (!TextUtils.isEmpty(item)) {
            suffixItems = new ArrayList<>(1);
            suffixItems.add(new TextPickerItem(item));
        }
    }

    /**
     * 设置数据集
     */
    public void setItems(List<String> items) {
        // An empty list leaves the columns unchanged. With a prefix and a suffix the columns are
        // prefix, items, suffix and itemColumnIndex is 1. Without a prefix, itemColumnIndex keeps
        // its value, which is 0 unless set earlier.
        if (!CollectionUtil.isEmpty(items)) {
            final List<TextPickerItem> entities = new ArrayList<>(items.size());

            for (String item : items) {
                entities.add(new TextPickerItem(item));
            }

            List<List<TextPickerItem>> columns = new ArrayList<>();

            if (!CollectionUtil.isEmpty(prefixItems)) {
                // 如果已经有了前缀项，实际的选择项在第二个
                columns.add(prefixItems);
                itemColumnIndex = 1;
            }

            columns.add(entities);

            if (!CollectionUtil.isEmpty(suffixItems)) {
                columns.add(suffixItems);
            }

            setColumns(columns);
            refreshColumns();
        }
    }

    /**
     * 设置浏览监听
     */
    public void setSelectionListener(final SelectionListener listener) {
        // Reports only the item column: with a prefix, indices[1] and the value of items.get(1).
        setSelectionCallback(new SelectionCallback<TextPickerItem>() {
            @Override
            public void select(List<TextPickerItem> items, int[] indices) {
                listener.onSelected(indices[itemColumnIndex], items.get(itemColumnIndex).getValue());
            }
        });
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        updateConfirmText();
    }

    public final void updateConfirmText() {
        if (null != confirmView) {
            if (!TextUtils.isEmpty(this.confirmText)) {
                confirmView.setText(confirmText);
            }
        }
    }

    public void setConfirmBackground(Drawable backgroundDrawable) {
        this.confirmBackground = backgroundDrawable;
        // A null drawable is stored but leaves the current background unchanged.
        if (null != confirmView && null != confirmBackground) {
            confirmView.setBackgroundDrawable(confirmBackground);
        }
    }

    public void setConfirmClickable(boolean clickable) {
        confirmClickable = clickable;
        if (null != confirmView) {
            confirmView.setClickable(confirmClickable);
        }
    }

    public void setCustomView(View customView) {
        // The view is stored for setupViews to apply again when the views are recreated; before
        // setupViews it is only stored.
        this.customView = customView;
        if (null == customContainer) {
            return;
        }

        // Cleared first so the container holds at most one custom view.
        customContainer.removeAllViews();

        // Without a custom view the picker is shown; with one, the custom view takes the picker's
        // place.
        if (null == customView) {
            customContainer.setVisibility(View.GONE);
            pickerView.setVisibility(View.VISIBLE);
        } else {
            customContainer.addView(customView);
            customContainer.setVisibility(View.VISIBLE);
            pickerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the custom view lets setupViews add it again when the views are recreated.
        customContainer.removeAllViews();
    }


}
