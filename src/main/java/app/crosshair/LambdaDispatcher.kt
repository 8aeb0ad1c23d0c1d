package app.crosshair

import android.util.Log
import android.view.LayoutInflater

import androidx.room.AmbiguousColumnResolver
import androidx.room.CoroutinesRoom
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.viewbinding.ViewBinding

import app.cache.CacheJournal
import app.collect.AbstractListBase
import app.data.repository.SwitchProvider
import app.gallery.TimeZoneConstants
import app.regex.MatchGroupCollection
import app.shortcut.SplashResult

import com.cytatro.eysfz.amvi1.AmviHomeFragment
import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairService
import com.cyteno.lib_base.ad.activity.UninstallShortcutActivity

import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Callable

import kotlin.jvm.internal.OpjnoHTNM

import okio.ForwardingFileSystem
import okio.Path

/**
 * One callable type for several callbacks, chosen by kind. captured must be the receiver type that
 * kind casts to, otherwise the cast throws ClassCastException.
 */
class LambdaDispatcher(val kind: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        val receiver = this.captured
        when (this.kind) {
            0 -> {
                val i = obj as Int
                val popup = receiver as CrosshairColorPopup
                // The position is stored before the listener runs, so the listener sees the new
                // selection.
                popup.layoutPosition = i
                popup.popupListener.invoke(i)
                return Unit
            }
            1 -> {
                val color = obj as Int
                val crosshairService = receiver as Amvi1CrosshairService
                val settings = crosshairService.settings
                // An unchanged color skips the save, the image redraw and the panel rebind.
                if (settings.color != color) {
                    val updated = settings.copy(color = color)
                    crosshairService.settings = updated
                    updated.saveToPrefs()
                    crosshairService.updateCrosshairImage()
                    val panel = crosshairService.panelView
                    // Items are rebound only while the panel view exists.
                    if (panel != null) {
                        crosshairService.bindStyleItems(panel)
                        crosshairService.bindColorItems(panel)
                    }
                }
                return Unit
            }
            2 -> {
                val clazz = obj as Class<*>
                val viewBinding =
                    clazz.getMethod("inflate", LayoutInflater::class.java)
                        .invoke(null, receiver as LayoutInflater) as ViewBinding
                return viewBinding
            }
            3 -> {
                val hasValue = obj as Boolean
                val amviHomeFragment = receiver as AmviHomeFragment
                // A fragment that is not added is left untouched.
                if (amviHomeFragment.isAdded) {
                    amviHomeFragment.setOverlayEnabled(hasValue, true)
                }
                return Unit
            }
            4 -> {
                // Prints a self-reference as text instead of recursing into the collection's own
                // toString. A null element prints as "null".
                return if (obj === (receiver as AbstractListBase<*>)) "(this Collection)" else obj.toString()
            }
            5 -> {
                // Kinds 5 through 11 and 15 only cast and forward to the named helper.
                return AmbiguousColumnResolver.xWnCtsvZX(receiver as OpjnoHTNM, obj as List<*>)
            }
            6 -> {
                return CoroutinesRoom.Companion.YWFdoX(receiver as Callable<*>, obj as SQLiteConnection)
            }
            7 -> {
                return RoomConnectionManager.YWFdoX(receiver as RoomConnectionManager, obj as SupportSQLiteDatabase)
            }
            8 -> {
                return RoomDatabase.YWFdoX(receiver as Function0<*>, obj as SQLiteConnection)
            }
            9 -> {
                return RoomRawQuery.aeAvuyw(receiver as Function1<*, *>, obj as SQLiteStatement)
            }
            10 -> {
                return RoomSQLiteQuery.YWFdoX(receiver as RoomSQLiteQuery, obj as SQLiteStatement)
            }
            11 -> {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.HatIKgYkc(
                    receiver as Locale,
                    obj as SupportSQLiteDatabase,
                )
            }
            12 -> {
                val zone: TimeZone = TimeZoneConstants.DEFAULT
                (receiver as CacheJournal).hasErrors = true
                return Unit
            }
            13 -> {
                return (receiver as SwitchProvider).invoke()
            }
            14 -> {
                return (receiver as MatchGroupCollection).getGroup(obj as Int)
            }
            15 -> {
                return ForwardingFileSystem.YWFdoX(receiver as ForwardingFileSystem, obj as Path)
            }
            else -> {
                // Any kind not listed above lands here. A null result logs code -1 and an empty
                // message.
                val splashResult = obj as SplashResult?
                val zeroCode = UninstallShortcutActivity.zeroCode
                val tag = (receiver as UninstallShortcutActivity).getTAG()
                val code = splashResult?.code ?: -1
                val message = splashResult?.message
                Log.w(tag, "Shortcut splash failed: " + code + ", " + (message ?: ""))
                return Unit
            }
        }
    }
}
