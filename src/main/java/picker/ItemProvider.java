/*
 * Defines how a multi-column picker gets the entries for each column and how it reports which
 * entry was picked, by index and by text.
 */
package picker;

import java.util.List;

/**
 * Supplies the entries of one picker column, given the entries chosen in the columns before it
 * (null for the first column).
 */
public interface ItemProvider<T> {
    List<T> provide(List<T> columnData);

    /** Told the index and value of the entry chosen. */
    interface SelectionListener {
        void onSelected(int index, String value);
    }
}
