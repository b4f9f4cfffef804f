package app.picker;

/**
 * A picker entry that is a plain text.
 */
public class NaviLogger implements PickerItem {
    private final String value;

    public NaviLogger(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
