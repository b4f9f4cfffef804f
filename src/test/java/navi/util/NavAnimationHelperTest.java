/*
 * Tests how NavAnimationHelper restarts an animation that is still running when it is given the
 * old animator. The restart gets only the time left, and only a run that actually finishes calls
 * back.
 */
package navi.util;

import static org.junit.Assert.*;

import android.animation.Animator;
import android.animation.ValueAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavAnimationHelperTest {
    @Test
    public void restartKeepsTheRemainingTimeAndOnlyAFinishedRunCallsBack() {
        NavAnimationHelper helper = new NavAnimationHelper();
        int[] ends = {0};
        NavAnimationHelper.AnimatorFactory factory = isRestart -> ValueAnimator.ofFloat(0f, 1f);
        Animator first = helper.startAnimation(1000, null, factory, () -> ends[0]++);
        assertEquals(1000, first.getDuration());
        first.start();
        ((ValueAnimator) first).setCurrentPlayTime(400);
        // First is at 400 of its 1000 ms, so the restart must last the 600 ms left, and replacing
        // first must not count as an end.
        Animator second = helper.startAnimation(1000, first, factory, () -> ends[0]++);
        assertEquals(0, ends[0]);
        assertEquals(600, second.getDuration());
        second.start();
        second.end();
        assertEquals(1, ends[0]);
    }
}
