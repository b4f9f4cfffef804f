/*
 * Supplies the text each picker wheel entry shows, through getValue.
 */
package app.picker;

/**
 * An entry of a picker column; the wheel shows its value.
 */
public interface PickerItem {
    String getValue();
}
