package app.crosshair;

import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairService;

import app.kotlin.support.NoResult;

import kotlin.jvm.functions.Function0;

/**
 * Updates the running service's crosshair. Unlike ConfigUpdateAction, the change is saved and the
 * image and panel are redrawn immediately.
 */
public final class ServiceConfigUpdater implements Function0 {
   public final int mode;
   public final Amvi1CrosshairService service;
   public final int value;

   public ServiceConfigUpdater(Amvi1CrosshairService amvi1CrosshairService, int i, int i2) {
      this.mode = i2;
      this.service = amvi1CrosshairService;
      this.value = i;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            Amvi1CrosshairService amvi1CrosshairService = this.service;
            // Mask 2 keeps the color and takes value as the style index. For example, (3, c)
            // becomes (value, c); the 0 argument is ignored.
            amvi1CrosshairService.settings = CrosshairConfig.copyWith$default(amvi1CrosshairService.settings, this.value, 0, 2);
            amvi1CrosshairService.settings.saveToPrefs();
            amvi1CrosshairService.updateCrosshairImage();
            amvi1CrosshairService.showPanel();
            return NoResult.INSTANCE;
         default:
            Amvi1CrosshairService amvi1CrosshairService2 = this.service;
            // Mask 1 keeps the style index and takes value as the color.
            amvi1CrosshairService2.settings = CrosshairConfig.copyWith$default(amvi1CrosshairService2.settings, 0, this.value, 1);
            amvi1CrosshairService2.settings.saveToPrefs();
            amvi1CrosshairService2.updateCrosshairImage();
            amvi1CrosshairService2.showPanel();
            return NoResult.INSTANCE;
      }
   }
}
