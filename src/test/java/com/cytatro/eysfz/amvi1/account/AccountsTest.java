/*
 * Robolectric tests of the account vault: setting and checking a PIN on the keypad, the account
 * list with type filters and masked passwords, adding, editing and deleting accounts through
 * popups, and searching with a keyword history. Each test shares the default MMKV store with the
 * app and closes and clears the process-wide AppDatabase, so every test works on a fresh database.
 * Database work finishes on other threads, so the helpers mix real sleeps with main-looper idling:
 * eventually() waits for a condition and settle() waits until the main thread stays quiet. Rows
 * are read only after rows() has measured and laid out the RecyclerView, which is what creates its
 * child views.
 */
package com.cytatro.eysfz.amvi1.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytatro.eysfz.HomeActivity;
import com.cytatro.eysfz.R;
import com.cytatro.eysfz.amvi1.account.activity.AmviAccountCheckActivity;
import com.cytatro.eysfz.amvi1.account.activity.AmviAccountListActivity;
import com.cytatro.eysfz.amvi1.account.activity.AmviAccountSearchActivity;
import com.cytatro.eysfz.base.database.AppDatabase;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.util.AdMediationHelper;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void freshProcess() {
    MMKV.initialize(app);
    AdMediationHelper.kvStore = MMKV.defaultMMKV();
    // Calling closeDatabase here also clears an instance left by an earlier test class in the same
    // process.
    closeDatabase();
  }

  @After
  public void closeDatabase() {
    // The database is a process-wide instance, which would outlive this test's files.
    if (AppDatabase.instance != null) AppDatabase.instance.close();
    // Clearing the field leaves no closed instance behind for the next test to pick up.
    AppDatabase.instance = null;
  }

  /** Lets the database work on its own threads finish and its results reach the main thread. */
  /** Idles until [done] holds (at most 5 s), for results that come back from the database's threads. */
  private static boolean eventually(java.util.function.BooleanSupplier done) throws InterruptedException {
    // Polls every 20 ms, idling the main looper after each sleep, until done holds or 5 s pass;
    // the last check returns the condition itself, so a timeout makes the caller's assertTrue fail
    // rather than hang.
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
    // quiet counts consecutive idle checks: 20 checks of 20 ms each is the 400 ms of quiet.
    // Running a pending task resets it to zero, so work that posts more work keeps the loop going;
    // hitting the 5 s limit ends the loop without an error.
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

  private static void keys(Activity screen, String digits) {
    for (char key : digits.toCharArray()) {
      // Maps each character to a keypad view by resource name: '<' becomes tv_key_del and a digit
      // d becomes tv_key_d. For example "1239<456" presses 1, 2, 3, 9, delete, 4, 5, 6; only
      // digits and '<' name existing keys.
      String name = key == '<' ? "tv_key_del" : "tv_key_" + key;
      screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName())).performClick();
    }
  }

  private static String tip(Activity screen) {
    return ((TextView) screen.findViewById(R.id.tv_tip)).getText().toString();
  }

  private AmviAccountListActivity openList() throws InterruptedException {
    return Robolectric.buildActivity(AmviAccountListActivity.class).setup().get();
  }

  private static RecyclerView rows(Activity screen) {
    RecyclerView list = screen.findViewById(R.id.rv_account);
    // RecyclerView creates child views only after measure and layout; a 1080-wide area up to 4000
    // tall leaves room for the few rows used here, so getChildAt(0) is the first item of the
    // adapter.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
    list.layout(0, 0, 1080, 4000);
    return list;
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  /** Fills the account popup that is showing and saves it. */
  private static void fillAndSave(String game, String account, int typeChip) throws InterruptedException {
    // Works on the latest dialog, so the caller must have just opened the popup. The game ID is
    // always "ID-" plus the game name and the password is always "secret", which later asserts
    // rely on.
    Dialog popup = ShadowDialog.getLatestDialog();
    ((EditText) popup.findViewById(R.id.et_game_name)).setText(game);
    ((EditText) popup.findViewById(R.id.et_game_id)).setText("ID-" + game);
    ((EditText) popup.findViewById(R.id.et_account)).setText(account);
    ((EditText) popup.findViewById(R.id.et_password)).setText("secret");
    // The chip sets the account type before saving; settle then waits for the database write and
    // the refreshed list.
    popup.findViewById(typeChip).performClick();
    popup.findViewById(R.id.tv_save).performClick();
    settle();
  }

  private static void add(AmviAccountListActivity list, String game, String account, int typeChip) throws InterruptedException {
    list.findViewById(R.id.tv_more_action).performClick();
    fillAndSave(game, account, typeChip);
    Thread.sleep(5); // distinct update times, so the order is the order of adding
  }

  @Test
  public void pinIsSetConfirmedAndThenOpensTheList() throws Exception {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    home.findViewById(R.id.ll_account).performClick();
    Intent check = shadowOf(home).getNextStartedActivity();
    AmviAccountCheckActivity pin = Robolectric.buildActivity(AmviAccountCheckActivity.class, check).setup().get();
    assertEquals("请设置您的私密密码", tip(pin));
    // The delete key removes the 9, so the first entry is 123456 and the screen moves on to asking
    // for it again.
    keys(pin, "1239<456");
    assertEquals("请再次输入密码", tip(pin));
    // After the mismatch the first entry is kept: the next six digits are compared with it again,
    // and 123456 succeeds.
    keys(pin, "654321");
    assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
    keys(pin, "123456");
    assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    // The stored value is the sha256Hex digest of the PIN, under password_hash in the
    // amvi1_account_check preferences; the expected value comes from the same companion helper.
    assertEquals(AmviAccountCheckActivity.Companion.sha256Hex("123456"),
        app.getSharedPreferences("amvi1_account_check", 0).getString("password_hash", null));
    assertEquals("请输入密码", tip(pin));
    keys(pin, "000000");
    assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    // A wrong PIN starts nothing; the correct one starts the list screen and finishes the PIN
    // screen.
    assertNull(shadowOf(pin).getNextStartedActivity());
    keys(pin, "123456");
    assertEquals(AmviAccountListActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
    assertTrue(pin.isFinishing());
  }

  @Test
  public void listShowsAccountsNewestFirstFilteredByTypeWithMaskedPasswords() throws Exception {
    AmviAccountListActivity list = openList();
    settle();
    // With no accounts the empty view is shown.
    assertTrue(list.findViewById(R.id.ll_empty).isShown());
    add(list, "王者荣耀", "moba-player", R.id.tv_type_moba);
    add(list, "原神", "rpg-player", R.id.tv_type_rpg);
    // eventually is needed because the new rows reach the list from the database's threads.
    assertTrue(eventually(() -> rows(list).getAdapter().getItemCount() == 2));
    RecyclerView rows = rows(list);
    // The account added second is row 0, because of the 5 ms gap in add that keeps update times
    // distinct.
    View newest = rows.getChildAt(0);
    assertEquals("原神", text(newest, R.id.tv_game_name));
    assertEquals("RPG", text(newest, R.id.tv_game_type));
    assertEquals("ID-原神", text(newest, R.id.tv_game_id));
    assertEquals("******", text(newest, R.id.tv_password));
    newest.findViewById(R.id.iv_toggle_password).performClick();
    // The row is read from a fresh layout after the toggle, which reveals the saved password.
    assertEquals("secret", text(rows(list).getChildAt(0), R.id.tv_password));
    rows(list).getChildAt(0).findViewById(R.id.iv_copy_account).performClick();
    ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    // The copy button puts the account name, not the password, on the clipboard.
    assertEquals("rpg-player", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    // The MOBA chip leaves only the MOBA account of the two.
    list.findViewById(R.id.tv_filter_moba).performClick();
    assertTrue(eventually(() -> rows(list).getAdapter().getItemCount() == 1));
    assertEquals("王者荣耀", text(rows(list).getChildAt(0), R.id.tv_game_name));
    // Under the chip, an added RPG account and an edited MOBA one leave only MOBA accounts listed.
    add(list, "原神", "rpg-2", R.id.tv_type_rpg);
    // The count is checked at once, without waiting, and must stay 1.
    assertEquals(1, rows(list).getAdapter().getItemCount());
    // Clicking a row opens its edit popup filled in; saving it unchanged keeps the account MOBA
    // and listed under the chip.
    rows(list).getChildAt(0).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
    settle();
    assertEquals(1, rows(list).getAdapter().getItemCount());
    assertEquals("MOBA", text(rows(list).getChildAt(0), R.id.tv_game_type));
    // No saved account has the type of this chip, so the list becomes empty.
    list.findViewById(R.id.tv_filter_celue).performClick();
    assertTrue(eventually(() -> list.findViewById(R.id.ll_empty).isShown()));
  }

  @Test
  public void accountIsAddedEditedAndDeleted() throws Exception {
    AmviAccountListActivity list = openList();
    settle();
    list.findViewById(R.id.tv_more_action).performClick();
    Dialog popup = ShadowDialog.getLatestDialog();
    // Saving an empty popup shows the required-fields toast and keeps the popup open, so
    // fillAndSave can fill the same dialog.
    popup.findViewById(R.id.tv_save).performClick();
    assertEquals("游戏名称、游戏ID、游戏账号、游戏密码不能为空", ShadowToast.getTextOfLatestToast());
    assertTrue(popup.isShowing());
    fillAndSave("王者荣耀", "first", R.id.tv_type_moba);
    assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    assertFalse(popup.isShowing());
    assertTrue(eventually(() -> rows(list).getChildCount() == 1));
    assertEquals("first", text(rows(list).getChildAt(0), R.id.tv_account));

    // The edit popup opens filled with the row's values.
    rows(list).getChildAt(0).performClick();
    Dialog edit = ShadowDialog.getLatestDialog();
    assertEquals("王者荣耀", ((EditText) edit.findViewById(R.id.et_game_name)).getText().toString());
    ((EditText) edit.findViewById(R.id.et_account)).setText("second");
    edit.findViewById(R.id.tv_save).performClick();
    settle();
    assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    assertTrue(eventually(() -> "second".equals(text(rows(list).getChildAt(0), R.id.tv_account))));
    // Saving an edit updates the account in place; the count stays 1 rather than growing.
    assertEquals(1, rows(list).getAdapter().getItemCount());

    // A long click opens the delete confirmation, and tv_right confirms it.
    rows(list).getChildAt(0).performLongClick();
    Dialog confirm = ShadowDialog.getLatestDialog();
    assertTrue(confirm.isShowing());
    confirm.findViewById(R.id.tv_right).performClick();
    settle();
    assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    assertTrue(eventually(() -> list.findViewById(R.id.ll_empty).isShown()));
  }

  private static GridLayout history(Activity search) {
    // Each child of the grid is a ViewGroup whose first child is the keyword's TextView.
    return search.findViewById(R.id.gl_history);
  }

  private static void search(AmviAccountSearchActivity screen, String keyword) throws InterruptedException {
    ((EditText) screen.findViewById(R.id.et_keyword)).setText(keyword);
    screen.findViewById(R.id.tv_search).performClick();
    settle();
  }

  @Test
  public void searchFindsByGameNameKeepsHistoryAndEditsAndDeletesResults() throws Exception {
    AmviAccountListActivity list = openList();
    settle();
    add(list, "王者荣耀", "moba-player", R.id.tv_type_moba);
    add(list, "原神", "rpg-player", R.id.tv_type_rpg);
    list.findViewById(R.id.ll_search).performClick();
    AmviAccountSearchActivity screen = Robolectric.buildActivity(AmviAccountSearchActivity.class,
        shadowOf(list).getNextStartedActivity()).setup().get();
    // Eleven searches: ten keywords that match nothing, then a part of one game name that matches
    // one account. The history keeps ten entries, so the first keyword drops out.
    for (String keyword : new String[] {"k1", "k2", "k3", "k4", "k5", "k6", "k7", "k8", "k9", "k10", "王者"}) {
      search(screen, keyword);
    }
    assertTrue(eventually(() -> rows(screen).getAdapter().getItemCount() == 1));
    assertEquals("moba-player", text(rows(screen).getChildAt(0), R.id.tv_account));
    // Repeating a keyword moves it to the front instead of adding a copy: the order becomes k5,
    // then the previous newest keyword, and the count stays 10.
    search(screen, "k5");
    // The history grid is rebuilt directly before it is read.
    screen.refreshHistory();
    assertEquals(10, history(screen).getChildCount());
    assertEquals("k5", ((TextView) ((ViewGroup) history(screen).getChildAt(0)).getChildAt(0)).getText().toString());
    assertEquals("王者", ((TextView) ((ViewGroup) history(screen).getChildAt(1)).getChildAt(0)).getText().toString());

    // After iv_clear_history, clicking an entry removes it (10 to 9), and tv_clear_all empties the
    // grid.
    screen.findViewById(R.id.iv_clear_history).performClick();
    history(screen).getChildAt(0).performClick();
    assertEquals(9, history(screen).getChildCount());
    screen.findViewById(R.id.tv_clear_all).performClick();
    assertEquals(0, history(screen).getChildCount());

    // Clearing the history does not touch the accounts, so the same keyword finds the account
    // again for editing and deleting from the results.
    search(screen, "王者");
    rows(screen).getChildAt(0).findViewById(R.id.ll_edit).performClick();
    Dialog edit = ShadowDialog.getLatestDialog();
    ((EditText) edit.findViewById(R.id.et_account)).setText("renamed");
    edit.findViewById(R.id.tv_save).performClick();
    settle();
    assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    assertTrue(eventually(() -> "renamed".equals(text(rows(screen).getChildAt(0), R.id.tv_account))));
    assertEquals(1, rows(screen).getAdapter().getItemCount());
    rows(screen).getChildAt(0).findViewById(R.id.ll_delete).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
    settle();
    assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    assertTrue(eventually(() -> screen.findViewById(R.id.ll_empty).isShown()));
  }
}
