/*
 * Gives screen activities one shared setup: onCreate inflates the screen's view binding by
 * reflection, records the activity in a list of weak references, runs the subclass hooks in a
 * fixed order, then watches the view model's loading and error streams and pads the optional bar
 * views. onDestroy takes the activity back out of that list. The back key counts the live entries
 * in the same list to decide whether a second press is needed to leave. Subclasses supply the
 * hooks and may override outStatusBars and outNavigationBars to choose which views get padded.
 */
package com.cyteno.lib_base.base

import app.collect.AdSupportUtils
import activitystack.ActivityStack
import activitystack.ActivityStackManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import app.binding.ViewBindingFactory
import dialog.LoadingDialog
import java.lang.ref.WeakReference
import logging.Logger
import uithread.MainHandler

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Taken from the runtime class, so each subclass logs under its own simple name, not the base
     * class's.
     */
    val TAG: String = javaClass.simpleName
    /**
     * Set in initViewBinding during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    var loadingDialog: LoadingDialog?
        get() = null
        set(value) {}
    private var lastBackPressedTime: Long = 0L
    /**
     * Scoped to this activity; whatever instance this returns, overridden or not, is the one
     * onCreate observes for loading and error.
     */
    open val viewModel: BaseViewModel by viewModels()
    /**
     * In milliseconds: the two back presses must come less than this far apart.
     */
    private val doubleBackExitInterval = 2000L

    @Suppress("UNCHECKED_CAST")
    private fun initViewBinding() {
        val inflater = layoutInflater
        // The lambda gets the screen's binding class and calls its static inflate(LayoutInflater);
        // the receiver passed to invoke is null because the method is static.
        binding = ViewBindingFactory.createBinding({ bindingClass: Class<VB> ->
            bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
        }, this)
        // Content is set before any subclass hook runs, so initView can already reach the bound
        // views.
        setContentView(binding.root)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // With edge-to-edge drawing the content sits behind the system bars, which is why the
        // outStatusBars/outNavigationBars padding below exists.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        ActivityStackManager.instance.get()
        // A weak reference keeps this list from holding a finished activity in memory;
        // onBackPressed counts only entries whose referent is still alive.
        ActivityStack.activities.add(WeakReference(this))
        val addMessage = "添加Activity: " + javaClass.simpleName
        if (AdSupportUtils.isDebug) {
            Logger.d(addMessage)
        }
        // Order matters: binding first, then state restore, views, data, listeners and observers,
        // so each hook can rely on what the earlier ones set up.
        initViewBinding()
        savedInstanceState(savedInstanceState)
        initView()
        initData()
        setListeners()
        observeData()
        // Tied to this activity's lifecycle; true calls the subclass's showLoading, and false
        // calls hideLoading.
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) showLoading() else hideLoading()
        }
        viewModel.error.observe(this) { msg ->
            val message = "onCreate: $msg"
            if (AdSupportUtils.isDebug) {
                Logger.tag(TAG).e(null, message)
            }
            // An empty message is still logged in debug builds but shows no toast.
            if (msg!!.isNotEmpty()) {
                AdSupportUtils.showToast(this, msg)
            }
        }
        // The listener sets the view's padding to the status bar insets each time insets arrive,
        // replacing its earlier padding; the insets are returned unchanged, so children still get
        // them.
        outStatusBars()?.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsetsCompat ->
                val systemBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars())
                val message = "setOnApplyWindowInsetsListener: $systemBars "
                if (AdSupportUtils.isDebug) {
                    Logger.tag(TAG).d(message)
                }
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                windowInsetsCompat // 返回 Insets
            }
        }
        outNavigationBars()?.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsetsCompat ->
                val systemBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                windowInsetsCompat // 返回 Insets
            }
        }
    }

    open fun savedInstanceState(savedInstanceState: Bundle?) {
    }

    public override fun onStart() {
        super.onStart()
    }

    public override fun onResume() {
        super.onResume()
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Compares each referent with this, so only this activity's entries go; entries whose
        // referent is already cleared stay, and the live count skips them.
        ActivityStack.activities.removeAll { it.get() == this }
        val message = "移除Activity: " + javaClass.simpleName
        if (AdSupportUtils.isDebug) {
            Logger.d(message)
        }
    }

    override fun onBackPressed() {
        // 仅剩最后一个 Activity 时需连按两次返回才退出
        val liveCount = ActivityStack.activities.count { it.get() != null }
        if (liveCount <= 1) {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a press at 10000 ms stores the time and shows the toast; another at 11500
            // ms is 1500 < 2000, so super exits; one at 12500 ms instead stores the new time and
            // asks again.
            if (currentTimeMillis - lastBackPressedTime < doubleBackExitInterval) {
                super.onBackPressed()
                return
            }
            lastBackPressedTime = currentTimeMillis
            AdSupportUtils.showToast(this, "再按一次退出")
            return
        }
        // With more than one live activity, back only finishes this one and skips
        // super.onBackPressed.
        finish()
    }

    /**
     * 初始化 View
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 设置监听器
     */
    abstract fun setListeners()

    /**
     * 观察 ViewModel 数据
     */
    abstract fun observeData()

    /**
     * 显示加载中
     */
    abstract fun showLoading()

    fun hideLoading() {
    }

    /**
     * Toast 提示短消息
     */
    fun showToast(message: String) {
        // Posting to the main handler lets callers on any thread show a toast; the toast is built
        // on the main thread.
        MainHandler.handler.post {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Toast 提示长消息
     */
    fun showLongToast(message: String) {
        AdSupportUtils.showToast(this, message)
    }

    fun setResultAndFinish(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    fun setResultAndFinish(resultCode: Int, data: Intent) {
        setResult(resultCode, data)
        finish()
    }

    /**
     * 是否需要适配状态栏
     * null：不适配
     * View：适配指定View
     */
    open fun outStatusBars(): View? {
        return null
    }

    /**
     * 是否需要适配导航栏
     * null：不适配
     * View：适配指定View
     */
    open fun outNavigationBars(): View? {
        return null
    }

    /**
     * 动态设置状态栏文字颜色
     *
     * @param light true: 黑色文字（浅色背景）
     *              false: 白色文字（深色背景）
     */
    fun setStatusBarTextColor(light: Boolean) {
        // From API 30 the window's insets controller is used: the mask selects only the
        // light-status-bar flag, and the value either sets it or clears it. If the controller is
        // null, nothing changes.
        if (Build.VERSION.SDK_INT >= 30) {
            val insetsController = window.insetsController
            if (insetsController != null) {
                if (light) {
                    insetsController.setSystemBarsAppearance(APPEARANCE_LIGHT_STATUS_BARS, APPEARANCE_LIGHT_STATUS_BARS)
                    return
                }
                insetsController.setSystemBarsAppearance(0, APPEARANCE_LIGHT_STATUS_BARS)
            }
            return
        }
        // Older versions flip only the light-status-bar bit in systemUiVisibility and keep every
        // other bit as it was.
        val decorView = window.decorView
        val systemUiVisibility = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (light) {
            systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    companion object {
        /** Pads [view] by the status bar, as the screens' [outStatusBars] views are; the insets are passed on. */
        @JvmStatic
        fun applyStatusBarInsets(owner: BaseActivity<*>, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            return insets
        }

        /** Pads [view] by the navigation bar; the insets are passed on. */
        @JvmStatic
        fun applyNavigationBarInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            return insets
        }
    }
}
