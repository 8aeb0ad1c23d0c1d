package app.carousel;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Orientation 1 helper. Start-after-padding and total space are always 0, whatever the layout
 * size.
 */
public final class VerticalOrientationHelper extends OrientationHelper {
   public final CarouselLayoutManager layoutManager;

   public VerticalOrientationHelper(CarouselLayoutManager layoutManager) {
      super(1);
      this.layoutManager = layoutManager;
   }

   @Override
   public final int getEndAfterPadding() {
      return this.layoutManager.getHeight();
   }

   @Override
   public final int getEndPadding() {
      RecyclerView.LayoutManager layoutManager = this.layoutManager;
      // Right edge of the content area. For example, width 1080 with right padding 40 gives 1040.
      return layoutManager.getWidth() - layoutManager.getPaddingRight();
   }

   @Override
   public final int getStartAfterPadding() {
      return 0;
   }

   @Override
   public final int getStartPadding() {
      return this.layoutManager.getPaddingLeft();
   }

   @Override
   public final int getTotalSpace() {
      return 0;
   }
}
