package app.picker;

/**
 * TitledPickerDialog calls this when its close button is tapped.
 */
public interface ConfirmListener {

    void onConfirm();
}
