/*
 * Identity interpolator: returns the elapsed fraction unchanged, so animated values change at a
 * constant rate.
 */
package com.pritaria.jalnovia.widget;

import android.animation.TimeInterpolator;

/**
 * 线性均匀函数插值器。
 */
public final class LinearTimeInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
