/*
 * A Runnable that hands a single step to the screen record service; only the start path changes
 * the service's own fields.
 */
package screenrecord

import android.app.NotificationManager
import android.content.Context
import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordService

// kind 0 stops the recording engine; any other kind marks recording as started and posts the notification
internal class RecordServiceTask(private val service: Amvi1ScreenRecordService, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                Amvi1ScreenRecordService.Companion.instance
                service.requestEngineStop()
            }
            else -> {
                service.recording = true
                // The start time is wall-clock milliseconds, taken right after recording is
                // flagged.
                service.startTime = System.currentTimeMillis()
                service.setControlsEnabled(true)
                val systemService = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Reusing one fixed notification id means each post replaces the earlier
                // notification with that id instead of adding another.
                systemService.notify(2491945, service.buildNotification(0))
            }
        }
    }
}
