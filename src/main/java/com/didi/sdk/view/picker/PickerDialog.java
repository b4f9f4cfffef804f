/*
 * Hosts one NumberPicker wheel per column of items, in a dialog aligned to the bottom and as wide
 * as the screen. Columns are either set directly or come from providers, where each provider after
 * the first receives the items selected in the columns before it. refreshColumns recomputes the
 * columns and rebuilds the wheels; the rebuild needs pickerView, so before onCreateView it only
 * computes columns. Each wheel change reports the whole selection to the callback, and confirm
 * reports it through the overridable notifySelection.
 */
package com.didi.sdk.view.picker;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.picker.SelectionCallback;
import app.picker.PickerItem;
import picker.ItemProvider;
import picker.WindowParams;

/**
 * A bottom dialog around a wheel picker: one wheel per column. The columns come from the providers,
 * each given the entries chosen before it, or are set directly. Each wheel change reports the
 * selection to the selection callback; confirm() reports it through notifySelection.
 */
public abstract class PickerDialog<T extends PickerItem> extends DialogFragment {

    /** The inflated layout of getLayoutId(); also read as getRootView(). */
    public View contentView;
    /** Holds the wheels; subclasses place it in their layout. */
    public LinearLayout pickerView;
    /**
     * Wheel i shows columns.get(i); both lists are kept in the same order.
     */
    private final List<Wheel<T>> pickerViews = new ArrayList<>();
    /**
     * Non-null means the columns are derived from providers; setColumns sets this back to null.
     */
    private List<ItemProvider<T>> providers;
    private List<List<T>> columns = new ArrayList<>();
    private SelectionCallback<T> selectionCallback;
    private WindowParams windowParams;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        // A new, empty pickerView is made on each view creation, so wheels from an earlier view
        // are never reused.
        pickerView = new LinearLayout(getContext());
        pickerView.setOrientation(LinearLayout.HORIZONTAL);
        setupViews();
        return contentView;
    }

    /** Builds the wheels; subclasses attach their views around them. */
    public void setupViews() {
        // A subclass that overrides this must still reach refreshColumns, or the dialog shows no
        // wheels.
        refreshColumns();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without window params only gravity and size change. A backgroundResource of 0 leaves the
        // background unchanged, while the padding is still applied.
        if (windowParams != null) {
            if (windowParams.backgroundResource != 0) {
                window.setBackgroundDrawableResource(windowParams.backgroundResource);
            }
            window.getDecorView().setPadding(0, windowParams.paddingTop, 0, windowParams.paddingBottom);
        }
    }

    public View getRootView() {
        return contentView;
    }

    @SafeVarargs
    public final void setProviders(ItemProvider<T>... providers) {
        this.providers = Arrays.asList(providers);
        refreshColumns();
    }

    public void setColumns(List<List<T>> columns) {
        this.providers = null;
        // Copies the outer list but shares the inner lists, and does not rebuild the wheels;
        // refreshColumns or setupViews does that.
        this.columns = new ArrayList<>(columns);
    }

    public void setSelectionCallback(SelectionCallback<T> selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    public void setWindowParams(WindowParams windowParams) {
        this.windowParams = windowParams;
    }

    /** Rebuilds the columns from the providers, if any, and the wheels from the columns. */
    public void refreshColumns() {
        if (providers != null) {
            columns = new ArrayList<>();
            for (int i = 0; i < providers.size(); i++) {
                // getSelectedItems reads the wheels still shown and the columns added so far, so
                // provider i sees the choices of columns 0 to i-1 only. With no wheels yet it
                // returns an empty list: with three providers, the first gets null and the other
                // two get empty lists. With wheel 0 at index 2, provider 1 gets the new column 0's
                // entry at index 2.
                columns.add(providers.get(i).provide(i == 0 ? null : getSelectedItems()));
            }
        }
        if (pickerView == null) {
            return;
        }
        pickerView.removeAllViews();
        pickerViews.clear();
        for (List<T> column : columns) {
            Wheel<T> wheel = new Wheel<>(getContext());
            wheel.setItems(column);
            // This only reports the selection; provider columns are recomputed only when
            // refreshColumns runs again.
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (selectionCallback != null) {
                    selectionCallback.select(getSelectedItems(), getSelectIndexes());
                }
            });
            pickerViews.add(wheel);
            pickerView.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public List<Wheel<T>> getPickerViews() {
        return pickerViews;
    }

    public int[] getSelectIndexes() {
        int[] indexes = new int[pickerViews.size()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = pickerViews.get(i).getSelectedIndex();
        }
        return indexes;
    }

    /** The entry chosen in each column built so far. */
    public List<T> getSelectedItems() {
        List<T> items = new ArrayList<>();
        for (int i = 0; i < pickerViews.size() && i < columns.size(); i++) {
            List<T> column = columns.get(i);
            int index = pickerViews.get(i).getSelectedIndex();
            // A null or empty column, or an index past its end, adds nothing. This list can then
            // be shorter than getSelectIndexes, and its positions no longer match the columns.
            if (column != null && index < column.size()) {
                items.add(column.get(index));
            }
        }
        return items;
    }

    /** Reports the current selection through notifySelection. */
    public void confirm() {
        notifySelection(getSelectedItems(), getSelectIndexes());
    }

    public void onConfirm() {
        confirm();
    }

    public void notifySelection(List<T> columnsData, int[] selectIndex) {
        if (selectionCallback != null) {
            selectionCallback.select(columnsData, selectIndex);
        }
    }

    /** One column: a wheel showing the values of its entries. */
    public static class Wheel<T extends PickerItem> extends NumberPicker {

        public Wheel(Context context) {
            super(context);
            // Stops scrolling from the last entry round to the first, and blocking descendant
            // focus keeps the picker's inner text field from taking focus.
            setWrapSelectorWheel(false);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }

        public void setItems(List<T> items) {
            // Labels are cleared before the range is set and replaced after it, so old labels
            // never pair with the new range. A null or empty list leaves a single position, 0,
            // with no label.
            setDisplayedValues(null);
            setMinValue(0);
            if (items == null || items.isEmpty()) {
                setMaxValue(0);
                return;
            }
            String[] values = new String[items.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = items.get(i).getValue();
            }
            setMaxValue(values.length - 1);
            setDisplayedValues(values);
        }

        public void setSelectedIndex(int index) {
            setValue(index);
        }

        public int getSelectedIndex() {
            return getValue();
        }
    }
}
