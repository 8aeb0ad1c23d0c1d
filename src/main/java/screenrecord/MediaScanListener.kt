/*
 * Receives the media scanner callback after a recording file is scanned and, only while
 * AdSupportUtils.isEnabled is true, logs the resulting content URI under the service's tag.
 */
package screenrecord

import android.media.MediaScannerConnection
import android.net.Uri
import app.collect.AdSupportUtils
import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordService
import logging.getLogger

internal class MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Amvi1ScreenRecordService.Companion.instance
        val s1 = "录屏文件已扫描: $uri"
        if (AdSupportUtils.isEnabled) {
            getLogger("Amvi1ScreenRecordService").info(s1)
        }
    }
}
