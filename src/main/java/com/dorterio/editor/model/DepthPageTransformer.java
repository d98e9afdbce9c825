package com.dorterio.editor.model;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A page leaving to the left slides as usual; a page on the right fades out and shrinks in place.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            // Off screen.
            view.setAlpha(0);
        } else if (position <= 0) {
            // Reset, since a page swiped back from the right keeps that branch's values.
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else {
            view.setAlpha(1 - position);
            // Counters the slide, so the page stays in place.
            view.setTranslationX(view.getWidth() * -position);
            // From 1 at position 0 down to MIN_SCALE at 1; at 0.5 it is 0.875.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
