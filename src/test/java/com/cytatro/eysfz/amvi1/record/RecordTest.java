/*
 * Drives the screen-recording feature under Robolectric from the settings screen to the saved
 * video. It covers the number-picker settings rows and their save button, and the floating record
 * button that asks for capture consent and counts down inside a foreground service. It also covers
 * publishing or deleting a finished video, and draining both encoders when a recording is stopped.
 * Each test first points AdMediationHelper's key-value store at MMKV's default instance, so
 * settings written by the screen and read by CommonUtils.loadScreenRecordSettings go through one
 * store. Posted main-thread work is run explicitly through the shadow main looper, so each
 * assertion sees the state left after the tasks the test chose to run.
 */
package com.cytatro.eysfz.amvi1.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cytatro.eysfz.R;
import com.shawnlin.numberpicker.NumberPicker;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ads.util.AdMediationHelper;
import app.manifest.util.CommonUtils;
import app.tasks.DispatchTask;
import screenrecord.ProjectionCallback;
import screenrecord.RecordConfig;
import screenrecord.ScreenRecordEngine;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
  /**
   * The Robolectric application, used for system services, permission grants and the started
   * activities and services it records.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void freshProcess() {
    // MMKV has to be initialised before defaultMMKV can hand out the store that kvStore is then
    // set to, so getKvString and putValue in these tests read and write it.
    MMKV.initialize(app);
    AdMediationHelper.kvStore = MMKV.defaultMMKV();
    // The all-files check reads the primary storage volume, which the host has to be given.
    ShadowEnvironment.addExternalDir("emulated");
  }

  private static void idle() {
    // Runs every main-looper task that is due now, without moving the clock forward.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Each settings row holds a child R.id.value showing its current label, and that label is what
   * the test compares.
   */
  private static String rowValue(Activity screen, int row) {
    return ((TextView) screen.findViewById(row).findViewById(R.id.value)).getText().toString();
  }

  /** Opens the picker of [row], turns it to [index] as a user would, and confirms. */
  private static void pick(Activity screen, int row, int index) throws Exception {
    screen.findViewById(row).performClick();
    Dialog picker = ShadowDialog.getLatestDialog();
    NumberPicker wheel = picker.findViewById(R.id.picker_number);
    // The old value is kept so the listener can be called with the old and new positions, as a
    // real scroll would report them.
    int before = wheel.getValue();
    wheel.setValue(index);
    // The wheel's change listener is private, so it is read by reflection and called by hand, and
    // the screen then sees the change as if the user had turned the wheel.
    java.lang.reflect.Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
    listener.setAccessible(true);
    ((NumberPicker.OnValueChangeListener) listener.get(wheel)).onValueChange(wheel, before, index);
    // Confirming only updates the row, and the storage checks that follow show that nothing is
    // written yet.
    picker.findViewById(R.id.tv_confirm).performClick();
  }

  @Test
  public void settingsArePickedSavedThroughTheGateAsLabelsAndShownAgain() throws Exception {
    Amvi1ScreenRecordSettingActivity screen = Robolectric.buildActivity(Amvi1ScreenRecordSettingActivity.class).setup().get();
    // Before any pick, the rows show the defaults, 720P and the 3-second countdown.
    assertEquals("720P", rowValue(screen, R.id.il_resolution));
    assertEquals("3秒", rowValue(screen, R.id.il_countdown));
    // Indexes are positions in each wheel's choices. The save checks below show what they select:
    // resolution 2 gives 1080, bitrate 0 gives 4_000_000, fps 2 gives 60 and countdown 3 gives 10.
    pick(screen, R.id.il_resolution, 2);
    pick(screen, R.id.il_bitrate, 0);
    pick(screen, R.id.il_fps, 2);
    pick(screen, R.id.il_countdown, 3);
    assertEquals("1080P", rowValue(screen, R.id.il_resolution));
    // Nothing is stored before save.
    assertEquals("720P", AdMediationHelper.getKvString("screen_record_resolution", "720P"));

    // Record audio needs the microphone: without it the switch goes back off.
    CompoundButton audio = screen.findViewById(R.id.sw_record_audio);
    // RECORD_AUDIO is not granted here, so turning the switch on is undone at once and a toast
    // asks for the microphone.
    audio.setChecked(true);
    assertFalse(audio.isChecked());
    assertEquals("请先开启麦克风权限", ShadowToast.getTextOfLatestToast());

    // Saving shows a toast and finishes the screen, and only now are the choices written.
    screen.findViewById(R.id.tv_save).performClick();
    assertEquals("设置已保存", ShadowToast.getTextOfLatestToast());
    assertTrue(screen.isFinishing());
    // The store keeps the shown labels under the screen_record_ keys, while
    // loadScreenRecordSettings turns them back into numbers.
    assertEquals("1080P", AdMediationHelper.getKvString("screen_record_resolution", ""));
    assertEquals("10秒", AdMediationHelper.getKvString("screen_record_countdown", ""));
    RecordConfig stored = CommonUtils.loadScreenRecordSettings();
    assertEquals(1080, stored.resolution.value);
    assertEquals(4_000_000, stored.bitrate.value);
    assertEquals(60, stored.frameRate.value);
    assertEquals(10, stored.countdown.value);

    // A new instance of the screen reads the stored labels back into its rows.
    Amvi1ScreenRecordSettingActivity again = Robolectric.buildActivity(Amvi1ScreenRecordSettingActivity.class).setup().get();
    assertEquals("1080P", rowValue(again, R.id.il_resolution));
    assertEquals("低（4Mbps）", rowValue(again, R.id.il_bitrate));
    assertEquals("10秒", rowValue(again, R.id.il_countdown));

    // A label that is not one of the choices reads back as the default.
    AdMediationHelper.putValue("screen_record_resolution", "4K");
    assertEquals(720, CommonUtils.loadScreenRecordSettings().resolution.value);
  }

  /**
   * Collects only the windows added through WindowManager as TYPE_APPLICATION_OVERLAY, which are
   * the service's floating button and countdown. Any other window is ignored.
   */
  private List<View> overlays() {
    WindowManager manager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    List<View> shown = new ArrayList<>();
    // The shadow lists every view that has been added and not yet removed.
    for (View window : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
      if (((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
        shown.add(window);
      }
    }
    return shown;
  }

  @Test
  public void recordButtonAsksForCaptureThenCountsDownInTheForeground() {
    // Preparing the service adds no overlay, as the assertion after it shows.
    ServiceController<Amvi1ScreenRecordService> service = Robolectric.buildService(Amvi1ScreenRecordService.class,
        new Intent(Amvi1ScreenRecordService.ACTION_PREPARE)).create().startCommand(0, 1);
    assertTrue(overlays().isEmpty());
    // Showing the panel adds the record button, and get(0) relies on it being the only overlay.
    service.withIntent(new Intent(Amvi1ScreenRecordService.ACTION_SHOW_PANEL)).startCommand(0, 2);
    View button = overlays().get(0);
    button.findViewById(R.id.iv_record_collapsed).performClick();
    // The button does not ask for consent itself. It starts Amvi1ScreenRecordRequestActivity,
    // whose intent is reused for both outcomes below.
    Intent request = shadowOf(app).getNextStartedActivity();
    assertEquals(Amvi1ScreenRecordRequestActivity.class.getName(), request.getComponent().getClassName());

    // Refused: it says so and the record button comes back.
    Amvi1ScreenRecordRequestActivity refused = Robolectric.buildActivity(Amvi1ScreenRecordRequestActivity.class, request).setup().get();
    // On setup, the request screen starts the system consent screen for a result, and the test
    // answers it with a cancel.
    ShadowActivity.IntentForResult consent = shadowOf(refused).getNextStartedActivityForResult();
    shadowOf(refused).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
    assertEquals("已取消屏幕录制授权", ShadowToast.getTextOfLatestToast());
    assertTrue(refused.isFinishing());
    // After a refusal, the request screen sends ACTION_SHOW_PANEL so the record button comes back.
    assertEquals(Amvi1ScreenRecordService.ACTION_SHOW_PANEL, shadowOf(app).getNextStartedService().getAction());

    // Granted: the service is started in the foreground with the capture result.
    Amvi1ScreenRecordRequestActivity granted = Robolectric.buildActivity(Amvi1ScreenRecordRequestActivity.class, request).setup().get();
    consent = shadowOf(granted).getNextStartedActivityForResult();
    shadowOf(granted).receiveResult(consent.intent, Activity.RESULT_OK, new Intent("capture"));
    Intent start = shadowOf(app).getNextStartedService();
    assertEquals(Amvi1ScreenRecordService.ACTION_START_RECORD, start.getAction());
    // The consent result code is passed to the service as an extra.
    assertEquals(Activity.RESULT_OK, start.getIntExtra(Amvi1ScreenRecordService.EXTRA_RESULT_CODE, 0));

    // The looper is paused so the countdown's delayed steps run only when the test moves the
    // clock, which keeps "3" visible for the first assertion.
    shadowOf(Looper.getMainLooper()).pause();
    // Starting with the record intent puts the service in the foreground with a notification on
    // CHANNEL_ID and shows the countdown overlay.
    service.withIntent(start).startCommand(0, 3);
    assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    assertNotNull(notifications.getNotificationChannel(Amvi1ScreenRecordService.CHANNEL_ID));
    TextView countdown = overlays().get(0).findViewById(R.id.tv_countdown);
    assertEquals("3", countdown.getText().toString());
    // Each second takes one off the countdown, so after 1 s it reads 2. A further 2.1 s covers the
    // last two ticks with a margin, after which the countdown window is gone.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals("2", countdown.getText().toString());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    for (View window : overlays()) assertNull(window.findViewById(R.id.tv_countdown));
    // The host hands out no screen capture: the recording ends as failed and the button comes back.
    assertEquals("录屏失败", ShadowToast.getTextOfLatestToast());
    assertNotNull(overlays().get(0).findViewById(R.id.iv_record_collapsed));
  }

  @Test
  public void finishedVideoIsPublishedAndAFailureDeletesIt() throws Exception {
    // onRecordingFinished is called directly, with a null error for success.
    Amvi1ScreenRecordService service = Robolectric.buildService(Amvi1ScreenRecordService.class).create().get();
    File video = File.createTempFile("record", ".mp4");
    // A few bytes are written so there is content to copy out.
    Files.write(video.toPath(), new byte[] {0, 0, 0, 24});
    service.onRecordingFinished(video, null);
    assertEquals("录屏已保存", ShadowToast.getTextOfLatestToast());
    // On success, the video is copied out and the temporary file is removed.
    assertFalse(video.exists());
    // Copied into MediaStore, the video is not handed to the file scanner.
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());

    File broken = File.createTempFile("record", ".mp4");
    // A non-null error shows the failure toast and also removes the file.
    service.onRecordingFinished(broken, new IllegalStateException("codec"));
    assertEquals("录屏失败", ShadowToast.getTextOfLatestToast());
    assertFalse(broken.exists());
  }

  /**
   * The encoders as a device runs them, over Robolectric's pass-through codec: the screen encoder's
   * last frame comes with its end of stream a moment after the end is signalled. The ends that
   * come out are kept.
   */
  @Implements(MediaCodec.class)
  public static class DeviceEncoders extends ShadowMediaCodec {
    /**
     * Holds the MIME types of the encoders whose end-of-stream output was taken, in the order they
     * came out. It is a CopyOnWriteArrayList because encoder threads append to it while the test
     * thread reads it.
     */
    static final List<String> ended = new CopyOnWriteArrayList<>();
    /**
     * The MediaCodec this shadow stands behind, used to queue input and read its output format.
     */
    @RealObject private MediaCodec codec;

    @Implementation
    protected void signalEndOfInputStream() {
      // The end is signalled asynchronously: 100 ms later a final 5-byte buffer is queued with the
      // end-of-stream flag. The engine therefore has to keep draining after signalling, or the
      // video end never comes out.
      new Thread(() -> {
        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {
          return;
        }
        // Waits up to one second (the timeout is in microseconds) for a free input buffer. The
        // length 5 passed to queueInputBuffer matches the bytes put.
        int index = codec.dequeueInputBuffer(1_000_000);
        codec.getInputBuffer(index).put(new byte[] {0, 0, 0, 1, 9});
        codec.queueInputBuffer(index, 0, 5, 1, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
      }).start();
    }

    @Implementation
    protected int native_dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
      // Only real buffers (index >= 0) that carry the end-of-stream flag are recorded, under the
      // codec's output MIME type.
      int index = super.native_dequeueOutputBuffer(info, timeoutUs);
      if (index >= 0 && (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
        ended.add(codec.getOutputFormat().getString(MediaFormat.KEY_MIME));
      }
      return index;
    }
  }

  @Test
  @Config(shadows = DeviceEncoders.class)
  public void aStoppedRecordingDrainsBothEncodersToTheirEnd() throws Exception {
    // Granting the microphone lets the audio encoder run next to the video one.
    shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    ServiceController<Amvi1ScreenRecordService> controller = Robolectric.buildService(Amvi1ScreenRecordService.class).create();
    Amvi1ScreenRecordService service = controller.get();
    RecordConfig saved = CommonUtils.loadScreenRecordSettings();
    // Copies the saved settings and turns audio on, so both encoders are built.
    RecordConfig withSound = new RecordConfig(saved.resolution, saved.bitrate, saved.audioSource, true, saved.frameRate, saved.countdown);
    // A granted capture, as the service takes it from the system.
    MediaProjection capture = new MediaProjection(app, new IMediaProjection.Default());
    // Registers the same callback the service uses, delivered on the service's handler.
    capture.registerCallback(new ProjectionCallback(service), service.handler);
    ScreenRecordEngine engine = new ScreenRecordEngine(new ScreenRecordEngine.Listener(service), capture, withSound,
        File.createTempFile("record", ".mp4"));
    DeviceEncoders.ended.clear();
    // The service's recording thread, stopped as its stop button asks.
    Thread worker = new Thread(new DispatchTask(22, engine));
    worker.start();
    // 300 ms gives the engine time to start both encoders before the stop.
    Thread.sleep(300);
    engine.requestStop();
    // Waits at most 10 s for the drain. idle then runs the main-thread work that produces the
    // saved toast.
    worker.join(10_000);
    idle();
    // The video end comes out before the audio end, and both must appear for the recording to
    // count as fully drained.
    assertEquals(List.of("video/avc", "audio/mp4a-latm"), DeviceEncoders.ended);
    assertEquals("录屏已保存", ShadowToast.getTextOfLatestToast());
    controller.destroy();
  }
}
