/*
 * Holds a finished recording's result as a Runnable so it can be posted to a handler; running it
 * hands the file and the error to the service.
 */
package callbacks

import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordService
import java.io.File

/** The end of a recording ([kind] 5), on the main thread: the video file, or the error that ended it. */
class CallbackTask(
    @JvmField val kind: Int,
    @JvmField val service: Amvi1ScreenRecordService,
    @JvmField val file: File?,
    @JvmField val error: Throwable?,
) : Runnable {
    override fun run() {
        service.onRecordingFinished(file, error)
    }
}
