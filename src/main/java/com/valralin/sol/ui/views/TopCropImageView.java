/*
 * Image view that scales its drawable uniformly to cover the padded area with no offset, so the
 * top-left of the image stays in view and overflow is cut off at the right or bottom.
 */
package com.valralin.sol.ui.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCropImageView extends AppCompatImageView {

  public TopCropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupScaleType();
  }

  private void setupScaleType() {
    setScaleType(ImageView.ScaleType.MATRIX);
  }

  private void updateImageMatrix() {
    Drawable drawable = getDrawable();
    if (drawable == null) {
      return;
    }

    Matrix matrix = getImageMatrix();
    int paddingWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    int paddingHeight = getHeight() - getPaddingTop() - getPaddingBottom();
    int intrinsicWidth = drawable.getIntrinsicWidth();
    int intrinsicHeight = drawable.getIntrinsicHeight();

    float factor;
    // Cross-multiplying compares aspect ratios: a 200x100 image in a 100x100 area gives 20000 >
    // 10000, so it scales by height with factor 1 and loses its right half, while a taller image
    // scales by width instead.
    if (intrinsicWidth * paddingHeight > intrinsicHeight * paddingWidth) {
      factor = (float) paddingHeight / (float) intrinsicHeight;
    } else {
      factor = (float) paddingWidth / (float) intrinsicWidth;
    }

    matrix.setScale(factor, factor);
    setImageMatrix(matrix);
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    updateImageMatrix();
  }

  @Override protected boolean setFrame(int l, int t, int r, int b) {
    // Runs before super.setFrame, while getWidth still holds the old size; the call in onLayout
    // recomputes with the new bounds.
    updateImageMatrix();
    return super.setFrame(l, t, r, b);
  }
}
