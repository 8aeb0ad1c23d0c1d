/*
 * Smooth scroller that supplies no motion of its own: every target view gets zero horizontal and
 * vertical distance, and every target position gets a null scroll vector.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class NullSmoothScroller extends LinearSmoothScroller {
   public NullSmoothScroller(Context context) {
      super(context);
   }

   @Override
   public final int calculateDxToMakeVisible(View view, int snapPreference) {
      return 0;
   }

   @Override
   public final int calculateDyToMakeVisible(View view, int snapPreference) {
      return 0;
   }

   @Override
   public final PointF computeScrollVectorForPosition(int targetPosition) {
      return null;
   }
}
