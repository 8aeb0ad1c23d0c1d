/*
 * Adapts one object to several Android, OkHttp and object-creation callback interfaces, with the
 * integer type code choosing the branch and delegate holding the object that branch casts and acts
 * on. Each method casts delegate to the class its branch expects, so an instance works only
 * through the interfaces that match what it was built with, and a mismatch fails with
 * ClassCastException when the method is called. Picker results for types 3 and 11 share one path:
 * collect URIs from the returned Intent, limit them, copy them to cache and hand the paths to the
 * owner's popup window. The other methods forward straight to the delegate.
 */
package app.gallery

import GsonSupport.ReflectionUtils
import selection.SelectionListener
import app.collect.AdCacheStore.AdSupportUtils
import app.collect.AdCacheStore.EmptyLists
import app.collect.AdCacheStore.UriFilter
import app.util.AppUtils
import registry.AdnFunctionRegistry
import menu.Callback2
import creation.ContentSource
import creation.ObjectConstructor

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat

import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordRequestActivity
import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordService
import com.cytatro.eysfz.amvi2.AmviHomeFragment
import com.cytatro.eysfz.amvi2.activity.AmviBattleRecordSearchActivity
import com.cyteno.lib_base.base.BaseActivity
import com.cyteno.lib_base.base.BaseFragment

import java.lang.reflect.Constructor

import kotlin.jvm.functions.Function2

/**
 * Shared callback implementation; [type] selects the behaviour and [delegate] is the captured target.
 */
class MultiTypeCallback(val type: Int, val delegate: Any) : okhttp3.EventListener.Factory, Callback2, androidx.activity.result.ActivityResultCallback<Any>, androidx.fragment.app.FragmentResultListener, SelectionListener, androidx.core.view.OnApplyWindowInsetsListener, ContentSource {
    /**
     * Type 12 treats delegate as a Constructor and invokes it with no arguments; any other type
     * treats delegate as a Class and hands it to ObjectConstructor.INSTANCE. Each caught failure
     * is rethrown as RuntimeException, with the constructor or class named in the message.
     */
    override fun createInstance(): Any {
        var ctor: Constructor<*>
        when (this.type) {
            12 -> {
                ctor = delegate as Constructor<*>
                try {
                    return ctor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describeConstructor(ctor) + "' with no args", e)
                } catch (e: java.lang.reflect.InvocationTargetException) {
                    // The cause is passed on instead of the InvocationTargetException itself, so
                    // the stack trace shows the exception thrown inside the constructor body.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describeConstructor(ctor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }

            }
            else -> {
                val rawType = delegate as Class<*>
                try {
                    // Any exception from ObjectConstructor, checked or not, is wrapped with the
                    // class name in the message.
                    return ObjectConstructor.INSTANCE.newInstance(rawType)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of $rawType. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
                }

            }
        }
    }

    override fun onItemSelected(menuItem: android.view.MenuItem): Boolean {
        // Returns what NavigationUI reports, which tells the menu whether the item matched a
        // destination the NavController could navigate to.
        return androidx.navigation.ui.NavigationUI.onNavDestinationSelected(menuItem, delegate as androidx.navigation.NavController)
    }

    override fun create(call: okhttp3.Call): okhttp3.EventListener {
        // The call argument is ignored, so every OkHttp call gets the same listener instance, and
        // that listener sees events from all calls made through this factory.
        return delegate as okhttp3.EventListener
    }

    /**
     * Types 3 and 11 handle image-picker results for a fragment and an activity; every other type
     * handles a screen-capture permission result.
     */
    override fun onActivityResult(result: Any) {
        when (this.type) {
            3 -> {
                val activityResult = result as androidx.activity.result.ActivityResult
                // A cancelled or failed pick does nothing, with no toast.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    val fragment = delegate as AmviHomeFragment
                    // A multi-select pick returns its images in clipData, so three picked items
                    // give a three-element list; a single pick may fill only data.data, giving a
                    // one-element list; with neither, the empty list is used.
                    val selectedUris = if (data != null) {
                        val clipData = data.clipData
                        if (clipData != null) {
                            val size = clipData.itemCount
                            val uris = ArrayList<Uri>(size)
                            for (i in 0 until size) {
                                val uri = clipData.getItemAt(i).uri
                                uris.add(uri)
                            }
                            uris
                        } else {
                            val dataUri = data.data
                            if (dataUri != null) {
                                AdnFunctionRegistry.listOf(dataUri)
                            } else {
                                EmptyLists.EMPTY
                            }
                        }
                    } else {
                        EmptyLists.EMPTY
                    }
                    // The picked URIs go through UriFilter.take with the fragment's spanCount as
                    // the limit before any copying, and an empty result skips the copy.
                    val trimmed = UriFilter.take(selectedUris, fragment.spanCount)
                    if (trimmed.isNotEmpty()) {
                        val cachedPaths = AppUtils.copyImagesToCache(fragment.requireContext(), trimmed)
                        // An empty list from the copy counts as a save failure and is reported by
                        // toast; otherwise the paths go to the popup, and the ?. call drops them
                        // without notice when popupWindow is null.
                        if (cachedPaths.isEmpty()) {
                            AdSupportUtils.showToast(fragment.requireContext(), "图片保存失败")
                        } else {
                            fragment.popupWindow?.addImages(cachedPaths)
                        }
                    }
                }
            }
            // Same flow as type 3, except the owner is an activity, the limit comes from
            // historyLimit, and the activity itself is the Context.
            11 -> {
                val activityResult = result as androidx.activity.result.ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    val activity = delegate as AmviBattleRecordSearchActivity
                    val selectedUris = if (data != null) {
                        val clipData = data.clipData
                        if (clipData != null) {
                            val size = clipData.itemCount
                            val uris = ArrayList<Uri>(size)
                            for (i in 0 until size) {
                                val uri = clipData.getItemAt(i).uri
                                uris.add(uri)
                            }
                            uris
                        } else {
                            val dataUri = data.data
                            if (dataUri != null) {
                                AdnFunctionRegistry.listOf(dataUri)
                            } else {
                                EmptyLists.EMPTY
                            }
                        }
                    } else {
                        EmptyLists.EMPTY
                    }
                    val trimmed = UriFilter.take(selectedUris, activity.historyLimit)
                    if (trimmed.isNotEmpty()) {
                        val cachedPaths = AppUtils.copyImagesToCache(activity, trimmed)
                        if (cachedPaths.isEmpty()) {
                            AdSupportUtils.showToast(activity, "图片保存失败")
                        } else {
                            activity.popupWindow?.addImages(cachedPaths)
                        }
                    }
                }
            }
            else -> {
                val data = (result as androidx.activity.result.ActivityResult).data
                val resultCode = result.resultCode
                val activity = delegate as Amvi1ScreenRecordRequestActivity
                // Recording starts only when the user granted permission and the projection Intent
                // came back, because the service receives both through the two extras.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Permission granted: hand the projection result to the recording service
                    val intent = Intent(activity, Amvi1ScreenRecordService::class.java)
                    intent.action = "com.cytatro.eysfz.record.START_RECORD"
                    intent.putExtra("extra_result_code", result.resultCode)
                    intent.putExtra("extra_result_data", data)
                    // ContextCompat uses startForegroundService on Android versions that require
                    // it, and there the started service must promote itself to the foreground.
                    ContextCompat.startForegroundService(activity, intent)
                } else {
                    // On refusal the service is still started, but with the panel action instead
                    // of the record action.
                    AdSupportUtils.showToast(activity, "已取消屏幕录制授权")
                    val intent = Intent(activity, Amvi1ScreenRecordService::class.java)
                    intent.action = "com.cytatro.eysfz.record.SHOW_PANEL"
                    activity.startService(intent)
                }
                // The request activity finishes in both branches, so it does not stay on screen
                // after the result is handled.
                activity.finish()
            }
        }
    }

    /**
     * Type 9 applies the status-bar insets through BaseActivity and any other type through
     * BaseFragment; either way the helper's returned insets are passed back.
     */
    override fun onApplyWindowInsets(view: android.view.View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        when (this.type) {
            9 -> return BaseActivity.applyStatusBarInsets(delegate as BaseActivity<*>, view, insets)
            else -> return BaseFragment.applyStatusBarInsets(delegate as BaseFragment<*>, view, insets)
        }
    }

    /** Type 1: the bottom picker's wheel moved; the picked row becomes its selection. */
    override fun onValueChange(picker: com.shawnlin.numberpicker.NumberPicker?, oldVal: Int, newVal: Int) {
        (delegate as app.popup.BottomPickerPopup).selectedPosition = newVal
    }

    /**
     * Forwards the key and bundle unchanged to the two-argument function held in delegate; the
     * generic parameter types are not checked at the cast, only that delegate is a Function2.
     */
    override fun onFragmentResult(requestKey: String, result: android.os.Bundle) {
        (delegate as Function2<Any?, Any?, Unit>).invoke(requestKey, result)
    }
}
