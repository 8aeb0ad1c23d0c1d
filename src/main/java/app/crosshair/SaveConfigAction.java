package app.crosshair;

import app.collect.AdSupportUtils;
import app.kotlin.support.NoResult;
import popup.AdnFunctionRegistry;

import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairSettingActivity;

import kotlin.jvm.functions.Function0;

/**
 * Activity-side actions: id 0 saves the current settings, and any other id opens the color picker.
 */
public final class SaveConfigAction implements Function0 {
   public final int actionId;
   public final Amvi1CrosshairSettingActivity activity;

   public SaveConfigAction(Amvi1CrosshairSettingActivity amvi1CrosshairSettingActivity, int i) {
      this.actionId = i;
      this.activity = amvi1CrosshairSettingActivity;
   }

   @Override
   public final Object invoke() {
      NoResult result = NoResult.INSTANCE;
      Amvi1CrosshairSettingActivity amvi1CrosshairSettingActivity = this.activity;
      switch (this.actionId) {
         case 0:
            // The settings written here are whatever the activity currently holds, including
            // unsaved picker and style changes.
            amvi1CrosshairSettingActivity.settings.saveToPrefs();
            AdSupportUtils.showMessage("保存成功");
            return result;
         default:
            amvi1CrosshairSettingActivity.getClass();
            // The picker starts at the current color, and its result goes to
            // PermissionResultCallback id 1.
            AdnFunctionRegistry.showPopup(new CrosshairColorPopup(amvi1CrosshairSettingActivity, amvi1CrosshairSettingActivity.settings.color, new PermissionResultCallback(amvi1CrosshairSettingActivity, 1)), amvi1CrosshairSettingActivity);
            return result;
      }
   }
}
