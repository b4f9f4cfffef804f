/*
 * Receives the picker result as parallel data: items[i] sits at indices[i] in column i.
 */
package app.picker;

import java.util.List;

/**
 * Told the picker's selection: the item chosen in each column and its index there.
 */
public interface SelectionCallback<T> {
    void select(List<T> items, int[] indices);
}
