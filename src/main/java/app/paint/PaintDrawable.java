/*
 * Fills the whole canvas with a caller-supplied Paint and passes alpha and color filter changes on
 * to that same Paint.
 */
package app.paint;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class PaintDrawable extends Drawable
{
    /**
     * Must be assigned before any draw, setAlpha or setColorFilter call, because each of them
     * dereferences it.
     */
    public Paint paint;
    
    @Override
    public final void draw(final Canvas canvas) {
        canvas.drawPaint(paint);
    }
    
    @Override
    public final int getOpacity() {
        // A value of -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }
    
    @Override
    public final void setAlpha(final int n) {
        paint.setAlpha(n);
    }
    
    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
