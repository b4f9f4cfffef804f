/*
 * Stand-in for the map SDK's gesture listener interface (outside code, a renderer): the callbacks a
 * map would make on touch gestures; true marks a gesture as consumed. The method names are the
 * SDK's own.
 */
package com.didi.map.outer.model;

import android.graphics.PointF;

public interface MapGestureListener {
    boolean onDown(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onDoubleTap(float x, float y);

    boolean onUp(float x, float y);

    boolean onLongPress(float x, float y);

    boolean onScroll(float x, float y);

    boolean onFling(float x, float y);

    boolean fortysevenqdtgekep();

    boolean fortysevenlvdjde(float v);

    boolean fortysevennauhzbkid(float v);

    boolean fortysevenjcawfbqyy(float x, float y);

    boolean fortysevenighrqinx(float x, float y);

    boolean fortysevencclcbqzgz(float x, float y);

    boolean fortyseventkxptg(float x, float y);

    boolean fortysevenronrdtgxq(float x, float y);

    void onMapStable();

    boolean fortysevenfjfyiwu();

    boolean fortysevensezrk(PointF from, PointF to, float v);

    boolean fortyseventqndrbwcs(PointF from, PointF to, double v, double v1);
}
