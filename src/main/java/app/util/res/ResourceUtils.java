/*
 * Static helpers that read values from styled attributes and resources. The dimension helper reads
 * a text appearance style. The three lookup helpers share one pattern: when the attribute holds a
 * resource id, they resolve it through AppCompat, and otherwise they fall back to the array's own
 * getter.
 */
package app.util.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

import styles.Styleables;

/**
 * 资源辅助工具集。
 */
public abstract class ResourceUtils {
    /** 从样式资源读取像素尺寸，sp 单位只按屏幕密度换算，不计字体缩放。 */
    public static int getDimensionPixelSizeFromAttr(int attrResId, Context context) {
        // A zero style id means there is no style, so 0 is returned without touching the context.
        if (attrResId == 0) {
            return 0;
        }

        int result = 0;
        TypedArray ta = context.obtainStyledAttributes(attrResId, Styleables.TEXT_APPEARANCE);
        TypedValue tv = new TypedValue();
        // Index 4 of the text appearance attributes is tried first, and index 2 only when 4 has no
        // value.
        boolean hasDimension = ta.getValue(4, tv);
        if (!hasDimension) {
            hasDimension = ta.getValue(2, tv);
        }

        // The array is recycled before the conversion, which works on the separate TypedValue
        // filled above.
        ta.recycle();

        if (hasDimension) {
            // Unit 2 is sp. For 14sp at density 2.0 and font scale 1.5, this gives round(14 * 2.0)
            // = 28 px, while the platform conversion below would give 42.
            if (tv.getComplexUnit() == 2) {
                result = Math.round(
                        TypedValue.complexToFloat(tv.data)
                                * context.getResources().getDisplayMetrics().density
                );
            } else {
                // Other units such as dp or px use the platform conversion, which rounds and keeps
                // any nonzero size at 1 px or more.
                result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }
        }

        return result;
    }

    /** 当前系统字体缩放是否处于大字体范围。 */
    public static boolean isLargeFontScale(Context context) {
        // A scale of exactly 1.3 counts as large, while 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /** 优先通过 AppCompat 资源解析颜色列表。 */
    public static ColorStateList getColorStateList(Context context, TypedArray a, int index) {
        // The helper falls back to the array's own lookup when the attribute is missing, when it
        // holds no resource id such as an inline color, or when AppCompat returns null.
        if (a.hasValue(index)) {
            int res = a.getResourceId(index, 0);
            if (res != 0) {
                ColorStateList cscl = AppCompatResources.getColorStateList(context, res);
                if (cscl != null) {
                    return cscl;
                }
            }
        }
        return a.getColorStateList(index);
    }

    /** 优先通过 AppCompat 资源解析（含 tint）颜色列表。 */
    public static ColorStateList getTintColorStateList(Context context, TintTypedArray a, int index) {
        if (a.hasValue(index)) {
            int res = a.getResourceId(index, 0);
            if (res != 0) {
                ColorStateList cscl = AppCompatResources.getColorStateList(context, res);
                if (cscl != null) {
                    return cscl;
                }
            }
        }
        return a.getColorStateList(index);
    }

    /** 优先通过 AppCompat 资源解析可绘制对象。 */
    public static Drawable getDrawable(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int res = a.getResourceId(index, 0);
            if (res != 0) {
                Drawable d = AppCompatResources.getDrawable(context, res);
                if (d != null) {
                    return d;
                }
            }
        }
        return a.getDrawable(index);
    }
}
