/*
 * A no-op MapGestureListener: every boolean callback ignores its arguments and returns false, and
 * onMapStable has an empty body. A caller can register it when no gesture handling is wanted, or
 * subclass it and override only the few callbacks it needs.
 */
package galroto;

import android.graphics.PointF;

import com.didi.map.outer.model.MapGestureListener;

/**
 * Overriding one method in a subclass leaves every other callback returning false.
 */
public class EmptyMapGestureListener implements MapGestureListener {
    @Override
    public boolean onDown(float x, float y) {
        return false;
    }

    @Override
    public boolean onSingleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onUp(float x, float y) {
        return false;
    }

    @Override
    public boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public boolean onScroll(float x, float y) {
        return false;
    }

    @Override
    public boolean onFling(float x, float y) {
        return false;
    }

    /**
     * The callbacks from here to the end follow the same rule: arguments are ignored and the
     * result is false, whatever their parameter lists.
     */
    @Override
    public boolean fortysevenqdtgekep() {
        return false;
    }

    @Override
    public boolean fortysevenlvdjde(float v) {
        return false;
    }

    @Override
    public boolean fortysevennauhzbkid(float v) {
        return false;
    }

    @Override
    public boolean fortysevenjcawfbqyy(float x, float y) {
        return false;
    }

    @Override
    public boolean fortysevenighrqinx(float x, float y) {
        return false;
    }

    @Override
    public boolean fortysevencclcbqzgz(float x, float y) {
        return false;
    }

    @Override
    public boolean fortyseventkxptg(float x, float y) {
        return false;
    }

    @Override
    public boolean fortysevenronrdtgxq(float x, float y) {
        return false;
    }

    /**
     * The only void callback, so there is no result to return and the body stays empty.
     */
    @Override
    public void onMapStable() {

    }

    @Override
    public boolean fortysevenfjfyiwu() {
        return false;
    }

    /**
     * Two PointF values and a float are received, none is read or kept, and false is returned.
     */
    @Override
    public boolean fortysevensezrk(PointF from, PointF to, float v) {
        return false;
    }

    @Override
    public boolean fortyseventqndrbwcs(PointF from, PointF to, double v, double v1) {
        return false;
    }
}
