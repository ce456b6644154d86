// Stand-in for DMLib2's bullet-comment controller: add(view) floats the view right to left across its DMTextureView.
package com.xujiaji.dmlib2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Controller {
    /** Time a view takes to cross the surface. */
    private static final long DURATION = 6000;

    private final FrameLayout surface;
    private final List<ObjectAnimator> running = new ArrayList<>();
    private int nextLane = 0;
    private boolean paused;

    public Controller(FrameLayout surface) {
        this.surface = surface;
    }

    /** Puts the view on the next lane at the right edge and moves it out past the left edge. */
    public void add(final View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int lanes = Math.max(1, surface.getHeight() / Math.max(1, view.getMeasuredHeight()));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = (nextLane++ % lanes) * view.getMeasuredHeight();
        surface.addView(view, params);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", surface.getWidth(), -view.getMeasuredWidth());
        animator.setDuration(DURATION);
        animator.setStartDelay((nextLane / lanes % 3) * 500L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animator);
                surface.removeView(view);
            }
        });
        view.setTranslationX(surface.getWidth());
        running.add(animator);
        animator.start();
        if (paused) {
            animator.pause();
        }
    }

    public void pause() {
        paused = true;
        for (ObjectAnimator animator : running) {
            animator.pause();
        }
    }

    public void resume() {
        paused = false;
        for (ObjectAnimator animator : running) {
            animator.resume();
        }
    }

    /** Stops every view and clears the surface. */
    public void destroy() {
        for (ObjectAnimator animator : new ArrayList<>(running)) {
            animator.removeAllListeners();
            animator.cancel();
        }
        running.clear();
        surface.removeAllViews();
    }
}
