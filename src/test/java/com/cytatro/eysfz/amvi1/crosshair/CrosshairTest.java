/*
 * Robolectric tests of the crosshair feature: the settings screen that saves a style and a colour,
 * the colour picker dialog, and the overlay panel run by Amvi1CrosshairService. Each test shares
 * the default MMKV store with the app and grants the overlay permission, and saved choices are
 * read back from the crosshair_style_index and crosshair_color keys. What the screens show is read
 * from views: a style tile's background resource, a colour tile's check mark and the picker's
 * current-colour drawable. Overlay windows are found by filtering the window manager's views by
 * window type, and the panel's state changes are counted through a broadcast receiver.
 */
package com.cytatro.eysfz.amvi1.crosshair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.cytatro.eysfz.HomeActivity;
import com.cytatro.eysfz.R;
import com.cytatro.eysfz.amvi1.floattool.Amvi1GameFloatMenuService;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import app.ads.util.AdMediationHelper;
import app.crosshair.ColorPickerBinder;
import app.crosshair.CrosshairConfig;

@RunWith(RobolectricTestRunner.class)
public class CrosshairTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void freshProcess() {
    MMKV.initialize(app);
    AdMediationHelper.kvStore = MMKV.defaultMMKV();
    // Granted so the service can add overlay windows and the settings tab has the permission on.
    ShadowSettings.setCanDrawOverlays(true);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A style tile shows its choice by its background, a colour tile by its check mark. */
  private static boolean styleChosen(View tile) {
    // Compares the resource the tile's background was created from with the selected-style
    // drawable; any other background counts as not chosen.
    return shadowOf(tile.getBackground()).getCreatedFromResId() == R.drawable.amvi1_crosshair_bg_style_select;
  }

  private static boolean colourChosen(View tile) {
    return tile.findViewById(R.id.iv_checked).getVisibility() == View.VISIBLE;
  }

  private Amvi1CrosshairSettingActivity openSettings() {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    home.findViewById(R.id.ll_crosshair).performClick();
    // Opens the screen with the intent the home card started, as in the app.
    return Robolectric.buildActivity(Amvi1CrosshairSettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
  }

  @Test
  public void settingsSaveTheStyleAndColourAndShowThemAgain() {
    Amvi1CrosshairSettingActivity screen = openSettings();
    // Tiles are numbered from 1 and saved values from 0: item_style_03 saves index 2 and
    // item_color_02 saves colorOptions[1].
    screen.findViewById(R.id.item_style_03).performClick();
    screen.findViewById(R.id.item_color_02).performClick();
    assertTrue(styleChosen(screen.findViewById(R.id.item_style_03)));
    screen.findViewById(R.id.tv_save).performClick();
    idle();
    assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    assertEquals(2, AdMediationHelper.kvStore.decodeInt("crosshair_style_index", -1));
    assertEquals(CrosshairConfig.colorOptions[1], AdMediationHelper.kvStore.decodeInt("crosshair_color", 0));

    // A new screen shows the saved choices again: the third style and second colour are marked,
    // and the first style is not.
    Amvi1CrosshairSettingActivity again = openSettings();
    assertTrue(styleChosen(again.findViewById(R.id.item_style_03)));
    assertFalse(styleChosen(again.findViewById(R.id.item_style_01)));
    assertTrue(colourChosen(again.findViewById(R.id.item_color_02)));

    // The settings tab shows the overlay switch and the image request and hides the style content.
    again.findViewById(R.id.ll_tab_setting).performClick();
    assertTrue(again.findViewById(R.id.sw_overlay_permission).isShown());
    assertTrue(again.findViewById(R.id.tv_request_images).isShown());
    assertFalse(again.findViewById(R.id.ll_style_content).isShown());
  }

  private static int shownColor(View currentColor) {
    // The cast requires the current-colour view's background to be a GradientDrawable; its solid
    // colour is the one shown.
    return ((GradientDrawable) currentColor.getBackground()).getColor().getDefaultColor();
  }

  @Test
  public void colourPickerPresetsAndHueChangeTheColourTheScreenSaves() {
    Amvi1CrosshairSettingActivity screen = openSettings();
    // Opened and closed untouched, the picker leaves the chosen colour as it was.
    screen.findViewById(R.id.item_color_02).performClick();
    screen.findViewById(R.id.item_color_custom).performClick();
    idle();
    // Closing the picker without a change keeps the second colour chosen, and saving still stores
    // colorOptions[1].
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
    assertTrue(colourChosen(screen.findViewById(R.id.item_color_02)));
    assertFalse(colourChosen(screen.findViewById(R.id.item_color_custom)));
    screen.findViewById(R.id.tv_save).performClick();
    assertEquals(CrosshairConfig.colorOptions[1], AdMediationHelper.kvStore.decodeInt("crosshair_color", 0));

    screen.findViewById(R.id.item_color_custom).performClick();
    Dialog picker = ShadowDialog.getLatestDialog();
    View current = picker.findViewById(R.id.view_current_color);
    // The first preset from ColorPickerBinder, picked through the first child of the preset row,
    // becomes the shown colour.
    int preset = ColorPickerBinder.INSTANCE.getPresetColors()[0];
    ((android.view.ViewGroup) picker.findViewById(R.id.ll_preset_container)).getChildAt(0).performClick();
    idle();
    assertEquals(preset, shownColor(current));

    SeekBar hue = picker.findViewById(R.id.sb_hue);
    // The seek bar's listener is called directly with progress 120 as a user change; the shown
    // colour's hue is then 120 degrees within 1, so progress here equals hue in degrees.
    shadowOf(hue).getOnSeekBarChangeListener().onProgressChanged(hue, 120, true);
    idle();
    float[] hsv = new float[3];
    Color.colorToHSV(shownColor(current), hsv);
    assertEquals(120f, hsv[0], 1f);

    // Closing after a change marks the custom tile chosen, and saving stores exactly the colour
    // the picker showed.
    picker.findViewById(R.id.tv_close).performClick();
    assertFalse(picker.isShowing());
    assertTrue(colourChosen(screen.findViewById(R.id.item_color_custom)));
    screen.findViewById(R.id.tv_save).performClick();
    assertEquals(shownColor(current), AdMediationHelper.kvStore.decodeInt("crosshair_color", 0));
  }

  /**
   * Keeps only views whose WindowManager.LayoutParams type is TYPE_APPLICATION_OVERLAY, in the
   * order the window-manager shadow lists them.
   */
  private List<View> windows() {
    WindowManager manager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    List<View> overlays = new ArrayList<>();
    for (View window : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
      if (window.getLayoutParams() instanceof WindowManager.LayoutParams
          && ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
        overlays.add(window);
      }
    }
    return overlays;
  }

  @Test
  public void overlayPanelSavesTilesDrawsAPassThroughCrosshairAndHidesEverything() {
    // Collects every state broadcast; showing the panel must send exactly one.
    List<String> states = new ArrayList<>();
    app.registerReceiver(new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) { states.add(intent.getAction()); }
    }, new IntentFilter(Amvi1GameFloatMenuService.ACTION_STATE_CHANGED), Context.RECEIVER_NOT_EXPORTED);
    // Started directly with ACTION_SHOW_PANEL (flags 0, start id 1), not from the float menu.
    ServiceController<Amvi1CrosshairService> service = Robolectric.buildService(Amvi1CrosshairService.class,
        new Intent(Amvi1CrosshairService.ACTION_SHOW_PANEL)).create().startCommand(0, 1);
    idle();
    View panel = windows().get(0);
    assertNotNull(panel.findViewById(R.id.tv_panel_back));
    assertEquals(1, states.size());

    // On the panel a style is stored as soon as it is tapped, with no save button: item_style_05
    // gives index 4.
    panel.findViewById(R.id.item_style_05).performClick();
    assertEquals(4, AdMediationHelper.kvStore.decodeInt("crosshair_style_index", -1));
    panel = windows().get(0);
    assertTrue(styleChosen(panel.findViewById(R.id.item_style_05)));

    // The custom colour's palette, opened and closed untouched, leaves the chosen colour.
    panel.findViewById(R.id.item_color_02).performClick();
    // The custom colour opens its palette as a second overlay window; closing it untouched leaves
    // one window and the stored colour unchanged.
    windows().get(0).findViewById(R.id.item_color_custom).performClick();
    idle();
    windows().get(1).findViewById(R.id.tv_close).performClick();
    assertEquals(CrosshairConfig.colorOptions[1], AdMediationHelper.kvStore.decodeInt("crosshair_color", 0));
    assertEquals(1, windows().size());

    // Closing the panel leaves two windows, the crosshair and the collapsed icon, told apart by
    // iv_crosshair_collapsed.
    panel.findViewById(R.id.iv_panel_close).performClick();
    List<View> shown = windows();
    assertEquals(2, shown.size());
    View crosshair = null;
    View collapsed = null;
    for (View window : shown) {
      if (window.findViewById(R.id.iv_crosshair_collapsed) != null) collapsed = window; else crosshair = window;
    }
    WindowManager.LayoutParams params = (WindowManager.LayoutParams) crosshair.getLayoutParams();
    // The crosshair window is not touchable, so touches pass through to what is below it, and it
    // is centred on screen.
    assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
    assertEquals(android.view.Gravity.CENTER, params.gravity);

    // Tapping the collapsed icon brings the panel back, found by its tv_panel_back view.
    collapsed.findViewById(R.id.iv_crosshair_collapsed).performClick();
    View reopened = null;
    for (View window : windows()) if (window.findViewById(R.id.tv_panel_back) != null) reopened = window;
    assertNotNull(reopened);

    // Clearing started services makes the back button's ACTION_SHOW_MENU start the next one
    // popped.
    shadowOf(app).clearStartedServices();
    reopened.findViewById(R.id.tv_panel_back).performClick();
    assertEquals(Amvi1GameFloatMenuService.ACTION_SHOW_MENU, shadowOf(app).getNextStartedService().getAction());

    // Start ids 2 and 3 continue the same service; HIDE_ALL removes every overlay window, and each
    // change adds to the broadcast count.
    service.withIntent(new Intent(Amvi1CrosshairService.ACTION_SHOW_PANEL)).startCommand(0, 2);
    service.withIntent(new Intent(Amvi1CrosshairService.ACTION_HIDE_ALL)).startCommand(0, 3);
    idle();
    assertTrue(windows().isEmpty());
    assertTrue(states.size() >= 4);
  }
}
