/*
 * Exercises the battle-record feature on the home screen's records tab and its search screen. It
 * covers adding through a popup, listing, filtering by result, sorting by rating, editing,
 * deleting, attaching screenshots, and searching with a keyword history. Records go through
 * AppDatabase, whose shared instance is closed and cleared before and after every test so that no
 * test reuses another's instance. Database results come back from other threads onto the main
 * looper, so the helpers poll. eventually waits for a condition, settle waits for the main thread
 * to stay quiet, and rows lays the RecyclerView out by hand so its children can be read.
 */
package com.cytatro.eysfz.amvi2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytatro.eysfz.HomeActivity;
import com.cytatro.eysfz.R;
import com.cytatro.eysfz.amvi2.activity.AmviBattleRecordSearchActivity;
import com.cytatro.eysfz.base.database.AppDatabase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ads.util.AdMediationHelper;

@RunWith(RobolectricTestRunner.class)
// Picked screenshots are decoded for their thumbnails.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleRecordsTest {
  @Before
  public void freshProcess() {
    // Same store setup as the recording tests: MMKV is initialised first, then kvStore points at
    // its default instance.
    MMKV.initialize(RuntimeEnvironment.getApplication());
    AdMediationHelper.kvStore = MMKV.defaultMMKV();
    // Runs the cleanup again up front in case an instance is still open from an earlier test.
    closeDatabase();
  }

  @After
  public void closeDatabase() {
    // Closes the shared instance before clearing the reference, so its connection is released.
    if (AppDatabase.instance != null) AppDatabase.instance.close();
    AppDatabase.instance = null;
  }

  /** Idles until [done] holds (at most 5 s), for results that come back from the database's threads. */
  private static boolean eventually(java.util.function.BooleanSupplier done) throws InterruptedException {
    // Checks every 20 ms and idles the main looper in between, against a 5-second wall-clock
    // deadline. On timeout it returns false, so the caller's assertTrue fails instead of hanging.
    long end = System.currentTimeMillis() + 5000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return done.getAsBoolean();
  }

  private static void settle() throws InterruptedException {
    // Done once the main thread has had nothing to run for 400 ms (at most 5 s).
    long end = System.currentTimeMillis() + 5000;
    // Counts consecutive idle checks: 20 checks of 20 ms make the 400 ms, and any pending task
    // that gets run resets the count to 0.
    int quiet = 0;
    while (quiet < 20 && System.currentTimeMillis() < end) {
      Thread.sleep(20);
      if (shadowOf(Looper.getMainLooper()).isIdle()) {
        quiet++;
      } else {
        shadowOf(Looper.getMainLooper()).idle();
        quiet = 0;
      }
    }
  }

  private static HomeActivity recordsTab() throws InterruptedException {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_records);
    settle();
    return home;
  }

  private static RecyclerView rows(Activity screen) {
    RecyclerView list = screen.findViewById(R.id.rv_record);
    // Measures at exactly 1080 wide and at most 6000 high, then lays out, so the list binds a
    // child for every row that fits. Reading relies on these attached children only.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
    list.layout(0, 0, 1080, 6000);
    return list;
  }

  private static List<String> titles(Activity screen) {
    List<String> titles = new ArrayList<>();
    RecyclerView list = rows(screen);
    // Titles are read in display order, which is what the ordering assertions compare.
    for (int i = 0; i < list.getChildCount(); i++) titles.add(text(list.getChildAt(i), R.id.tv_title));
    return titles;
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  private static void fill(Dialog popup, String title, String rank, int result, String remark) {
    ((EditText) popup.findViewById(R.id.et_title)).setText(title);
    ((EditText) popup.findViewById(R.id.et_rank)).setText(rank);
    // result is the id of a radio button (rb_win, rb_lose or rb_draw), and clicking it picks the
    // outcome.
    popup.findViewById(result).performClick();
    ((EditText) popup.findViewById(R.id.et_remark)).setText(remark);
  }

  private static void add(HomeActivity home, String title, String rank, int result, String remark) throws InterruptedException {
    home.findViewById(R.id.tv_add).performClick();
    Dialog popup = ShadowDialog.getLatestDialog();
    fill(popup, title, rank, result, remark);
    popup.findViewById(R.id.tv_save).performClick();
    settle();
    // Keeps successive saves apart in time so that their newest-first order is fixed.
    Thread.sleep(5);
  }

  @Test
  public void recordsTabListsNewestFirstFiltersByResultAndSortsByRating() throws Exception {
    HomeActivity home = recordsTab();
    // With no records, the empty view is shown.
    assertTrue(home.findViewById(R.id.ll_empty).isShown());
    add(home, "A", "钻石 1200", R.id.rb_win, "");
    add(home, "B", "星耀 1500", R.id.rb_lose, "");
    add(home, "C", "黄金 900", R.id.rb_draw, "");
    // Newest first: C was added last, so the list reads C, B, A.
    assertTrue(eventually(() -> titles(home).equals(List.of("C", "B", "A"))));
    home.findViewById(R.id.tv_filter_win).performClick();
    assertEquals(List.of("A"), titles(home));
    home.findViewById(R.id.tv_filter_draw).performClick();
    assertEquals(List.of("C"), titles(home));
    home.findViewById(R.id.tv_filter_all).performClick();
    // Sorting by rating goes by the number in the rank text, highest first: B has 1500, A has 1200
    // and C has 900.
    home.findViewById(R.id.tv_sort).performClick();
    assertEquals(List.of("B", "A", "C"), titles(home));
  }

  @Test
  public void recordIsAddedWithItsFieldsAndEditedInPlace() throws Exception {
    HomeActivity home = recordsTab();
    home.findViewById(R.id.tv_add).performClick();
    Dialog popup = ShadowDialog.getLatestDialog();
    fill(popup, "排位赛", "王者 50星", R.id.rb_lose, "掉星了");
    // The remark has three characters, so the counter shows 3 out of a 100 limit.
    assertEquals("3/100", text(popup.getWindow().getDecorView(), R.id.tv_remark_count));
    // Opens the category choices. The chip's label is read rather than hard-coded, and the row
    // must then show that same label.
    popup.findViewById(R.id.ll_category_field).performClick();
    String chip = text(popup.getWindow().getDecorView(), R.id.tv_category_match);
    popup.findViewById(R.id.tv_category_match).performClick();
    popup.findViewById(R.id.tv_save).performClick();
    assertTrue(eventually(() -> rows(home).getChildCount() == 1));
    View row = rows(home).getChildAt(0);
    assertEquals("排位赛", text(row, R.id.tv_title));
    assertEquals("失败", text(row, R.id.tv_result));
    assertEquals("王者 50星", text(row, R.id.tv_rank));
    assertEquals(chip, text(row, R.id.tv_category));
    assertEquals("掉星了", text(row, R.id.tv_remark));

    // Editing opens the popup filled from the record. Only the title changes, and the result stays
    // "lose".
    row.findViewById(R.id.tv_edit).performClick();
    Dialog edit = ShadowDialog.getLatestDialog();
    assertEquals("排位赛", ((EditText) edit.findViewById(R.id.et_title)).getText().toString());
    ((EditText) edit.findViewById(R.id.et_title)).setText("巅峰赛");
    edit.findViewById(R.id.tv_save).performClick();
    settle();
    assertTrue(eventually(() -> titles(home).equals(List.of("巅峰赛"))));
    assertEquals("失败", text(rows(home).getChildAt(0), R.id.tv_result));
  }

  @Test
  public void aSaveThatFailsKeepsThePopupOpenWithWhatWasTyped() throws Exception {
    HomeActivity home = recordsTab();
    home.findViewById(R.id.tv_add).performClick();
    Dialog popup = ShadowDialog.getLatestDialog();
    fill(popup, "存不下", "1000", R.id.rb_win, "");
    // Without its table the insert fails.
    AppDatabase.instance.getOpenHelper().getWritableDatabase().execSQL("DROP TABLE table_battle_record");
    popup.findViewById(R.id.tv_save).performClick();
    settle();
    assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    // A failed save leaves the popup open with the typed title kept.
    assertTrue(popup.isShowing());
    assertEquals("存不下", ((EditText) popup.findViewById(R.id.et_title)).getText().toString());
  }

  private static byte[] png() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A small real PNG, so decoding works under the native graphics mode.
    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    return out.toByteArray();
  }

  /** Picks [count] gallery images for the popup's add button. */
  private static void pick(Activity host, Dialog popup, int count) throws InterruptedException {
    popup.findViewById(R.id.ll_add_image).performClick();
    ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
    // The popup asks the gallery for several images at once.
    assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
    assertTrue(picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
    ClipData clip = null;
    for (int i = 0; i < count; i++) {
      // nanoTime gives each image its own URI, so each gets its own registered stream.
      Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
      shadowOf(host.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png()));
      // The first URI creates the ClipData and later ones are added to it, which is how several
      // picked items come back.
      if (clip == null) clip = ClipData.newRawUri("image", uri); else clip.addItem(new ClipData.Item(uri));
    }
    Intent picked = new Intent();
    picked.setClipData(clip);
    shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, picked);
    settle();
  }

  private static int shownImages(Dialog popup) {
    int shown = 0;
    for (int id : new int[] {R.id.upload_image_1, R.id.upload_image_2, R.id.upload_image_3}) {
      if (popup.findViewById(id).isShown()) shown++;
    }
    return shown;
  }

  @Test
  public void screenshotsArePickedCopiedShownRemovedAndSaved() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
    HomeActivity home = recordsTab();
    home.findViewById(R.id.tv_add).performClick();
    Dialog popup = ShadowDialog.getLatestDialog();
    pick(home, popup, 2);
    assertEquals(2, shownImages(popup));
    // Each picked image is copied into the cache's images folder, so two picks leave two files.
    File[] cached = new File(home.getCacheDir(), "images").listFiles();
    assertEquals(2, cached.length);
    // Only the slots left are filled: 2 of 3 taken, so 1 of another 2 picks.
    pick(home, popup, 2);
    assertEquals(3, shownImages(popup));
    assertFalse(popup.findViewById(R.id.ll_add_image).isShown());
    ((ViewGroup) popup.findViewById(R.id.upload_image_1)).findViewById(R.id.iv_delete_image).performClick();
    assertEquals(2, shownImages(popup));
    assertTrue(popup.findViewById(R.id.ll_add_image).isShown());
    fill(popup, "截图局", "1000", R.id.rb_win, "");
    popup.findViewById(R.id.tv_save).performClick();
    settle();
    // Reopening the saved record shows its two images, so they were stored with it.
    rows(home).getChildAt(0).findViewById(R.id.tv_edit).performClick();
    assertEquals(2, shownImages(ShadowDialog.getLatestDialog()));
  }

  @Test
  public void recordIsDeletedAfterConfirming() throws Exception {
    HomeActivity home = recordsTab();
    add(home, "要删的", "1000", R.id.rb_win, "");
    rows(home).getChildAt(0).findViewById(R.id.tv_delete).performClick();
    Dialog confirm = ShadowDialog.getLatestDialog();
    // tv_left dismisses and keeps the record, while tv_right confirms the delete.
    confirm.findViewById(R.id.tv_left).performClick();
    assertEquals(1, rows(home).getAdapter().getItemCount());
    rows(home).getChildAt(0).findViewById(R.id.tv_delete).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
    assertTrue(eventually(() -> home.findViewById(R.id.ll_empty).isShown()));
  }

  private static void search(AmviBattleRecordSearchActivity screen, String keyword) throws InterruptedException {
    ((EditText) screen.findViewById(R.id.et_keyword)).setText(keyword);
    screen.findViewById(R.id.tv_search).performClick();
    settle();
  }

  @Test
  public void searchMatchesAnyFieldIgnoringCaseKeepsHistoryAndEditsAndDeletes() throws Exception {
    HomeActivity home = recordsTab();
    add(home, "Ranked", "钻石", R.id.rb_win, "");
    add(home, "休闲", "黄金", R.id.rb_lose, "carry HARD");
    home.findViewById(R.id.tv_search).performClick();
    AmviBattleRecordSearchActivity screen = Robolectric.buildActivity(AmviBattleRecordSearchActivity.class,
        shadowOf(home).getNextStartedActivity()).setup().get();
    settle();
    // Matching ignores case and covers every field. "ranked" finds the title "Ranked", "hard"
    // finds the remark "carry HARD", and "失败" finds the lose record's result label. "黄金" matches a
    // rank, and "没有" matches nothing.
    search(screen, "ranked");
    assertEquals(List.of("Ranked"), titles(screen));
    search(screen, "hard");
    assertEquals(List.of("休闲"), titles(screen));
    search(screen, "失败");
    assertEquals(List.of("休闲"), titles(screen));
    search(screen, "黄金");
    search(screen, "没有");
    assertTrue(screen.findViewById(R.id.ll_empty).isShown());
    // After these ten further searches the history holds 10 chips, newest first, so "k9" leads.
    for (int i = 0; i < 10; i++) search(screen, "k" + i);
    screen.refreshHistoryChips();
    ViewGroup history = screen.findViewById(R.id.gl_history);
    assertEquals(10, history.getChildCount());
    assertEquals("k9", ((TextView) ((ViewGroup) history.getChildAt(0)).getChildAt(0)).getText().toString());

    // After iv_clear_history, tapping a chip removes just that keyword, taking 10 down to 9.
    // tv_clear_all then removes the rest.
    screen.findViewById(R.id.iv_clear_history).performClick();
    history.getChildAt(0).performClick();
    assertEquals(9, history.getChildCount());
    screen.findViewById(R.id.tv_clear_all).performClick();
    assertEquals(0, history.getChildCount());

    search(screen, "ranked");
    rows(screen).getChildAt(0).findViewById(R.id.tv_edit).performClick();
    Dialog edit = ShadowDialog.getLatestDialog();
    ((EditText) edit.findViewById(R.id.et_title)).setText("Ranked 2");
    edit.findViewById(R.id.tv_save).performClick();
    settle();
    assertTrue(eventually(() -> titles(screen).equals(List.of("Ranked 2"))));
    // On the search screen one click on delete removes the record, with no confirmation dialog
    // answered.
    rows(screen).getChildAt(0).findViewById(R.id.tv_delete).performClick();
    assertTrue(eventually(() -> screen.findViewById(R.id.ll_empty).isShown()));
  }
}
