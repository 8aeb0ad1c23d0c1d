/*
 * Runs the app's launcher screen the way a user starts it and reports what appears. The single
 * test first starts AdServiceServer on its default port. It then resolves the launcher activity
 * from the package manager, drives it through its lifecycle and lets two seconds of simulated time
 * pass on the main looper. The visible texts of the window are printed in tree order, and the
 * window is drawn into a bitmap. A dialog still showing is printed and painted centred on top, and
 * the result is written as a PNG.
 */
package com.cytatro.eysfz.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import server.AdServiceServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: launches the manifest's launcher activity as a user does, prints the texts of
 * the visible views and writes a screenshot to target/start-screen.png; the back end's stand-in
 * (server.AdServiceServer) runs beside it. Run with
 * {@code mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
  @Test
  public void start() throws Exception {
    // The maker's back end stand-in, which the app reaches through its ad_service_base_url setting.
    try {
      // A BindException means the port is already taken; the run goes on with whatever already
      // listens there instead of failing.
      AdServiceServer.start(AdServiceServer.DEFAULT_PORT, new File("target/ad-service"));
    } catch (java.net.BindException alreadyRunning) {
      System.out.println("ad service stand-in: already listening on port " + AdServiceServer.DEFAULT_PORT);
    }
    // The query is limited to this app's package with MAIN and LAUNCHER, so only its own entry
    // activities match.
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
    // The first match is used; an empty result makes get(0) throw before anything is launched.
    String launcher = found.get(0).activityInfo.name;
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher);
    // setup() drives create, start, resume and visible, as a real launch does.
    Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
    // Moves the main looper's clock forward two seconds, so messages posted with delays during
    // startup run before the screen is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    View root = activity.getWindow().getDecorView();
    System.out.println("== " + launcher);
    printTexts(root);
    // Math.max(1, ...) keeps the bitmap at least 1x1, since createBitmap rejects a zero width or
    // height from an unmeasured window.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    root.draw(canvas);
    // ShadowDialog only knows the most recent dialog; one that was dismissed is skipped by the
    // isShowing check.
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      // A shown dialog is its own window: its texts follow, and it is drawn centred over a dimmed screen.
      View window = dialog.getWindow().getDecorView();
      System.out.println("== dialog");
      printTexts(window);
      canvas.drawColor(0x99000000);
      // Centres the dialog: with the screen at 720 px wide (360dp at xhdpi) and a 600 px dialog,
      // the shift is (720 - 600) / 2 = 60 px.
      canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
      window.draw(canvas);
    }
    File out = new File("target/start-screen.png").getAbsoluteFile();
    try (FileOutputStream stream = new FileOutputStream(out)) {
      // PNG is lossless, so the quality value of 100 has no effect on the output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    }
    System.out.println("screenshot: " + out);
  }

  /**
   * Pre-order walk of the view tree. A view that is not VISIBLE returns at once, so a GONE or
   * INVISIBLE parent hides its whole subtree. Any TextView subclass, such as a Button, prints its
   * text, and empty texts are skipped. Children are printed in index order.
   */
  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) System.out.println(text);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
    }
  }
}
