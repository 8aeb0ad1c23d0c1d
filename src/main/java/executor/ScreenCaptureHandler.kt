package executor

import android.os.Handler
import java.util.concurrent.Executor

/** Runs the screen callbacks on the tracker thread's handler. */
class ScreenCaptureHandler(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
