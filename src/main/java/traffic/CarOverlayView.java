/*
 * Contract for a car overlay view: it reports a visible height, a car top margin and a gray state,
 * and takes a flag for drawing the car.
 */
package traffic;

public interface CarOverlayView extends com.didi.nav.sdk.common.widget.roadcondition.fortysevenjcawfbqyy_2 {
    float getRectInVisibleHeight();
    int getCarTopMargin();
    boolean getCarGray();
    void setNeedDrawCar(boolean needDrawCar);

    /**
     * Implementations that do not override this report the car as always visible.
     */
    default boolean isCarVisible() {
        return true;
    }
}
