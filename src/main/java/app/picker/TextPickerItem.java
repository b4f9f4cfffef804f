/*
 * Wraps a fixed string as a PickerItem; getValue returns it unchanged, null included.
 */
package app.picker;

/**
 * A picker entry that is a plain text.
 */
public class TextPickerItem implements PickerItem {
    private final String value;

    public TextPickerItem(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
