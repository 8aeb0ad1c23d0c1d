/*
 * Drives one recording at a time through window fields and flags. panelView is the record button,
 * countdownView the countdown and collapsedView the stop button, while isCountingDown and
 * isRecording keep showPanel from adding a button mid-recording. The flow runs showPanel, the
 * request activity, START_RECORD, startCountdown, and tickCountdown repeated on handler until
 * StartRecordTask runs with the capture result and config. startProjection then starts the engine
 * on its own thread, and CallbackTask finally hands onRecordingFinished the file or the error.
 * Every window change sends the in-app state broadcast.
 */
package com.cytatro.eysfz.amvi1.record

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.PixelFormat
import android.media.MediaScannerConnection
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.NotificationCompat
import app.collect.AdSupportUtils
import app.manifest.util.CommonUtils
import app.tasks.DispatchTask
import com.cytatro.eysfz.R
import com.cytatro.eysfz.amvi1.floattool.Amvi1GameFloatMenuService
import screenrecord.NotificationChannels
import screenrecord.CountdownTickTask
import screenrecord.MediaScanListener
import screenrecord.ProjectionCallback
import screenrecord.RecordConfig
import screenrecord.ScreenRecordEngine
import screenrecord.StartRecordTask
import java.io.File

/**
 * Screen recording. PREPARE readies the service; SHOW_PANEL shows the record button; a tap asks for
 * screen capture (Amvi1ScreenRecordRequestActivity); START_RECORD (the granted capture) moves the
 * service to the foreground, counts down, then records the screen to an MP4 on its own thread. The
 * button or the end of the capture stops it; the finish step publishes the video.
 */
class Amvi1ScreenRecordService : Service() {

    /**
     * Main-thread handler: countdown ticks are posted here, and projection callbacks are delivered
     * on it.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    lateinit var windowManager: WindowManager

    /**
     * This class only ever clears it, in onRecordingFinished; the setter of recording writes the
     * same field.
     */
    var isRecording = false

    /** The recording state under the name the recording steps use. */
    var recording: Boolean
        /**
         * JvmName gives Java callers recordingState() and updateRecordingState(value) for this
         * same field.
         */
        @JvmName("recordingState") get() = isRecording
        @JvmName("updateRecordingState") set(value) {
            isRecording = value
        }

    var isCountingDown = false

    /** The engine while it encodes, null otherwise. */
    var isEncoding: ScreenRecordEngine? = null
    var startTime = 0L

    /** The record button, the stop button while recording, and the countdown. */
    var panelView: View? = null
    var collapsedView: View? = null
    var countdownView: View? = null
    private var projection: MediaProjection? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            // PREPARE only has to create the service, and onCreate has already run by now.
            ACTION_PREPARE -> Unit
            ACTION_SHOW_PANEL -> showPanel()
            ACTION_START_RECORD -> {
                val resultCode = intent.getIntExtra(EXTRA_RESULT_CODE, 0)
                @Suppress("DEPRECATION")
                val data = intent.getParcelableExtra<Intent>(EXTRA_RESULT_DATA)
                // Without capture data the record button comes back instead of a countdown.
                if (data != null) startCountdown(resultCode, data) else showPanel()
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Asks any running engine to stop first; with no engine this does nothing.
        requestEngineStop()
        removeWindows()
        if (instance === this) instance = null
        super.onDestroy()
    }

    /** Shows the record button; a tap asks for screen capture. */
    fun showPanel() {
        // Returns while a button is already shown, during the countdown or while recording, so at
        // most one button exists and none appears mid-recording.
        if (panelView != null || isRecording || isCountingDown) return
        val button = LayoutInflater.from(this).inflate(R.layout.amvi1_record_float_collapsed, null)
        button.findViewById<View>(R.id.iv_record_collapsed).setOnClickListener {
            // The button is removed before the consent dialog so it does not sit over it. The
            // activity is started from a service, which needs FLAG_ACTIVITY_NEW_TASK.
            removeView(panelView)
            panelView = null
            startActivity(Intent(this, Amvi1ScreenRecordRequestActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        panelView = button
        addWindow(button, Gravity.TOP or Gravity.END)
    }

    private fun startCountdown(resultCode: Int, data: Intent) {
        // Capture needs the service in the foreground, and from API 29 with the media projection
        // type, before a MediaProjection is obtained. That is why this happens before the
        // countdown.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(NOTIFICATION_ID, buildNotification(0), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(NOTIFICATION_ID, buildNotification(0))
        }
        removeView(panelView)
        panelView = null
        // The settings are read once here, and the same config is handed on for the recording.
        val config = CommonUtils.loadScreenRecordSettings()
        val countdown = LayoutInflater.from(this).inflate(R.layout.amvi1_record_float_countdown, null)
        countdownView = countdown
        addWindow(countdown, Gravity.CENTER)
        // Set before the first tick, so showPanel stays blocked for the whole countdown.
        isCountingDown = true
        // Starts at the configured count; with 0 or less, tickCountdown waits for nothing and
        // starts at once.
        tickCountdown(1, config.countdown.value, countdown.findViewById(R.id.tv_countdown), this, StartRecordTask(this, resultCode, data, config))
    }

    /** Starts capturing the screen with the granted capture and records on the engine's thread. */
    fun startProjection(resultCode: Int, data: Intent, config: RecordConfig) {
        val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // A null capture ends the run through onRecordingFinished with an error, which removes the
        // foreground notification and brings the button back.
        val capture = manager.getMediaProjection(resultCode, data)
        if (capture == null) {
            onRecordingFinished(null, IllegalStateException("screen capture was not granted"))
            return
        }
        projection = capture
        capture.registerCallback(ProjectionCallback(this), handler)
        // Falls back to internal filesDir when external storage is unavailable, since
        // getExternalFilesDir returns null then.
        val dir = File(getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: filesDir, "records").apply { mkdirs() }
        // Each recording gets a new name, record_ followed by the current millis and .mp4.
        val engine = ScreenRecordEngine(ScreenRecordEngine.Listener(this), capture, config, File(dir, "record_${System.currentTimeMillis()}.mp4"))
        isEncoding = engine
        val stopButton = LayoutInflater.from(this).inflate(R.layout.amvi1_record_float_collapsed, null)
        stopButton.findViewById<View>(R.id.iv_record_collapsed).setOnClickListener { requestEngineStop() }
        collapsedView = stopButton
        addWindow(stopButton, Gravity.TOP or Gravity.END)
        // The stop button starts disabled and takes no taps until setControlsEnabled(true) is
        // called.
        setControlsEnabled(false)
        // The engine runs off the main thread, so encoding never blocks countdown ticks or window
        // work on the handler.
        Thread(DispatchTask(22, engine), "Amvi1ScreenRecordEngine").start()
    }

    /** Asks the engine to finish the video; the finish step follows on the main thread. */
    fun requestEngineStop() {
        // With no engine running this is a no-op.
        isEncoding?.requestStop()
    }

    fun setControlsEnabled(enabled: Boolean) {
        // Both the window root and its button are switched, because the tap listener sits on the
        // button.
        collapsedView?.isEnabled = enabled
        collapsedView?.findViewById<View>(R.id.iv_record_collapsed)?.isEnabled = enabled
    }

    /** The foreground notification: preparing (0) or recording (any other state). */
    fun buildNotification(state: Int): Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; the channel is made once and then reused while it
        // exists.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            val channel = NotificationChannels.screenRecordChannel()
            NotificationChannels.hideBadge(channel)
            NotificationChannels.mute(channel)
            manager.createNotificationChannel(channel)
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.icon_logo)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(if (isRecording) "正在录屏" else "准备录屏")
            .setOngoing(true)
            .build()
    }

    /** The end of a recording: the video goes where the user's videos go, or the failure is told. */
    fun onRecordingFinished(file: File?, error: Throwable?) {
        // State is reset first, so the showPanel at the end is not blocked by the recording flag.
        isRecording = false
        isEncoding = null
        projection?.stop()
        projection = null
        removeView(collapsedView)
        collapsedView = null
        // STOP_FOREGROUND_REMOVE also takes the notification away.
        stopForeground(STOP_FOREGROUND_REMOVE)
        if (file != null && error == null) {
            val published = publishVideo(file)
            // A video copied into MediaStore is known there already; only one kept as a file is scanned.
            if (File(published).exists()) {
                MediaScannerConnection.scanFile(this, arrayOf(published), arrayOf("video/mp4"), MediaScanListener())
            }
            AdSupportUtils.showToast(this, "录屏已保存")
        } else {
            // A failed or half-written file is deleted; with no file there is nothing to delete.
            file?.delete()
            AdSupportUtils.showToast(this, "录屏失败")
        }
        // Sent even when no window was removed, so listeners always hear that recording ended.
        sendStateChanged()
        // The record button comes back, ready for the next recording.
        showPanel()
    }

    /** Copies the video into the shared Movies collection; the path of the copy, or of the file when that fails. */
    private fun publishVideo(file: File): String {
        return try {
            val values = ContentValues().apply {
                put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
                put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                // RELATIVE_PATH exists only from API 29; before that the column is left out.
                if (Build.VERSION.SDK_INT >= 29) put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/GameRecords")
            }
            // A null insert keeps the private file and returns its path.
            val uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return file.absolutePath
            contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
            // After the copy the private file is deleted and the URI string is returned.
            file.delete()
            uri.toString()
        } catch (e: Exception) {
            // Any failure keeps the private file and returns its path, which the caller then
            // scans.
            file.absolutePath
        }
    }

    private fun addWindow(view: View, gravity: Int) {
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT,
        ).apply { this.gravity = gravity }
        windowManager.addView(view, params)
        sendStateChanged()
    }

    internal fun removeView(view: View?) {
        if (view != null) {
            // removeView throws for a detached view; the failure is ignored so callers can always
            // clear their field.
            runCatching { windowManager.removeView(view) }
            sendStateChanged()
        }
    }

    private fun removeWindows() {
        // Views are removed before the fields are nulled, because removeView needs the references.
        removeView(panelView)
        removeView(collapsedView)
        removeView(countdownView)
        panelView = null
        collapsedView = null
        countdownView = null
    }

    internal fun sendStateChanged() {
        sendBroadcast(Intent(Amvi1GameFloatMenuService.ACTION_STATE_CHANGED).setPackage(packageName))
    }

    companion object {
        const val ACTION_PREPARE = "com.cytatro.eysfz.record.PREPARE"
        const val ACTION_SHOW_PANEL = "com.cytatro.eysfz.record.SHOW_PANEL"
        const val ACTION_START_RECORD = "com.cytatro.eysfz.record.START_RECORD"
        const val EXTRA_RESULT_CODE = "extra_result_code"
        const val EXTRA_RESULT_DATA = "extra_result_data"
        const val CHANNEL_ID = "screen_record"
        const val NOTIFICATION_ID = 2491945

        @JvmField
        var instance: Amvi1ScreenRecordService? = null

        /**
         * One step of the countdown: shows [remaining] and comes back a second later; at 0 the
         * countdown window goes and [task] starts the recording.
         */
        @JvmStatic
        fun tickCountdown(step: Int, remaining: Int, label: TextView, service: Amvi1ScreenRecordService, task: StartRecordTask) {
            // For example, remaining 3 shows 3 and schedules the next tick one second later; 0 or
            // less goes straight to starting.
            if (remaining > 0) {
                label.text = remaining.toString()
                // CountdownTickTask gets remaining and step for the next tick.
                service.handler.postDelayed(CountdownTickTask(remaining, step, label, service, task), 1000L)
                return
            }
            // The window goes and isCountingDown clears before task runs, so the recording step
            // starts with no countdown state left.
            service.removeView(service.countdownView)
            service.countdownView = null
            service.isCountingDown = false
            task.invoke()
        }
    }
}
