package app.crosshair;

import app.kotlin.support.NoResult;

import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairSettingActivity;

import kotlin.jvm.functions.Function0;

/**
 * Edits the settings screen's config in memory and redraws it. Nothing is persisted here.
 */
public final class ConfigUpdateAction implements Function0 {
   public final Amvi1CrosshairSettingActivity activity;
   public final int mode;
   public final int value;

   public ConfigUpdateAction(Amvi1CrosshairSettingActivity amvi1CrosshairSettingActivity, int i, int i2) {
      this.mode = i2;
      this.activity = amvi1CrosshairSettingActivity;
      this.value = i;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            Amvi1CrosshairSettingActivity amvi1CrosshairSettingActivity = this.activity;
            // Mask 2 keeps the color and sets value as the style index.
            amvi1CrosshairSettingActivity.settings = CrosshairConfig.copyWith$default(amvi1CrosshairSettingActivity.settings, this.value, 0, 2);
            amvi1CrosshairSettingActivity.refreshUi();
            return NoResult.INSTANCE;
         default:
            Amvi1CrosshairSettingActivity amvi1CrosshairSettingActivity2 = this.activity;
            // Mask 1 keeps the style index and sets value as the color.
            amvi1CrosshairSettingActivity2.settings = CrosshairConfig.copyWith$default(amvi1CrosshairSettingActivity2.settings, 0, this.value, 1);
            amvi1CrosshairSettingActivity2.refreshUi();
            return NoResult.INSTANCE;
      }
   }
}
