package app.crosshair;

import app.collect.AdSupportUtils;
import app.kotlin.support.NoResult;

import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairSettingActivity;

import kotlin.jvm.functions.Function1;

/**
 * Receives async results for the settings screen. callbackId fixes the expected argument type: 0
 * and the default take a Boolean, and 1 takes an Integer.
 */
public final class PermissionResultCallback implements Function1 {
   public final int callbackId;
   public final Amvi1CrosshairSettingActivity activity;

   public PermissionResultCallback(Amvi1CrosshairSettingActivity amvi1CrosshairSettingActivity, int i) {
      this.callbackId = i;
      this.activity = amvi1CrosshairSettingActivity;
   }

   @Override
   public final Object invoke(Object obj) {
      NoResult result = NoResult.INSTANCE;
      Amvi1CrosshairSettingActivity amvi1CrosshairSettingActivity = this.activity;
      switch (this.callbackId) {
         case 0:
            // Result of the image-permission request, where true means granted.
            boolean booleanValue = ((Boolean) obj).booleanValue();
            if (booleanValue) {
               AdSupportUtils.showToast(amvi1CrosshairSettingActivity, "图片读取权限已开启");
            } else {
               AdSupportUtils.showToast(amvi1CrosshairSettingActivity, "权限未开启");
            }
            return result;
         case 1:
            int intValue = ((Integer) obj).intValue();
            // The picked color replaces only the color, and only in memory. It is persisted later,
            // when the save action runs.
            amvi1CrosshairSettingActivity.settings = CrosshairConfig.copyWith$default(amvi1CrosshairSettingActivity.settings, 0, intValue, 1);
            amvi1CrosshairSettingActivity.refreshUi();
            return result;
         default:
            boolean booleanValue2 = ((Boolean) obj).booleanValue();
            // The toggle is refreshed whatever the outcome, so it always shows the real grant
            // state.
            amvi1CrosshairSettingActivity.refreshOverlayToggle();
            if (booleanValue2) {
               AdSupportUtils.showToast(amvi1CrosshairSettingActivity, "悬浮窗权限已开启");
            } else {
               AdSupportUtils.showToast(amvi1CrosshairSettingActivity, "请先去系统设置页开启悬浮窗权限");
            }
            return result;
      }
   }
}
