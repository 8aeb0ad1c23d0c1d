package app.carousel;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Orientation 0 helper. Every bound is read live from the wrapped carousel layout manager.
 */
public final class HorizontalOrientationHelper extends OrientationHelper {
   public final CarouselLayoutManager layoutManager;

   public HorizontalOrientationHelper(CarouselLayoutManager layoutManager) {
      super(0);
      this.layoutManager = layoutManager;
   }

   @Override
   public final int getEndAfterPadding() {
      RecyclerView.LayoutManager layoutManager = this.layoutManager;
      return layoutManager.getHeight() - layoutManager.getPaddingBottom();
   }

   @Override
   public final int getEndPadding() {
      return this.layoutManager.getWidth();
   }

   @Override
   public final int getStartAfterPadding() {
      return this.layoutManager.getPaddingTop();
   }

   @Override
   public final int getStartPadding() {
      return 0;
   }

   /**
    * Gives the full width only when the layout manager's xWnCtsvZX check holds, and 0 otherwise,
    * so callers must handle an empty space.
    */
   @Override
   public final int getTotalSpace() {
      CarouselLayoutManager layoutManager = this.layoutManager;
      return layoutManager.xWnCtsvZX() ? layoutManager.getWidth() : 0;
   }
}
