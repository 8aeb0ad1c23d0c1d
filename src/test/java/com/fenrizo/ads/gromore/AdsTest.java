/*
 * Tests the ad flow as the app uses it, in Robolectric. Covered are consent on the splash screen,
 * starting the SDK and loading each ad type through AdTaskHolder.handler. So are the full-screen
 * gate, the uninstall shortcut screen with its splash ad, and the complaint prompt after repeated
 * ads. freshProcess clears the static state of MediationSdk, the manager, FeedbackDialogs and
 * AdMediationHelper, and caches an OAID. Ads appear as views tagged placeholder_ad and
 * placeholder_ad_close, which the tests find in the window and click to drive show, click and
 * close; Events records what the listener hears, in order.
 */
package com.fenrizo.ads.gromore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.cytatro.eysfz.HomeActivity;
import com.cytatro.eysfz.R;
import com.cytatro.eysfz.amvi1.guide.AmviGameGuide1Activity;
import com.cytatro.eysfz.splash.SplashActivity;
import com.cyteno.lib_base.ad.activity.FeedbackActivity;
import com.cyteno.lib_base.ad.activity.UninstallShortcutActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import aderror.AdErrorInfo;
import ads.reward.AdHandle;
import app.ads.bridge.AdTaskHandler;
import app.ads.util.AdMediationHelper;
import app.feedback.FeedbackDialogs;
import listeners.AdnFunctionRegistry;
import mediation.MediationSdk;
import request.AdRequest;
import server.AdServiceServer;
import shortcut.AdTaskHolder;
import splashad.SplashAdManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
  private final Context app = RuntimeEnvironment.getApplication();
  /**
   * Only the uninstall-screen test starts a server; stopServer skips a null one.
   */
  private AdServiceServer server;

  @Before
  public void freshProcess() {
    // The SDK, its manager and the prompt keep their state in statics, which outlive one test.
    MediationSdk.INSTANCE.reset();
    GroMoreSdkManager manager = GroMoreSupport.configHolder.store;
    manager.ready = false;
    manager.initialized = false;
    manager.loaded = false;
    manager.pending = false;
    manager.config = null;
    manager.context = null;
    manager.enabled = null;
    manager.queue.clear();
    // The prompt's counters go back to zero, so the fifth-ad count in the complaint test starts
    // from a clean state.
    FeedbackDialogs.config = null;
    FeedbackDialogs.failureCount = 0;
    FeedbackDialogs.pendingShow = false;
    FeedbackDialogs.dialogShowing = false;
    MMKV.initialize(app);
    AdMediationHelper.kvStore = MMKV.defaultMMKV();
    // Cleared so no holder from an earlier test carries into this one.
    AdMediationHelper.weakHolder = null;
    AdMediationHelper.appContext = app;
    RevenueReporter.pendingCache = null;
    // A known device id, so the start does not wait for one.
    app.getSharedPreferences("gromore_oaid_cache", Context.MODE_PRIVATE).edit().putString("oaid", "test-oaid").commit();
  }

  @After
  public void stopServer() {
    if (server != null) server.stop();
  }

  /**
   * Same polling as a 10-second deadline with 20 ms sleeps and looper idles, but it returns
   * nothing; callers assert their condition afterwards.
   */
  private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /**
   * Any error callback throws an AssertionError. The isReady check afterwards also fails a start
   * that never reported success within the 10 s wait.
   */
  private void startSdk() throws InterruptedException {
    boolean[] told = new boolean[1];
    AdStart.start(app, new AdCallback() {
      @Override public void onSuccess() { told[0] = true; }
      @Override public void onError(int code, String message) { throw new AssertionError(message); }
    });
    idleUntil(() -> told[0]);
    assertTrue(GroMoreSupport.isReady());
  }

  /** Records what the app's ad listener hears. */
  static class Events extends AdnFunctionRegistry {
    final List<String> heard = new ArrayList<>();
    AdErrorInfo error;
    @Override public void onAdLoaded() { heard.add("loaded"); }
    @Override public void onRenderSuccess(float w, float h) { heard.add("render"); }
    @Override public void onAdShow() { heard.add("show"); }
    @Override public void onAdClicked() { heard.add("click"); }
    @Override public void onAdClosed() { heard.add("close"); }
    @Override public void onRewardGranted() { heard.add("granted"); }
    @Override public void onAdFailed(AdErrorInfo e) { error = e; heard.add("failed"); }
  }

  /**
   * Searches the whole window; it returns null once an ad view has been removed, which the tests
   * use to check that an ad closed.
   */
  private static View adView(Activity activity, String tag) {
    return activity.getWindow().getDecorView().findViewWithTag(tag);
  }

  @Test
  public void consentStartsTheSdkWhichPublishesTheUninstallShortcut() throws Exception {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // The consent dialog is the latest dialog; agreeing starts the SDK and leads on to the home
    // screen.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree).performClick();
    // peek does not consume the recorded start, so the next line can still take it with
    // getNextStartedActivity.
    idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
    assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(GroMoreSupport.isReady());
    List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
    // Exactly one dynamic shortcut, and its intent opens UninstallShortcutActivity.
    assertEquals(1, shortcuts.size());
    assertEquals("删除应用", shortcuts.get(0).getShortLabel().toString());
    assertEquals(UninstallShortcutActivity.class.getName(), shortcuts.get(0).getIntent().getComponent().getClassName());
  }

  @Test
  public void fullScreenGateRunsTheActionOnceWithoutAnAd() throws Exception {
    Activity activity = Robolectric.buildActivity(AmviGameGuide1Activity.class).setup().get();
    int[] runs = new int[1];
    // Not started: the action runs at once.
    SplashAdManager.runOnUiOrInvoke(activity, () -> runs[0]++, 12);
    assertEquals(1, runs[0]);
    // Started with ads on: the gate's own slot id is refused, so the action still runs, once.
    startSdk();
    SplashAdManager.runOnUiOrInvoke(activity, () -> runs[0]++, 12);
    // Ten seconds of looper time let any delayed path fire; a count of 2 proves the action ran
    // exactly once more, and no ad view was added.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    assertEquals(2, runs[0]);
    assertNull(adView(activity, "placeholder_ad"));
  }

  @Test
  public void uninstallScreenShowsTheSplashAdThenItsConfirmation() throws Exception {
    server = AdServiceServer.start(AdServiceServer.DEFAULT_PORT, Files.createTempDirectory("ad-service").toFile());
    // The path where the server appends revenue lines.
    File revenue = server.file("revenue.jsonl");
    startSdk();
    Intent fromShortcut = new Intent(app, UninstallShortcutActivity.class).putExtra("shortcut_entry", "uninstall");
    // The extra marks the launch as coming from the shortcut, as the shortcut's own intent does.
    ActivityController<UninstallShortcutActivity> controller = Robolectric.buildActivity(UninstallShortcutActivity.class, fromShortcut).setup();
    UninstallShortcutActivity screen = controller.get();
    shadowOf(Looper.getMainLooper()).idle();
    View confirm = screen.findViewById(R.id.uninstallConfirm);
    assertNotNull(adView(screen, "placeholder_ad"));
    // The confirm button stays hidden while the splash ad covers the screen.
    assertFalse(confirm.isShown());
    // The shown splash uploads its impression, once.
    idleUntil(revenue::exists);
    // The file exists after the first line; the extra 300 ms gives a duplicate upload time to
    // appear before the count of one is checked.
    Thread.sleep(300);
    List<String> uploaded = Files.readAllLines(revenue.toPath());
    assertEquals(1, uploaded.size());
    assertTrue(uploaded.get(0), uploaded.get(0).contains("\"codeId\":\"890000001\""));
    // Closing the ad removes its view and reveals the confirm button.
    adView(screen, "placeholder_ad_close").performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(adView(screen, "placeholder_ad"));
    assertTrue(confirm.isShown());
    confirm.performClick();
    Intent details = shadowOf(screen).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
    // The settings screen is opened for this app's own package.
    assertEquals("package:" + app.getPackageName(), details.getDataString());
    screen.findViewById(R.id.uninstallCancel).performClick();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void uninstallSplashClosesItselfAfterEightSeconds() throws Exception {
    startSdk();
    Intent fromShortcut = new Intent(app, UninstallShortcutActivity.class).putExtra("shortcut_entry", "uninstall");
    UninstallShortcutActivity screen = Robolectric.buildActivity(UninstallShortcutActivity.class, fromShortcut).setup().get();
    View confirm = screen.findViewById(R.id.uninstallConfirm);
    // At 7900 ms, just under eight seconds, the ad is still up; another 200 ms crosses eight
    // seconds and it closes itself.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
    assertNotNull(adView(screen, "placeholder_ad"));
    assertFalse(confirm.isShown());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    assertNull(adView(screen, "placeholder_ad"));
    assertTrue(confirm.isShown());
  }

  @Test
  public void adsLoadByTypeAndRewardIsGrantedOnce() throws Exception {
    startSdk();
    Activity activity = Robolectric.buildActivity(AmviGameGuide1Activity.class).setup().get();
    Events reward = new Events();
    // Type 2 loaded into a container. The expected order puts granted after the click and before
    // close, so the reward comes before the ad is dismissed.
    AdTaskHolder.handler.loadAdInContainer(activity, new AdRequest(2, 1, null), reward);
    shadowOf(Looper.getMainLooper()).idle();
    adView(activity, "placeholder_ad").performClick();
    adView(activity, "placeholder_ad_close").performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("loaded", "show", "click", "granted", "close"), reward.heard);

    Events fullScreen = new Events();
    // loadAd returns a handle shown separately; this listener hears no loaded event, only show and
    // close.
    AdHandle handle = AdTaskHolder.handler.loadAd(activity, new AdRequest(3, 1, null), fullScreen);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(handle.show(activity, null));
    adView(activity, "placeholder_ad_close").performClick();
    assertEquals(List.of("show", "close"), fullScreen.heard);
    // A request's status reads its handle as it is: pending until it ends.
    AdTaskHandler status = new AdTaskHandler(0);
    // A handle built from four nulls still counts as pending.
    status.target = new AdHandle(null, null, null, null);
    assertTrue(status.isPending());

    Events banner = new Events();
    AdTaskHolder.handler.loadAd(activity, new AdRequest(4, 1, null), banner);
    shadowOf(Looper.getMainLooper()).idle();
    // Type 4 reports only loaded.
    assertEquals(List.of("loaded"), banner.heard);

    Events splash = new Events();
    AdTaskHolder.handler.loadAd(activity, new AdRequest(1, 1, null), splash);
    shadowOf(Looper.getMainLooper()).idle();
    // Type 1 reports only render.
    assertEquals(List.of("render"), splash.heard);

    Events feed = new Events();
    AdTaskHolder.handler.loadAd(activity, new AdRequest(5, 1, null), feed);
    // Type 5 without a container fails synchronously, so the error is read without idling.
    assertEquals("Feed container is required.", feed.error.message);
    Events unknown = new Events();
    AdTaskHolder.handler.loadAd(activity, new AdRequest(9, 1, null), unknown);
    // An unknown type is refused with this code.
    assertEquals(-9001, unknown.error.code);
  }

  @Test
  public void loadsFailWhenTheSdkIsNotStartedOrAdsAreOff() throws Exception {
    Activity activity = Robolectric.buildActivity(AmviGameGuide1Activity.class).setup().get();
    Events early = new Events();
    AdTaskHolder.handler.loadAd(activity, new AdRequest(3, 1, null), early);
    shadowOf(Looper.getMainLooper()).idle();
    // Before start, the load fails with this message once the looper has run.
    assertEquals("GroMore SDK is not initialized.", early.error.message);

    startSdk();
    // Turns ads off directly on the manager, without asking the switch.
    GroMoreSupport.configHolder.store.enabled = false;
    Events off = new Events();
    AdTaskHolder.handler.loadAd(activity, new AdRequest(2, 1, null), off);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Ads are disabled.", off.error.message);
    // No ad view is added when ads are off.
    assertNull(adView(activity, "placeholder_ad"));
  }

  @Test
  public void complaintPromptFollowsTheFifthAdAndOpensFeedback() throws Exception {
    startSdk();
    Activity activity = Robolectric.buildActivity(AmviGameGuide1Activity.class).setup().get();
    for (int shown = 1; shown <= 5; shown++) {
      // No dialog may exist before each of the first five ads.
      assertNull(ShadowDialog.getLatestDialog());
      AdTaskHolder.handler.loadAdInContainer(activity, new AdRequest(3, 1, null), new Events());
      shadowOf(Looper.getMainLooper()).idle();
      adView(activity, "placeholder_ad_close").performClick();
      // One second after each close lets a delayed prompt post.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
    AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(prompt.isShowing());
    prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Intent feedback = shadowOf(activity).getNextStartedActivity();
    assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
    // The extra names the ad kind and the count that triggered the prompt.
    assertEquals("FULL_SCREEN shown=5", feedback.getStringExtra("extra_ad_issue"));
  }
}
