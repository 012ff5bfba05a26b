/*
 * Spins a view one full turn about the vertical axis over the animation's run, using a Camera to
 * build a 3D rotation matrix that is shifted so the turn pivots about a point set from the view's
 * width.
 */
package com.eldanex.module_common.widget

import android.graphics.Camera
import android.view.animation.Animation
import android.view.animation.Transformation

class YCenterAnimation :  Animation() {

  var centerX : Int = 0
  var centerY : Int = 0
  var camera : Camera = Camera()

  public override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
    super.initialize(width, height, parentWidth, parentHeight)
    centerX = width / 2
    centerY = centerX
  }

  protected override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
    val matrix = t.getMatrix()
    camera.save()
    // interpolatedTime runs from 0 to 1, so the angle goes from 0 to 360 degrees; at 0.25 it is
    // 90.
    camera.rotateY((360 * interpolatedTime))
    camera.getMatrix(matrix)
    // Moving the pivot to the origin before the rotation and back after it keeps the rotation
    // centred on that point rather than the top-left corner.
    matrix.preTranslate((-centerX).toFloat(), (-centerY).toFloat())
    matrix.postTranslate(centerX.toFloat(), centerY.toFloat())
    camera.restore()
  }
}
