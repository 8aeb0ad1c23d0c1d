/*
 * Robolectric tests that drive the home cards, the guide screens, the float-helper switch, the
 * float menu overlay and the microphone permission flow inside a simulated Android process. Each
 * test starts from freshProcess, which shares one MMKV store with the code under test and denies
 * the overlay permission, so tests that need the overlay grant it themselves. Steps are real view
 * clicks, idle() runs the queued main-looper work, and results are read back from Robolectric
 * shadows: started activities and services, the latest dialog, window-manager views and requested
 * permissions. startedServices() consumes the service-start queue, so a call whose result is
 * ignored clears earlier starts before the step under test.
 */
package com.cytatro.eysfz.amvi1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cytatro.eysfz.HomeActivity;
import com.cytatro.eysfz.R;
import com.cytatro.eysfz.amvi1.account.activity.AmviAccountCheckActivity;
import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairService;
import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairSettingActivity;
import com.cytatro.eysfz.amvi1.floattool.Amvi1GameFloatMenuService;
import com.cytatro.eysfz.amvi1.guide.AmviGameGuide1Activity;
import com.cytatro.eysfz.amvi1.guide.AmviGameGuide2Activity;
import com.cytatro.eysfz.amvi1.guide.AmviGameGuide3Activity;
import com.cytatro.eysfz.amvi1.guide.AmviGameGuide4Activity;
import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordService;
import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordSettingActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

import app.ads.util.AdMediationHelper;
import app.permission.PermissionGroup;
import app.permission.PermissionType;
import app.permission.PermissionUtils;
import app.permission.SinglePermissionRequest;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
  /**
   * The Robolectric application; its shadow holds the service-start queue and the granted
   * permissions, and the tests register receivers on it.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void freshProcess() {
    // MMKV must be initialised before defaultMMKV() is called, and assigning kvStore makes the app
    // and the assertions read and write the same store.
    MMKV.initialize(app);
    AdMediationHelper.kvStore = MMKV.defaultMMKV();
    ShadowSettings.setCanDrawOverlays(false);
  }

  /**
   * Runs every task already queued on the paused main looper, such as callbacks posted by a click;
   * without it, delayed UI changes are not yet visible to the assertions.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Pops started-service intents off the application shadow until none is left and returns their
   * actions in start order, so a second call right after returns an empty list.
   */
  private List<String> startedServices() {
    List<String> actions = new ArrayList<>();
    Intent next;
    while ((next = shadowOf(app).getNextStartedService()) != null) actions.add(next.getAction());
    return actions;
  }

  @Test
  public void cardsOpenTheirScreens() {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    // cards and screens are parallel arrays: clicking the card at index i must start the activity
    // at index i, for example ll_account at index 2 opens AmviAccountCheckActivity, so a new card
    // needs its screen at the same position.
    int[] cards = {R.id.ll_crosshair, R.id.ll_screen_record, R.id.ll_account,
        R.id.ll_guide_game_1, R.id.ll_guide_game_2, R.id.ll_guide_game_3, R.id.ll_guide_game_4};
    Class<?>[] screens = {Amvi1CrosshairSettingActivity.class, Amvi1ScreenRecordSettingActivity.class,
        AmviAccountCheckActivity.class, AmviGameGuide1Activity.class, AmviGameGuide2Activity.class,
        AmviGameGuide3Activity.class, AmviGameGuide4Activity.class};
    for (int i = 0; i < cards.length; i++) {
      home.findViewById(cards[i]).performClick();
      // getNextStartedActivity pops one intent, so each pass checks the start caused by its own
      // click and not one left from the previous card.
      assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test
  public void guidesShowTheirTitleAndTheHeaderBackClosesThem() {
    // guides and titles are parallel: titles[i] is the exact text expected in R.id.title of
    // guides[i].
    Class<?>[] guides = {AmviGameGuide1Activity.class, AmviGameGuide2Activity.class, AmviGameGuide3Activity.class, AmviGameGuide4Activity.class};
    String[] titles = {"鹅鸭杀新手攻略", "三角洲新手攻略", "和平精英新手攻略", "王者荣耀新手攻略"};
    for (int i = 0; i < guides.length; i++) {
      // The cast is unchecked because the array's type is Class<?>; every entry is an Activity
      // subclass.
      @SuppressWarnings("unchecked")
      Activity guide = Robolectric.buildActivity((Class<? extends Activity>) guides[i]).setup().get();
      assertEquals(titles[i], ((TextView) guide.findViewById(R.id.title)).getText().toString());
      guide.findViewById(R.id.img_return).performClick();
      // isFinishing turns true once finish() is called, which shows the back click without
      // destroying the activity.
      assertTrue(guide.isFinishing());
    }
  }

  @Test
  public void helperSwitchAsksForTheOverlayThenStartsTheMenuAndFollowsThePermission() {
    // The controller is kept so pause().resume() can later stand for returning from the system
    // settings screen.
    ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    HomeActivity home = controller.get();
    CompoundButton helper = home.findViewById(R.id.sw_ft);
    // Drops service starts made during setup, so the lists compared later hold only starts caused
    // by the switch.
    startedServices();

    // First attempt: the statement is cancelled, and after idle the switch must be unchecked
    // again.
    helper.performClick();
    Dialog statement = ShadowDialog.getLatestDialog();
    statement.findViewById(R.id.tv_cancel).performClick();
    idle();
    assertFalse(helper.isChecked());

    // Second attempt: confirming the statement while overlays are denied leads to the settings
    // dialog, whose right button launches an activity for result.
    helper.performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    // The overlay has no system prompt: the "go to settings" dialog comes, and the answer waits for the return.
    Dialog toSettings = ShadowDialog.getLatestDialog();
    assertEquals("悬浮窗权限", ((TextView) toSettings.findViewById(R.id.tv_title)).getText().toString());
    toSettings.findViewById(R.id.tv_right).performClick();
    assertNotEquals(null, shadowOf(home).getNextStartedActivityForResult());
    // Granting the overlay and then pausing and resuming imitates coming back from settings; the
    // resume triggers the re-check, and the expected list requires PREPARE to be started before
    // SHOW_MENU.
    ShadowSettings.setCanDrawOverlays(true);
    startedServices();
    controller.pause().resume();
    idle();
    assertTrue(helper.isChecked());
    assertEquals(List.of("com.cytatro.eysfz.record.PREPARE", "com.cytatro.eysfz.floattool.SHOW_MENU"), startedServices());

    // Switching off must start HIDE_MENU and then HIDE_ALL; comparing lists checks both the
    // actions and their order.
    helper.performClick();
    assertFalse(helper.isChecked());
    assertEquals(List.of("com.cytatro.eysfz.floattool.HIDE_MENU", "com.cytatro.eysfz.crosshair.HIDE_ALL"), startedServices());

    // On again, then the permission is revoked while away: the switch turns itself off.
    helper.performClick();
    assertTrue(helper.isChecked());
    // The revoked permission is noticed on resume with no idle, so the switch is already off when
    // the resume call returns.
    ShadowSettings.setCanDrawOverlays(false);
    controller.pause().resume();
    assertFalse(helper.isChecked());
  }

  /** The float menu's window, if one is shown. */
  private View overlayMenu() {
    // Looks through every view added through the application's window manager and returns the
    // first that contains ll_expanded_menu, so it returns null once the menu window has been
    // removed.
    WindowManager windows = (WindowManager) app.getSystemService(android.content.Context.WINDOW_SERVICE);
    for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
      if (window.findViewById(R.id.ll_expanded_menu) != null) return window;
    }
    return null;
  }

  @Test
  public void floatMenuShowsDragsCollapsesAndOpensTheCrosshairPanel() {
    // Granted up front so the service can add its overlay window.
    ShadowSettings.setCanDrawOverlays(true);
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    // Collects every ACTION_STATE_CHANGED broadcast; showing the menu must send exactly one.
    List<String> broadcasts = new ArrayList<>();
    app.registerReceiver(new android.content.BroadcastReceiver() {
      @Override public void onReceive(android.content.Context context, Intent intent) { broadcasts.add(intent.getAction()); }
    }, new android.content.IntentFilter(Amvi1GameFloatMenuService.ACTION_STATE_CHANGED), android.content.Context.RECEIVER_NOT_EXPORTED);
    // The service is built with ACTION_SHOW_MENU and started directly (flags 0, start id 1),
    // bypassing the home switch.
    ServiceController<Amvi1GameFloatMenuService> service = Robolectric.buildService(Amvi1GameFloatMenuService.class,
        new Intent(Amvi1GameFloatMenuService.ACTION_SHOW_MENU)).create().startCommand(0, 1);
    idle();
    View menu = overlayMenu();
    assertEquals(1, broadcasts.size());

    // startX is read before the drag, because the drag moves the window by updating x in its
    // layout params.
    WindowManager.LayoutParams before = (WindowManager.LayoutParams) menu.getLayoutParams();
    int startX = before.x;
    long now = SystemClock.uptimeMillis();
    // The finger goes down on the menu's edge, outside its buttons.
    menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
    // From (2, 2) to (102, 52) is a move of 100 pixels right and 50 down, so x must grow by
    // exactly 100; the vertical change is not checked.
    menu.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 102, 52, 0));
    idle();
    assertEquals(startX + 100, ((WindowManager.LayoutParams) menu.getLayoutParams()).x);

    // isShown requires the view and all its ancestors to be visible, so the asserts prove which of
    // the two menu states is on screen.
    menu.findViewById(R.id.iv_menu_collapse).performClick();
    assertFalse(menu.findViewById(R.id.ll_expanded_menu).isShown());
    assertTrue(menu.findViewById(R.id.ll_collapsed_menu).isShown());
    menu.findViewById(R.id.iv_collapsed_menu).performClick();
    assertTrue(menu.findViewById(R.id.ll_expanded_menu).isShown());

    // Clears earlier starts so the next popped service is the one the crosshair entry starts.
    startedServices();
    menu.findViewById(R.id.ll_crosshair_entry).performClick();
    idle();
    // Opening the crosshair panel removes the menu window and starts Amvi1CrosshairService.
    assertNull(overlayMenu());
    Intent panel = shadowOf(app).getNextStartedService();
    assertEquals(Amvi1CrosshairService.class.getName(), panel.getComponent().getClassName());
    service.destroy();
  }

  /**
   * Returns a one-element array that the callback fills; answer[0] stays null while no answer has
   * arrived, which is how callers see a request still waiting on a dialog. The lambda returns
   * Unit.INSTANCE because the callback is a Kotlin function type.
   */
  private Boolean[] requestMicrophone(Activity host) {
    Boolean[] answer = new Boolean[1];
    PermissionUtils.requestPermissions(host, new SinglePermissionRequest(PermissionGroup.MICROPHONE, PermissionType.MICROPHONE),
        granted -> {
          answer[0] = granted;
          return kotlin.Unit.INSTANCE;
        });
    idle();
    return answer;
  }

  /**
   * Checks that the last system request asked for RECORD_AUDIO, then answers it with a denial
   * under the same request code so the pending request matches the result.
   */
  private static void deny(HomeActivity host) {
    ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
    assertEquals("android.permission.RECORD_AUDIO", asked.requestedPermissions[0]);
    host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
    idle();
  }

  @Test
  public void permissionFlowGrantedRefusedRefusedForGoodAndBackFromSettings() {
    ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    HomeActivity host = controller.get();
    // flag is the key under which a refusal is remembered; decodeBool with default false reads an
    // absent key as not refused.
    String flag = PermissionGroup.MICROPHONE.getKey();

    // Refused: the system prompt is answered no; the "go to settings" dialog offers the way back.
    Boolean[] refused = requestMicrophone(host);
    deny(host);
    assertTrue(AdMediationHelper.kvStore.decodeBool(flag, false));
    // tv_left dismisses the settings dialog and delivers false to the callback.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
    assertEquals(Boolean.FALSE, refused[0]);

    // Refused for good: the flag sends the next request straight to the dialog, with no prompt.
    Dialog before = ShadowDialog.getLatestDialog();
    Boolean[] again = requestMicrophone(host);
    // A different latest dialog proves a new one was shown, and a null answer proves the request
    // now waits on it with no system prompt.
    assertNotEquals(before, ShadowDialog.getLatestDialog());
    assertNull(again[0]);

    // Back from settings: granted there, the return re-checks, clears the flag and answers yes.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
    // Granting and then resuming makes the pending request re-check, answer true and clear the
    // flag.
    shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
    controller.pause().resume();
    assertEquals(Boolean.TRUE, again[0]);
    assertFalse(AdMediationHelper.kvStore.decodeBool(flag, false));

    // Granted: answered at once, without prompt or dialog.
    Dialog last = ShadowDialog.getLatestDialog();
    assertEquals(Boolean.TRUE, requestMicrophone(host)[0]);
    // The latest dialog is unchanged, so the granted request showed no dialog.
    assertEquals(last, ShadowDialog.getLatestDialog());
  }
}
