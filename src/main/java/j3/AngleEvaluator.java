/*
 * Interpolates two angles in degrees along the shorter way round the circle, for use as an
 * animator's type evaluator.
 */
package j3;

import android.animation.TypeEvaluator;

public class AngleEvaluator implements TypeEvaluator<Number> {
    public final static AngleEvaluator INSTANCE = new AngleEvaluator();

    @Override
    public Float evaluate(float fraction, Number start, Number end) {
        float startV = start.floatValue();
        float endV = end.floatValue();

        float diff = endV - startV;

        // From 350 to 10, diff -340 becomes 20, and fraction 1 gives 370 % 360 = 10; negative
        // starts can yield negative results.
        if (diff > 180) {
            diff -= 360f;
        } else if (diff < -180) {
            diff += 360f;
        }

        float progress = startV + fraction * diff;

        return progress % 360f;
    }
}
