package app.carousel;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.cytatro.eysfz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

// Debug overlay that draws a line for each keyline of the carousel.
public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {
   public final List keylines = Collections.unmodifiableList(new ArrayList<>());
   public final Paint paint;

   public CarouselDebugDecoration() {
      Paint paint = new Paint();
      this.paint = paint;
      paint.setStrokeWidth(5.0F);
      paint.setColor(-65281);
   }

   /**
    * Runs after the children are drawn, so the lines sit on top of the items.
    */
   @Override
   public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
      super.onDrawOver(canvas, parent, state);
      Resources resources = parent.getResources();
      Paint paint = this.paint;
      // Replaces the fixed 5 px stroke from the constructor with a resource dimension on every
      // draw, so the width follows screen density.
      paint.setStrokeWidth(resources.getDimension(R.dimen.m3_carousel_debug_keyline_width));
      Iterator iterator = this.keylines.iterator();

      while(iterator.hasNext()) {
         Keyline keyline = (Keyline)iterator.next();
         // A blend fraction of 0 returns the first color unchanged.
         paint.setColor(ColorUtils.blendARGB(-65281, -16776961, 0.0F));
         // The parent's layout manager must be a CarouselLayoutManager or this cast throws. The
         // branch picks which aeAvuyw bounds the line spans.
         if (((CarouselLayoutManager)parent.getLayoutManager()).aeAvuyw()) {
            float startY = ((CarouselLayoutManager)parent.getLayoutManager()).aeAvuyw.getStartAfterPadding();
            float endY = ((CarouselLayoutManager)parent.getLayoutManager()).aeAvuyw.getEndAfterPadding();
            canvas.drawLine(0.0F, startY, 0.0F, endY, paint);
         } else {
            canvas.drawLine(((CarouselLayoutManager)parent.getLayoutManager()).aeAvuyw.getStartPadding(), 0.0F, ((CarouselLayoutManager)parent.getLayoutManager()).aeAvuyw.getEndPadding(), 0.0F, paint);
         }
      }

   }
}
