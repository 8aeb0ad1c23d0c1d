package app.crosshair;

import app.ads.util.AdMediationHelper;

import android.graphics.Color;

import com.cytatro.eysfz.R;

/**
 * Immutable crosshair settings: a style index and an ARGB color. Changes go through
 * copyWith$default, which returns a new instance.
 */
public final class CrosshairConfig {
   public static final int[] colorOptions;
   public static final int defaultColor;
   public static final int[] styleResIds;
   public final int color;
   public final int styleIndex;

   static {
      Color.rgb(0, 227, 255);
      int blue = Color.rgb(66, 133, 244);
      defaultColor = blue;
      // The first option, -1, is opaque white (0xFFFFFFFF). The default blue is the second entry.
      colorOptions = new int[]{-1, blue, Color.rgb(255, 91, 122), Color.rgb(255, 139, 40), Color.rgb(84, 199, 91), Color.rgb(111, 99, 217)};
      // There are twelve entries, so valid indices into this array are 0 to 11.
      styleResIds = new int[]{R.drawable.amvi1_crosshair_style_01, R.drawable.amvi1_crosshair_style_02, R.drawable.amvi1_crosshair_style_03, R.drawable.amvi1_crosshair_style_04, R.drawable.amvi1_crosshair_style_05, R.drawable.amvi1_crosshair_style_06, R.drawable.amvi1_crosshair_style_07, R.drawable.amvi1_crosshair_style_08, R.drawable.amvi1_crosshair_style_09, R.drawable.amvi1_crosshair_style_10, R.drawable.amvi1_crosshair_style_11, R.drawable.amvi1_crosshair_style_12};
   }

   public CrosshairConfig(int styleIndex, int color) {
      this.styleIndex = styleIndex;
      this.color = color;
   }

   // Bit 1 of the mask keeps the current style index, bit 2 keeps the current color.
   public static CrosshairConfig copyWith$default(CrosshairConfig config, int styleIndex, int color, int mask) {
      if ((mask & 1) != 0) {
         styleIndex = config.styleIndex;
      }
      if ((mask & 2) != 0) {
         color = config.color;
      }
      // Dereferencing the instance throws a NullPointerException if the source config is null.
      config.getClass();
      return new CrosshairConfig(styleIndex, color);
   }

   /** Style 0 in the default colour, before the saved setting is read. */
   public static final CrosshairConfig DEFAULT = new CrosshairConfig(0, defaultColor);

   /** The saved setting (MMKV crosshair_style_index and crosshair_color), or style 0 in the default colour. */
   public static CrosshairConfig load() {
      com.tencent.mmkv.MMKV kv = AdMediationHelper.kvStore;
      if (kv == null) {
         return new CrosshairConfig(0, defaultColor);
      }
      int index = kv.decodeInt("crosshair_style_index", 0);
      return new CrosshairConfig(index >= 0 && index < styleResIds.length ? index : 0, kv.decodeInt("crosshair_color", defaultColor));
   }

   public final void saveToPrefs() {
      // Both fields are written on every save, so changing one still persists the other unchanged.
      AdMediationHelper.putValue("crosshair_style_index", this.styleIndex);
      AdMediationHelper.putValue("crosshair_color", this.color);
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof CrosshairConfig)) {
         return false;
      }
      CrosshairConfig amvi1CrosshairConfig = (CrosshairConfig) obj;
      if (this.styleIndex != amvi1CrosshairConfig.styleIndex) {
         return false;
      }
      return this.color == amvi1CrosshairConfig.color;
   }

   @Override
   public final int hashCode() {
      // Uses the same two fields as equals. For example, styleIndex 2 and color -1 give 31*2 +
      // (-1) = 61.
      return Integer.hashCode(this.color) + (Integer.hashCode(this.styleIndex) * 31);
   }

   @Override
   public final String toString() {
      return "Amvi1CrosshairConfig(styleIndex=" + this.styleIndex + ", color=" + this.color + ")";
   }
}
