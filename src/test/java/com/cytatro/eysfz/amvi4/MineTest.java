/*
 * Covers the home screen's mine tab and the two screens it opens: a WebView page screen and a
 * feedback screen that posts to a local back end. Pages are opened with the extras
 * extra_page_title and extra_page_url. The feedback tests serve AdServiceServer.DEFAULT_PORT,
 * either with AdServiceServer itself or with a plain HttpServer answering a fixed status, and the
 * server is stopped after each test. submitAndWait polls the main looper until a submit either
 * closes the screen or re-enables its button.
 */
package com.cytatro.eysfz.amvi4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cytatro.eysfz.HomeActivity;
import com.cytatro.eysfz.R;
import com.cyteno.lib_base.ad.activity.FeedbackActivity;
import com.cyteno.lib_base.ad.activity.WebViewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import server.AdServiceServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
  private AdServiceServer server;

  @After
  public void stopServer() {
    // Only one test starts this server. Stopping it here frees the port even when that test fails.
    if (server != null) server.stop();
  }

  private static HomeActivity mineTab() {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_mine);
    // Runs the tab switch so the mine tab's views are in place.
    shadowOf(Looper.getMainLooper()).idle();
    return home;
  }

  /**
   * Searches the view tree depth-first and returns the first WebView found, or null if there is
   * none.
   */
  private static WebView webView(View view) {
    if (view instanceof WebView) return (WebView) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        WebView found = webView(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void mineTabShowsTheVersionAndOpensPagesAndFeedback() {
    HomeActivity home = mineTab();
    assertEquals("1.0", ((TextView) home.findViewById(R.id.tv_version)).getText().toString());
    home.findViewById(R.id.ll_privacy).performClick();
    Intent privacy = shadowOf(home).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
    assertEquals("隐私政策", privacy.getStringExtra("extra_page_title"));
    // Privacy and agreement open the same page screen with different URLs taken from string
    // resources.
    assertEquals(home.getString(R.string.privacy_policy_url), privacy.getStringExtra("extra_page_url"));
    home.findViewById(R.id.ll_agreement).performClick();
    assertEquals(home.getString(R.string.user_agreement_url), shadowOf(home).getNextStartedActivity().getStringExtra("extra_page_url"));
    home.findViewById(R.id.ll_feedback).performClick();
    assertEquals(FeedbackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    // Feedback and contact both open FeedbackActivity.
    home.findViewById(R.id.ll_contact).performClick();
    assertEquals(FeedbackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void webPageLoadsUnderItsTitleGoesBackAndClosesOnABlankAddress() throws Exception {
    String page = RuntimeEnvironment.getApplication().getString(R.string.user_agreement_url);
    // The last path segment of the agreement URL must name an asset holding an HTML page.
    assertTrue(new String(RuntimeEnvironment.getApplication().getAssets().open(page.substring(page.lastIndexOf('/') + 1)).readAllBytes(),
        StandardCharsets.UTF_8).contains("<html"));
    HomeActivity home = mineTab();
    Intent open = new Intent(home, WebViewActivity.class)
        .putExtra("extra_page_title", "用户协议").putExtra("extra_page_url", page);
    WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
    assertEquals("用户协议", ((TextView) screen.findViewById(R.id.title)).getText().toString());
    WebView web = webView(screen.getWindow().getDecorView());
    // The WebView is asked to load the URL exactly as it was passed.
    assertEquals(page, shadowOf(web).getLastLoadedUrl());
    // With a page to go back to, back goes there; with none left, it closes the screen.
    shadowOf(web).setCanGoBack(true);
    screen.onBackPressed();
    assertFalse(screen.isFinishing());
    assertEquals(1, shadowOf(web).getGoBackInvocations());
    shadowOf(web).setCanGoBack(false);
    screen.onBackPressed();
    assertTrue(screen.isFinishing());

    // An address that is only whitespace makes the screen finish at once, even with no title
    // extra.
    Intent blank = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("extra_page_url", " ");
    assertTrue(Robolectric.buildActivity(WebViewActivity.class, blank).setup().get().isFinishing());
  }

  private static FeedbackActivity feedback(String content, String contact, Intent intent) {
    // The fields are filled after setup, so the counter and the checks see the typed text.
    FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    ((EditText) screen.findViewById(R.id.feedbackContentInput)).setText(content);
    ((EditText) screen.findViewById(R.id.feedbackPhoneInput)).setText(contact);
    return screen;
  }

  private static void submitAndWait(FeedbackActivity screen) throws InterruptedException {
    screen.findViewById(R.id.feedbackSubmit).performClick();
    long end = System.currentTimeMillis() + 10000;
    // Submit is disabled while a post is in flight. The loop therefore stops on success
    // (finishing), on failure (the button is enabled again) or after 10 s.
    while (!screen.isFinishing() && !screen.findViewById(R.id.feedbackSubmit).isEnabled() && System.currentTimeMillis() < end) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void feedbackIsKeptByTheServerAndTheScreenCloses() throws Exception {
    File folder = Files.createTempDirectory("ad-service").toFile();
    // The server writes what it receives into the temporary folder, and feedback.jsonl is read
    // from there below.
    server = AdServiceServer.start(AdServiceServer.DEFAULT_PORT, folder);
    Intent fromComplaint = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
        .putExtra("extra_ad_issue", "FULL_SCREEN shown=5");
    FeedbackActivity screen = feedback("广告太多", "13800000000", fromComplaint);
    // The content has four characters against a 500 limit.
    assertEquals("4/500", ((TextView) screen.findViewById(R.id.feedbackCount)).getText().toString());
    submitAndWait(screen);
    assertTrue(screen.isFinishing());
    assertEquals(screen.getString(R.string.feedback_submit_success), ShadowToast.getTextOfLatestToast());
    String kept = new String(Files.readAllBytes(server.file("feedback.jsonl").toPath()), StandardCharsets.UTF_8);
    // The kept line must carry the typed fields, the ad issue and the channel "official".
    assertTrue(kept, kept.contains("\"feedbackContent\":\"广告太多\"") && kept.contains("\"contact\":\"13800000000\"")
        && kept.contains("\"adIssue\":\"FULL_SCREEN shown") && kept.contains("\"channel\":\"official\""));
  }

  @Test
  public void feedbackNeedsBothFieldsAndReportsAServerThatIsDown() throws Exception {
    FeedbackActivity opened = Robolectric.buildActivity(FeedbackActivity.class, new Intent()).setup().get();
    assertEquals("0/500", ((TextView) opened.findViewById(R.id.feedbackCount)).getText().toString());
    // A contact of only a space counts as empty.
    FeedbackActivity noContact = feedback("内容", " ", new Intent());
    noContact.findViewById(R.id.feedbackSubmit).performClick();
    assertEquals(noContact.getString(R.string.feedback_contact_empty), ShadowToast.getTextOfLatestToast());
    FeedbackActivity noContent = feedback("", "13800000000", new Intent());
    noContent.findViewById(R.id.feedbackSubmit).performClick();
    assertEquals(noContent.getString(R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast());
    assertFalse(noContent.isFinishing());

    // No server listens: the failure re-enables submit, shows a message and keeps the screen.
    FeedbackActivity down = feedback("内容", "13800000000", new Intent());
    submitAndWait(down);
    assertFalse(down.isFinishing());
    assertTrue(down.findViewById(R.id.feedbackSubmit).isEnabled());
    assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
  }

  @Test
  public void aClientErrorIsPostedOnceAndShownWhileAServerErrorIsRetried() throws Exception {
    // 400 is posted once and shown. 500 is retried, so three posts arrive in total, and the toast
    // names the status either way.
    for (int status : new int[] {400, 500}) {
      // A back end that answers every feedback with this status.
      AtomicInteger posts = new AtomicInteger();
      // Binds the same port the client posts to, on the loopback address, with a backlog of 0,
      // which lets the system choose.
      HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", AdServiceServer.DEFAULT_PORT), 0);
      http.createContext("/api/client/feedback/submit", exchange -> {
        // The body is read in full before the reply, and -1 sends the status with no response
        // body.
        exchange.getRequestBody().readAllBytes();
        posts.incrementAndGet();
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
      });
      http.start();
      try {
        FeedbackActivity screen = feedback("内容", "13800000000", new Intent());
        submitAndWait(screen);
        assertFalse(screen.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("HTTP " + status));
        assertEquals(status == 400 ? 1 : 3, posts.get());
      } finally {
        // Stopping in finally frees the port for the next status even when an assertion fails.
        http.stop(0);
      }
    }
  }
}
