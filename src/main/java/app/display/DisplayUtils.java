/*
 * Static one-line wrappers that set window cutout modes, stop an animated drawable from repeating,
 * read a stream's minimum volume and create a typeface from the default family.
 */
package app.display;

import android.graphics.Typeface;
import android.graphics.drawable.AnimatedImageDrawable;
import android.media.AudioManager;
import android.view.WindowManager;

public abstract class DisplayUtils {

    public static void setCutoutModeNever(WindowManager.LayoutParams layoutparams) {
        // Mode 2 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER.
        layoutparams.layoutInDisplayCutoutMode = 2;
    }

    public static void disableRepeat(AnimatedImageDrawable animatedimagedrawable) {
        // A repeat count of zero plays the animation once.
        animatedimagedrawable.setRepeatCount(0);
    }

    public static int getMinMusicVolume(AudioManager audiomanager) {
        return audiomanager.getStreamMinVolume(3);
    }

    public static Typeface createTypeface(int i, boolean flag) {
        // Builds on Typeface.DEFAULT, using the given weight and italic flag.
        return Typeface.create(Typeface.DEFAULT, i, flag);
    }

    public static void setCutoutModeAlways(WindowManager.LayoutParams layoutparams) {
        layoutparams.layoutInDisplayCutoutMode = 3;
    }

}
