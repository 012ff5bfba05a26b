/*
 * Spins a view one full turn around its vertical axis over the animation, building each frame's 3D
 * matrix with a Camera; initialize must run first to set the pivot at the view's centre.
 */
package com.eldanex.lib_widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {

    Camera camera = new Camera();
    int centerX;
    int centerY;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(360f * interpolatedTime);
        camera.getMatrix(matrix);
        // Shifting the centre to the origin before the rotation and back after it makes a
        // 200px-wide view pivot at x=100 rather than at its left edge.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2;
        centerY = height / 2;
    }
}
