/*
 * A mutable holder whose fields stay at zero until a caller sets them.
 */
package picker;

/**
 * The look of a picker dialog's window: its background and top and bottom padding in pixels.
 */
public class WindowParams {
    public int backgroundResource;
    public int paddingTop;
    public int paddingBottom;
}
