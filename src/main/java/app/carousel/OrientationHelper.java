/*
 * Abstract accessors for layout start and end padding and total space, with the orientation fixed
 * once at construction.
 */
package app.carousel;

public abstract class OrientationHelper {
   public final int orientation;

   public OrientationHelper(int orientation) {
      this.orientation = orientation;
   }

   public abstract int getEndAfterPadding();

   public abstract int getEndPadding();

   public abstract int getStartAfterPadding();

   public abstract int getStartPadding();

   public abstract int getTotalSpace();
}
