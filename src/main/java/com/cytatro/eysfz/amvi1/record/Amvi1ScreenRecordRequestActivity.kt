/*
 * Shows the system screen-capture consent dialog and passes whatever result comes back to
 * MultiTypeCallback.
 */
package com.cytatro.eysfz.amvi1.record

import android.content.Context
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.gallery.MultiTypeCallback

/**
 * Asks the system for screen capture and hands the answer to the recording service
 * (MultiTypeCallback's screen-capture branch), then closes.
 */
class Amvi1ScreenRecordRequestActivity : AppCompatActivity() {
    /**
     * Registered as a field so it exists before the activity starts, which the Activity Result API
     * requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        MultiTypeCallback(0, this).onActivityResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launches only on a first start. After recreation the pending result still arrives
        // through the launcher, so asking again would show a second dialog.
        if (savedInstanceState == null) {
            val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            launcher.launch(manager.createScreenCaptureIntent())
        }
    }
}
