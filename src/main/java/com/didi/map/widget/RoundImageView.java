/*
 * Draws the image clipped to a rounded rectangle covering the view's measured bounds. The clip
 * path is cached in roundPath and rebuilt on the next draw after a size change or a radius change
 * clears it. setRadius always requests a redraw, while setCornerRadius does so only when asked.
 */
package com.didi.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.didi.hawaii.utils.DisplayUtils;

public class RoundImageView extends AppCompatImageView {
    /**
     * The default radius is DisplayUtils.dip2px of 4 for this view's context, and it is used for
     * both the x and y corner radii.
     */
    public float cornerRadius = DisplayUtils.dip2px(getContext(), 4.0F);
    @Nullable
    public Path roundPath = null;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRadius(float radius) {
        setCornerRadius(radius, true);
    }

    /**
     * With reDraw false, the new radius shows only at the next invalidation triggered elsewhere.
     */
    public void setCornerRadius(float cornerRadius, boolean reDraw) {
        this.cornerRadius = cornerRadius;
        // The cached clip path was built with the old radius
        roundPath = null;
        if (reDraw) {
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the path makes the next onDraw rebuild it from the new size. Without this, the
        // clip would keep the old bounds.
        roundPath = null;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Built lazily on the first draw from the measured size, then reused until a new size or
        // setCornerRadius clears it.
        if (roundPath == null) {
            roundPath = new Path();
            roundPath.addRoundRect(0, 0,
                    getMeasuredWidth(),
                    getMeasuredHeight(), cornerRadius, cornerRadius,
                    Path.Direction.CW);
        }
        // The clip must be set before super.onDraw so the image drawing is cut to the rounded
        // corners.
        canvas.clipPath(roundPath);
        super.onDraw(canvas);
    }
}
