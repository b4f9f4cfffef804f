/*
 * Restarts an animation so that it runs only for the share of its duration still left after a
 * cancel. The interpolator of each configured animator writes the remaining progress into
 * fraction. cancelAnimator multiplies remainingFraction by that value, and configureAnimator
 * scales the next duration by it. Both fields are shared by every animator this helper configures,
 * so one helper should drive one animation at a time.
 */
package navi.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.DecelerateInterpolator;

/**
 * 动画助手
 *
 */
public class NavAnimationHelper {

    public static final String TAG = "NavAnimationHelper";
    // 标记当前动画剩余的进度;动画没有开始时为1
    public float fraction = 1f;

    // 下次执行动画时长的比例
    public float remainingFraction = 1f;

    /**
     * 创建动画的工厂
     */
    public static interface AnimatorFactory {
        Animator createAnimator(boolean isRestart);
    }

    public static interface AnimationEndCallback {
        /**
         * 当动画结束后的回调
         */
        void onAnimationEnd();
    }


    /**
     * 配置动画
     * @param duration 动画总时长
     * @param originalAnimator 原有的动画对象
     * @param animatorFactory 动画工厂类.
     * @param endCallback 当动画结束时的回调.
     * @return 配置后的动画对象
     */
    public Animator startAnimation(long duration, Animator originalAnimator, AnimatorFactory animatorFactory, AnimationEndCallback endCallback){
        Animator animator;
        // 已有动画时取消并重新创建
        boolean isRestart = originalAnimator != null;
        // On a restart remainingFraction is kept and shrunk by cancelAnimator. A fresh start
        // resets it to 1, giving the full duration.
        if (isRestart) {
            cancelAnimator(originalAnimator);
            NaviLog.log(TAG, "cancel and restart");
            animator = animatorFactory.createAnimator(true);
        } else{
            NaviLog.log(TAG, "new start");
            remainingFraction = 1f;
            animator = animatorFactory.createAnimator(false);
        }

        configureAnimator(animator, duration, endCallback);
        return animator;
    }

    /**
     * 取消动画
     */
    public final void cancelAnimator(Animator originalAnimator) {
        // An animator that never started leaves remainingFraction untouched, since its fraction
        // carries no progress.
        if (originalAnimator.isStarted()) {
            originalAnimator.cancel();
            remainingFraction *= fraction;
        }
    }

    /**
     * 设置动画状态
     * @param animator 要设置的动画对象
     * @param expectedDuration 期望的动画执行时间
     */
    public final void configureAnimator(Animator animator, long expectedDuration, AnimationEndCallback endCallback) {
        // 插值器中记录剩余进度
        animator.setInterpolator(new DecelerateInterpolator() {
            @Override
            public float getInterpolation(float input) {
                // Input runs from 0 to 1, so fraction holds the unplayed share. For example, a
                // cancel at input 0.4 leaves 0.6.
                fraction = 1f - input;
                return super.getInterpolation(input);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            public boolean isCanceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                isCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd after a cancel too, so this flag keeps endCallback
                // for natural completion only.
                if (!isCanceled) {
                    endCallback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                isCanceled = false;
            }
        });
        // 时间在duration基础上乘上进度
        long time = (long) (expectedDuration * remainingFraction);
        animator.setDuration(time);
    }

}
