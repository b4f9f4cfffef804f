/*
 * One no-argument callback; the implementer decides what closing does.
 */
package app.picker;

/**
 * TitledPickerDialog calls this when its close button is tapped.
 */
public interface CloseListener {

    void onClose();
}
