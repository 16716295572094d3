/*
 * Drives a WaveView: start runs an endless linear animation whose value, 0 to 1 every 2000 ms, is
 * fed to setWaveShiftRatio, and cancel stops it.
 */
package com.fendanor.guild.view;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * 波浪动画
 */
public class WaveHelper {

    private final WaveView waveView;
    private ValueAnimator animator;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
    }

    public void start() {
        // Cancelling first means only one animator feeds the view when start is called twice.
        cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waveView.setWaveShiftRatio((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
