/*
 * Abstract holder of a mutable pair of start and end floats.
 */
package app.carousel;

public abstract class FloatRange {
   public float end;
   public float start;
}
