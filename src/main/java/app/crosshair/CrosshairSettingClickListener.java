package app.crosshair;

import app.collect.AdSupportUtils;
import app.permission.PermissionType;
import app.permission.PermissionUtils;
import splashad.SplashAdController;

import android.view.View;

import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairSettingActivity;

/**
 * Click handler for the crosshair settings screen. actionType selects the action: 0 closes, 1 and
 * 2 switch tabs, 3 and 4 handle permissions, and any other value saves.
 */
public final class CrosshairSettingClickListener implements View.OnClickListener {
   public final int actionType;
   public final Amvi1CrosshairSettingActivity activity;

   public CrosshairSettingClickListener(Amvi1CrosshairSettingActivity amvi1CrosshairSettingActivity, int i) {
      this.actionType = i;
      this.activity = amvi1CrosshairSettingActivity;
   }

   @Override
   public final void onClick(View view) {
      Amvi1CrosshairSettingActivity amvi1CrosshairSettingActivity = this.activity;
      switch (this.actionType) {
         case 0:
            amvi1CrosshairSettingActivity.finish();
            return;
         case 1:
            amvi1CrosshairSettingActivity.tab = CrosshairTab.STYLE;
            amvi1CrosshairSettingActivity.updateTabVisibility();
            return;
         case 2:
            // Switching to the permission tab also re-reads the overlay grant, so the toggle
            // matches the current state.
            amvi1CrosshairSettingActivity.tab = CrosshairTab.PERMISSION;
            amvi1CrosshairSettingActivity.updateTabVisibility();
            amvi1CrosshairSettingActivity.refreshOverlayToggle();
            return;
         case 3:
            // If the overlay permission is already granted, the code only shows a toast and syncs
            // the toggle. It never re-requests.
            if (PermissionType.OVERLAY.isGranted(amvi1CrosshairSettingActivity)) {
               AdSupportUtils.showToast(amvi1CrosshairSettingActivity, "\u60ac\u6d6e\u7a97\u6743\u9650\u5df2\u5f00\u542f");
               amvi1CrosshairSettingActivity.refreshOverlayToggle();
               return;
            }
            // Callback id 2 falls to the overlay branch of PermissionResultCallback, which reports
            // the result.
            PermissionUtils.requestOverlayPermission(amvi1CrosshairSettingActivity, new PermissionResultCallback(amvi1CrosshairSettingActivity, 2));
            return;
         case 4:
            if (PermissionType.MEDIA_IMAGES.isGranted(amvi1CrosshairSettingActivity)) {
               AdSupportUtils.showToast(amvi1CrosshairSettingActivity, "图片读取权限已开启");
               return;
            } else {
               // Callback id 0 is the image-permission branch of PermissionResultCallback.
               PermissionUtils.requestMediaImagesPermission(amvi1CrosshairSettingActivity, new PermissionResultCallback(amvi1CrosshairSettingActivity, 0));
               return;
            }
         default:
            // The save runs through SaveConfigAction id 0, which writes the in-memory settings to
            // storage.
            SplashAdController.runOnUiOrInvoke(amvi1CrosshairSettingActivity, new SaveConfigAction(amvi1CrosshairSettingActivity, 0), 12);
            return;
      }
   }
}
