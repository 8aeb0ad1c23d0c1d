package launcher

import android.content.Intent

/** Something that can start an activity, for a result or not. */
interface ActivityLauncher {
    fun startActivity(intent: Intent)

    fun startActivityForResult(intent: Intent, requestCode: Int)
}
