/*
 * Checks the SDK's reporting paths against a local AdServiceServer: the activation upload, revenue
 * upload with retry, ad-switch queries, OAID resolution and detection of an OAID provider. The
 * SDK, its manager, UmengInitializer and the revenue cache hold their state in statics, so
 * freshProcess resets them before every test. It also seeds consent, a cached OAID and an
 * ANDROID_ID, and stopServer waits for the start thread before stopping the server. Each test
 * starts the server in its own temporary folder, or leaves it down on purpose. It then polls the
 * files the server writes (activation.jsonl, revenue.jsonl, switch.log) while idling the main
 * looper.
 */
package com.fenrizo.ads.gromore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.cytatro.eysfz.amvi1.guide.AmviGameGuide1Activity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.adswitch.AdSwitchTracker;
import app.ads.util.AdMediationHelper;
import app.net.connection.FailedRouteDatabase;
import app.oaid.OpenIdManager;
import listeners.AdnFunctionRegistry;
import mediation.MediationSdk;
import request.AdRequest;
import server.AdServiceServer;
import shortcut.AdTaskHolder;

@RunWith(RobolectricTestRunner.class)
public class AdServicesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * A new temporary directory per test, so lines written during one test never count in another.
   */
  private File folder;
  /**
   * Stays null in tests that never call serverUp; stopServer checks for that.
   */
  private AdServiceServer server;

  @Before
  public void freshProcess() throws IOException {
    MediationSdk.INSTANCE.reset();
    // The manager lives in a static holder and is shared across tests, so every field a test
    // depends on is cleared by hand.
    GroMoreSdkManager manager = GroMoreSupport.configHolder.store;
    manager.ready = false;
    manager.loaded = false;
    manager.pending = false;
    manager.config = null;
    manager.context = null;
    manager.enabled = null;
    manager.queue.clear();
    manager.userId = null;
    // Clears UmengInitializer's flags and OAID, so each test sees no finished or running fetch.
    UmengInitializer.umengInitialized = false;
    UmengInitializer.oaidFetching = false;
    UmengInitializer.oaidPending = false;
    UmengInitializer.oaid = null;
    // MMKV must be initialized before defaultMMKV is called, so this order is required.
    MMKV.initialize(app);
    AdMediationHelper.kvStore = MMKV.defaultMMKV();
    // The process-wide context and revenue file belong to this test's application.
    AdMediationHelper.appContext = app;
    // Dropping the cached value keeps an earlier test's in-memory reports out of this one.
    RevenueReporter.pendingCache = null;
    AdMediationHelper.putValue("privacy_agreement_accepted", true);
    // commit() writes synchronously, so the cached id is in place before the test body starts the
    // SDK.
    app.getSharedPreferences("gromore_oaid_cache", Context.MODE_PRIVATE).edit().putString("oaid", "test-oaid").commit();
    // The activation assertions expect this exact value in the sent line.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
    folder = Files.createTempDirectory("ad-service").toFile();
  }

  @After
  public void stopServer() throws InterruptedException {
    // The start's thread goes on with the maker's services after the SDK has answered: it ends
    // here, so its requests do not reach the next test's server.
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      // Waits at most 10 s for each thread with this name; a thread still running after that is
      // left, and the server is stopped anyway.
      if (thread.getName().equals("AdSdkStart")) thread.join(10000);
    }
    if (server != null) server.stop();
  }

  private void serverUp() throws IOException {
    // Every test binds the same port, so the previous server must have been stopped in @After or
    // this start fails.
    server = AdServiceServer.start(AdServiceServer.DEFAULT_PORT, folder);
  }

  private List<String> kept(String name) throws IOException {
    File file = new File(folder, name);
    // A missing file reads as an empty list, so a count of zero needs no special case.
    return file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : Collections.emptyList();
  }

  /**
   * Polls every 20 ms for up to 10 s and idles the main looper between checks, so callbacks posted
   * there can run. It returns the final check, so a condition that becomes true right at the
   * deadline still passes.
   */
  private static boolean eventually(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return done.getAsBoolean();
  }

  private boolean keptLines(String name, int count) throws InterruptedException {
    return eventually(() -> {
      try {
        // An I/O error counts as not yet, and polling continues until the deadline.
        return kept(name).size() >= count;
      } catch (IOException e) {
        return false;
      }
    });
  }

  /** The SDK's start after consent, which also starts the maker's services. */
  private void startAfterConsent() throws InterruptedException {
    // A one-element array lets the anonymous callback set the flag. Success and error both end the
    // wait, because these tests only need the start to have finished.
    boolean[] started = new boolean[1];
    AdStart.start(app, new AdCallback() {
      @Override public void onSuccess() { started[0] = true; }
      @Override public void onError(int code, String message) { started[0] = true; }
    });
    assertTrue(eventually(() -> started[0]));
  }

  @Test
  public void activationIsSentOnceWithItsIdsAndPendingTime() throws Exception {
    serverUp();
    startAfterConsent();
    assertTrue(keptLines("activation.jsonl", 1));
    String sent = kept("activation.jsonl").get(0);
    // The sent line is the assertion message, so a failure prints the whole JSON that was
    // received.
    assertTrue(sent, sent.contains("\"oaid\":\"test-oaid\"") && sent.contains("\"androidId\":\"android-1\"")
        && sent.contains("\"appId\":\"5400001\"") && sent.contains("\"channel\":\"official\""));
    SharedPreferences prefs = app.getSharedPreferences("gromore_activation_cache", Context.MODE_PRIVATE);
    // The reported flag is written after the upload completes, not during start, so it is polled.
    assertTrue(eventually(() -> prefs.getBoolean("activation_reported", false)));

    // A later start finds it reported and sends nothing.
    ActivationTracker.reportActivation(app);
    // Nothing signals that no request was sent, so a fixed 300 ms wait and an idle give a late
    // send the chance to show up before counting.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, kept("activation.jsonl").size());
  }

  @Test
  public void anOaidThatComesAfterTheActivationIsSentOnceMore() throws Exception {
    serverUp();
    // No device id yet, and UMeng's answer is still on its way when the start and the services ask for it.
    app.getSharedPreferences("gromore_oaid_cache", Context.MODE_PRIVATE).edit().clear().commit();
    UmengInitializer.oaidPending = true;
    startAfterConsent();
    assertTrue(keptLines("activation.jsonl", 1));
    Thread.sleep(300);
    // The late id is expected to reach the manager's userId and cause one more activation line.
    UmengInitializer.notifyOaidReady("late-oaid");
    assertEquals("late-oaid", GroMoreSupport.configHolder.store.userId);
    assertTrue(keptLines("activation.jsonl", 2));
    assertTrue(kept("activation.jsonl").get(1).contains("\"oaid\":\"late-oaid\""));
    // Delivering the same id again must not produce a third line.
    UmengInitializer.notifyOaidReady("late-oaid");
    Thread.sleep(300);
    assertEquals(2, kept("activation.jsonl").size());
  }

  @Test
  public void activationKeepsItsPendingTimeWhileTheServerIsDown() throws Exception {
    // No server is running, so the upload fails; the pending time defaults to -1 when absent, so a
    // value above 0 shows it was recorded.
    startAfterConsent();
    SharedPreferences prefs = app.getSharedPreferences("gromore_activation_cache", Context.MODE_PRIVATE);
    assertTrue(eventually(() -> prefs.getLong("activation_pending_time", -1) > 0));
    long pending = prefs.getLong("activation_pending_time", -1);
    assertFalse(prefs.getBoolean("activation_reported", false));
    serverUp();
    ActivationTracker.reportActivation(app);
    assertTrue(keptLines("activation.jsonl", 1));
    // The retried upload carries the time recorded during the failed attempt, not the time of the
    // retry.
    assertTrue(kept("activation.jsonl").get(0).contains("\"activationTime\":" + pending));
  }

  @Test
  public void shownAdsEcpmIsUploadedAndAFailedUploadIsRetried() throws Exception {
    startAfterConsent();
    Activity activity = Robolectric.buildActivity(AmviGameGuide1Activity.class).setup().get();
    // The server is down for the first try: the report waits in its file and is tried again.
    AdTaskHolder.handler.loadAdInContainer(activity, new AdRequest(3, 1, null), new AdnFunctionRegistry());
    shadowOf(Looper.getMainLooper()).idle();
    File pending = new File(app.getFilesDir(), "gromore_revenue_pending.json");
    // The test treats a pending file of two bytes or fewer as holding no report, so more than two
    // means one is queued.
    assertTrue(eventually(() -> pending.exists() && pending.length() > 2));
    Thread.sleep(500);
    serverUp();
    // Advances the looper 31 seconds so a retry posted with a delay on it fires now that the
    // server is up.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    assertTrue(keptLines("revenue.jsonl", 1));
    String sent = kept("revenue.jsonl").get(0);
    assertTrue(sent, sent.contains("\"codeId\":\"890000002\"") && sent.contains("\"eventType\":\"IMPRESSION\""));
    // After the successful upload, the pending file is gone or back to two bytes or fewer.
    assertTrue(eventually(() -> !pending.exists() || pending.length() <= 2));
  }

  @Test
  public void revenueStoresOfEachKindKeepAnItemUntilItIsDone() {
    // The int constructor and the list constructor each run the same add, pending, retry, done
    // cycle.
    for (FailedRouteDatabase store : List.of(new FailedRouteDatabase(2), new FailedRouteDatabase(new ArrayList()))) {
      TextHolder item = new TextHolder(null);
      store.add(item);
      assertEquals(List.of(item), store.pendingItems());
      // markRetry stores the given count in the item's limit.
      store.markRetry(item, 2);
      assertEquals(2, item.limit);
      store.markDone(item);
      assertTrue(store.pendingItems().isEmpty());
    }
  }

  @Test
  public void signalsAskTheSwitchWhichHoldsForItsTimeToLive() throws Exception {
    serverUp();
    startAfterConsent();
    assertTrue(keptLines("switch.log", 1));
    GroMoreSdkManager manager = GroMoreSupport.configHolder.store;
    // enabled is a Boolean that stays null until the switch answers, so Boolean.TRUE.equals treats
    // null as not yet.
    assertTrue(eventually(() -> Boolean.TRUE.equals(manager.enabled)));

    // A screenshot is a risk: the next ask turns ads off.
    AdSwitchTracker.setSignal(app, 1, "screenshot");
    // The listener is built only to reach its controller; onSignal starts a new query tagged with
    // this signal.
    new SwitchSignalListener(new AdSwitchController()).controller.onSignal("screenshot");
    assertTrue(eventually(() -> Boolean.FALSE.equals(manager.enabled)));
    // The last line of the log is the most recent query.
    String asked = kept("switch.log").get(kept("switch.log").size() - 1);
    assertTrue(asked, asked.contains("screenshot=1") && asked.contains("signal=screenshot") && asked.contains("appId=5400001"));

    // After its time to live the answer is dropped and the switch is asked again.
    int before = kept("switch.log").size();
    // Both the stored signal and the tracker's in-memory field are cleared, so the next query
    // reports no risk.
    AdSwitchTracker.setSignal(app, 0, "screenshot");
    AdSwitchTracker.instance.screenshotSignal = 0;
    // Advances the clock 301 seconds, just past a 300-second time to live, so the kept answer
    // expires and a periodic query is sent.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
    assertTrue(keptLines("switch.log", before + 1));
    assertTrue(kept("switch.log").get(before).contains("signal=periodic"));
    assertTrue(eventually(() -> Boolean.TRUE.equals(manager.enabled)));
  }

  @Test
  public void oaidIsResolvedInjectedFirstCachedAndAChangeIsReported() throws Exception {
    serverUp();
    OaidLoader loader = new OaidLoader(GroMoreSupport.configHolder.store);
    AdRequestConfig config = AdStart.config(app);
    // The device's id is read and counted once.
    int counted = AdLoadTracker.count;
    assertEquals("test-oaid", loader.getOaid(app, config, null));
    assertEquals(counted + 1, AdLoadTracker.count);
    // An injected id is trimmed and replaces the cached one.
    assertEquals("injected", loader.getOaid(app, config, " injected "));
    assertEquals("injected", app.getSharedPreferences("gromore_oaid_cache", 0).getString("oaid", null));
    // The change goes to the ad switch as its own signal.
    assertTrue(keptLines("switch.log", 1));
    assertTrue(kept("switch.log").get(0).contains("signal=oaid"));
    // With nothing injected, the stored id stands.
    assertEquals("injected", loader.getOaid(app, config, null));
  }

  @Test
  public void withoutADeviceIdTheStartAsksUmengForTheOaidOnce() throws Exception {
    // No server is started here; the start callback ends the wait on either outcome.
    app.getSharedPreferences("gromore_oaid_cache", Context.MODE_PRIVATE).edit().clear().commit();
    startAfterConsent();
    assertTrue(UmengInitializer.umengInitialized);
    assertEquals("eysfz-umeng", UmengInitializer.umengAppKey);
    // This device has no OAID provider: the one fetch ended without a value, and a later ask is
    // answered at once without a new fetch.
    assertTrue(UmengInitializer.oaidFetching);
    assertFalse(UmengInitializer.oaidPending);
    // The answer starts as "unset", so reading null afterwards proves the callback ran before
    // fetchOaid returned.
    String[] answer = {"unset"};
    UmengInitializer.fetchOaid(app, AdStart.config(app), oaid -> answer[0] = oaid);
    assertNull(answer[0]);
    assertFalse(UmengInitializer.oaidPending);
  }

  /** A phone maker's OAID provider that answers the support query with the code a test sets. */
  public static class OpenIdProvider extends ContentProvider {
    static int code;

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(new String[] {"code", "value"});
      cursor.addRow(new Object[] {code, "0"});
      return cursor;
    }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  @Test
  public void oaidSupportNeedsTheProvidersSuccessCode() {
    // A package with this provider's authority is installed and marked as a system app, and the
    // provider is registered under that authority.
    ProviderInfo provider = new ProviderInfo();
    provider.authority = provider.packageName = "com.meizu.flyme.openidsdk";
    provider.name = OpenIdProvider.class.getName();
    PackageInfo pkg = new PackageInfo();
    pkg.packageName = provider.packageName;
    pkg.versionName = "1";
    pkg.applicationInfo = provider.applicationInfo = new ApplicationInfo();
    pkg.applicationInfo.packageName = provider.packageName;
    pkg.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
    pkg.providers = new ProviderInfo[] {provider};
    shadowOf(app.getPackageManager()).installPackage(pkg);
    Robolectric.setupContentProvider(OpenIdProvider.class, provider.authority);
    OpenIdProvider.code = 1001;
    // With the provider answering 1001 support is denied; with 1000 it is granted.
    assertFalse(new OpenIdManager().isSupported(app, true));
    OpenIdProvider.code = 1000;
    assertTrue(new OpenIdManager().isSupported(app, true));
  }
}
