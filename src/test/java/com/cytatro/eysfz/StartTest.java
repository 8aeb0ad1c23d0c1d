/*
 * Launches the splash screen under Robolectric and checks the privacy dialog's agree, disagree and
 * skip paths, the home screen's three tabs, BaseViewModel's result and error delivery, and a few
 * shared helpers. Static app state (the key-value store, the dialog holder and the device id
 * flags) is reset before each test because it outlives one test's application. The ad SDK starts
 * on its own thread, so tests poll for the next started activity while draining the main looper.
 */
package com.cytatro.eysfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.WindowManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.cytatro.eysfz.splash.SplashActivity;
import com.cyteno.lib_base.base.BaseFragment;
import com.cyteno.lib_base.base.BaseViewModel;
import com.fenrizo.ads.gromore.GroMoreSupport;
import com.fenrizo.ads.gromore.UmengInitializer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ads.util.AdMediationHelper;
import app.display.DisplayUtils;
import app.paint.PaintDrawable;
import app.privacy.PrivacyAgreementDialog;
import app.privacy.PrivacyClickListener;
import app.toolbar.CoordinatorToolbar;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  /**
   * Saved at construction so tearDown can put back any handler a test replaces.
   */
  private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

  @Before
  public void freshProcess() {
    // App keeps its store and dialog in statics, which outlive one test's application.
    MMKV.initialize(RuntimeEnvironment.getApplication());
    AdMediationHelper.kvStore = MMKV.defaultMMKV();
    // Clearing the dialog holder keeps a dialog from an earlier test out of this one.
    AdMediationHelper.weakHolder = null;
    // A known device id, so the ad SDK's start does not wait for one.
    RuntimeEnvironment.getApplication().getSharedPreferences("gromore_oaid_cache", 0).edit().putString("oaid", "test-oaid").commit();
    // Reset so that no fetch from an earlier test is seen as still running.
    UmengInitializer.oaidFetching = false;
    UmengInitializer.oaidPending = false;
    UmengInitializer.oaid = null;
  }

  @After
  public void noDeviceOaid() {
    UMConfigure.providerOaid = null;
    Thread.setDefaultUncaughtExceptionHandler(handler);
  }

  private static void idle() {
    // Runs every task already queued on the main looper.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The home screen opens once the ad SDK, started on its own thread, has answered. */
  private static Intent nextStarted(SplashActivity splash) throws InterruptedException {
    // Polls every 20 ms for up to 10 s, running main-looper work in between; peek leaves the
    // intent in place, and the final get takes it.
    long end = System.currentTimeMillis() + 10000;
    while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
      Thread.sleep(20);
      idle();
    }
    return shadowOf(splash).getNextStartedActivity();
  }

  @Test
  public void firstLaunchAgreeStoresConsentAndOpensHomeWithThreeTabs() throws InterruptedException {
    // No device id yet: the start takes the one that UMeng hands in, and no thread throws.
    RuntimeEnvironment.getApplication().getSharedPreferences("gromore_oaid_cache", 0).edit().clear().commit();
    // With the cache and userId cleared, the start must take the id that UMeng hands in.
    GroMoreSupport.configHolder.store.userId = null;
    UMConfigure.providerOaid = "umeng-oaid";
    List<Throwable> uncaught = new CopyOnWriteArrayList<>();
    // Any thread's uncaught error is collected instead of ending the run.
    Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // setup runs the splash to resumed, and the consent dialog is up by then.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    dialog.findViewById(R.id.tv_dialog_agree).performClick();
    assertTrue(AdMediationHelper.kvStore.decodeBool("privacy_agreement_accepted", false));
    Intent next = nextStarted(splash);
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
    // Empty means no thread threw while starting.
    assertEquals(List.of(), uncaught);
    // The id UMeng handed in is now cached.
    assertEquals("umeng-oaid", RuntimeEnvironment.getApplication().getSharedPreferences("gromore_oaid_cache", 0).getString("oaid", null));

    // Home is built from the very intent the splash started.
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    BottomNavigationView nav = home.findViewById(R.id.bottom_navigation);
    assertEquals(3, nav.getMenu().size());
    NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_navi);
    // The first tab is shown at start.
    assertEquals(com.cytatro.eysfz.amvi1.AmviHomeFragment.class, shown(host).getClass());
    nav.setSelectedItemId(R.id.nav_records);
    // Idling lets the tab switch run before the shown fragment is read.
    idle();
    BaseFragment<?> records = (BaseFragment<?>) shown(host);
    assertEquals(com.cytatro.eysfz.amvi2.AmviHomeFragment.class, records.getClass());
    nav.setSelectedItemId(R.id.nav_mine);
    idle();
    assertEquals(com.cytatro.eysfz.amvi4.AmviMineFragment.class, shown(host).getClass());
    // A tab's observers go with its view.
    assertFalse(records.getViewModel().getLoading().hasObservers());
  }

  private static Fragment shown(NavHostFragment host) {
    // Pending transactions are run first, so the primary fragment is the newly selected one.
    host.getChildFragmentManager().executePendingTransactions();
    return host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  @Test
  public void laterLaunchSkipsTheDialog() throws InterruptedException {
    // Consent stored ahead of launch makes the splash go straight to home.
    AdMediationHelper.putValue("privacy_agreement_accepted", true);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
  }

  @Test
  public void disagreeClosesTheAppAndTheDialogIsModal() {
    ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Back leaves the dialog showing, which is what makes it modal here.
    dialog.onBackPressed();
    assertTrue(dialog.isShowing());
    dialog.findViewById(R.id.tv_dialog_disagree).performClick();
    assertTrue(controller.get().isFinishing());
    assertFalse(AdMediationHelper.kvStore.decodeBool("privacy_agreement_accepted", false));
    // Nothing is started after disagreeing.
    assertNull(shadowOf(controller.get()).getNextStartedActivity());
    // Destroying the activity takes the dialog down with it.
    controller.destroy();
    assertFalse(dialog.isShowing());
  }

  @Test
  public void theDialogsDisagreeListenerStoresNoConsent() {
    ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
    // The listener of kind 1 is built on the dialog held in weakHolder and clicked directly,
    // without the dialog's button.
    new PrivacyClickListener((PrivacyAgreementDialog) AdMediationHelper.weakHolder.get(), 1).onClick(null);
    assertTrue(controller.get().isFinishing());
    assertFalse(AdMediationHelper.kvStore.decodeBool("privacy_agreement_accepted", false));
  }

  @Test
  public void viewModelCallsHandTheirResultOrErrorToTheCaller() {
    BaseViewModel model = new BaseViewModel();
    List<Object> heard = new ArrayList<>();
    // The first two calls hand their results to the success callback; the third throws, and only
    // its message reaches the error callback.
    model.safeApiCall(call -> "data", data -> { heard.add(data); return Unit.INSTANCE; }, null);
    model.safeApiCallWithLoading(call -> 7, data -> { heard.add(data); return Unit.INSTANCE; }, null);
    model.safeApiCall(call -> { throw new IllegalStateException("down"); }, data -> Unit.INSTANCE,
        message -> { heard.add(message); return Unit.INSTANCE; });
    // Delivery is posted to the main looper, so the looper is drained before checking.
    idle();
    assertEquals(List.of("data", 7, "down"), heard);
    // Loading ends false, and no error is left stored once the calls finish.
    assertFalse(model.getLoading().getValue());
    assertNull(model.getError().getValue());
  }

  @Test
  public void sharedHelpersSetTheMeaningTheirNamesGive() {
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    DisplayUtils.setCutoutModeNever(params);
    // The cutout helper sets the never mode, and the drawable reports itself translucent.
    assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER, params.layoutInDisplayCutoutMode);
    assertEquals(PixelFormat.TRANSLUCENT, new PaintDrawable().getOpacity());
    // A toolbar builds over the context it is given.
    new CoordinatorToolbar(RuntimeEnvironment.getApplication()) {
      // The anonymous subclass overrides only getBehavior, and building it must not throw.
      @Override public CoordinatorLayout.Behavior<?> getBehavior() { return null; }
    };
  }
}
