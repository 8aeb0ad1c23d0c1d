/*
 * Opens a full-screen WebView page for the title and URL passed in the intent. initData builds
 * everything by hand: an agent with its creator, a container layout holding the WebView, an error
 * stub and a top progress line, an error controller, two handles around the same WebView and a
 * bridge object in the agent's javaObjects map. It then loads the URL with a header map looked up
 * by origin and stores the agent in agentWeb. The lifecycle callbacks and back handling reach the
 * WebView only through agentWeb, so each does nothing when setup never finished.
 */
package com.cyteno.lib_base.ad.activity

import anim.IndicatorUpdateListener
import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import com.cytatro.eysfz.R
import com.cyteno.lib_base.base.BaseActivity
import com.cyteno.lib_base.databinding.ActivityWebViewBinding
import indicator.IndicatorController
import navigation.BackHandler
import app.regex.PasswordHashUtils
import settings.DefaultSettingsHandler
import web.AppWebView
import web.ErrorViewController
import web.FullscreenVideoHandler
import web.IndicatorAnimatorListener
import web.JsBridge
import web.ProgressIndicatorView
import web.WebAgent
import web.WebContainerLayout
import web.WebCreator
import web.WebLog
import web.WebReadyStep
import web.WebViewHandle
import java.lang.ref.WeakReference

/**
 * WebView page that loads the URL passed in the intent.
 */
class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    /**
     * Assigned only at the end of initData and cleared in onDestroy; every other callback checks
     * it for null first.
     */
    var agentWeb: WebAgent? = null

    override fun showLoading() = Unit

    override fun outNavigationBars(): View = binding.root

    override fun initView() = Unit

    override fun observeData() = Unit

    override fun initData() {
        // Missing extras become empty strings, so the null cases below reduce to empty-string
        // cases.
        val title = intent.getStringExtra("extra_page_title").orEmpty()
        val url = intent.getStringExtra("extra_page_url").orEmpty()

        val header = binding.header
        header.titleText.text = title
        header.returnImage.setColorFilter(Color.BLACK)

        // A URL that this check rejects closes the page before any view is built, leaving agentWeb
        // null.
        if (PasswordHashUtils.isInvalid(url)) {
            finish()
            return
        }

        val container = binding.webContainer
        val layoutParams = ViewGroup.LayoutParams(-1, -1)

        // Agent holding the WebView and its helpers
        val agent = WebAgent()
        // This map later receives the bridge under the "agentWeb" key.
        val javaObjects = ArrayMap<String, Any>()
        agent.javaObjects = javaObjects
        agent.defaultClient = null
        agent.webViewClient = null
        agent.videoHandlerSource = null
        agent.webClientEnabled = true
        agent.chromeClientEnabled = true
        agent.indicatorColor = -1
        agent.webLayout = null
        agent.activity = this
        agent.parentLayout = container
        agent.backHandler = null
        val webCreator = WebCreator()
        webCreator.webParentLayout = null
        // Type 1 marks a WebView built here; it becomes 3 below only if a WebView had been
        // supplied beforehand.
        webCreator.webViewType = 1
        webCreator.activity = this
        webCreator.container = container
        webCreator.showIndicator = true
        webCreator.webView = null
        agent.webCreator = webCreator
        agent.indicatorController = null
        agent.chromeClient = null
        agent.loadMode = 1

        // Parent layout that hosts the WebView, the error stub and the progress line
        val context = webCreator.activity
        // The container is created before the null check below, so the check only guards the code
        // that follows it.
        val parentLayout = WebContainerLayout(context, null, -1)
        parentLayout.errorController = null
        parentLayout.reloadViewId = -1
        parentLayout.customErrorView = null
        if (context == null) {
            throw IllegalArgumentException("WebParentLayout context must be activity or activity sub class .")
        }
        parentLayout.errorLayoutRes = R.layout.agentweb_error_page
        val logTag = WebLog.TAG
        parentLayout.id = R.id.web_parent_layout_id
        parentLayout.setBackgroundColor(-1)
        var webView = webCreator.webView
        // webCreator.webView was set to null above, so in this flow the else branch creates a new
        // AppWebView.
        if (webView != null) {
            webCreator.webViewType = 3
        } else {
            val activity = webCreator.activity
            webView = AppWebView(activity)
            webCreator.webViewType = 1
        }
        webCreator.webView = webView
        parentLayout.addView(webView, FrameLayout.LayoutParams(-1, -1))
        val createdWebView = webCreator.webView
        // The parent keeps its own reference to the WebView, set only if it does not already have
        // one.
        if (parentLayout.webView == null) {
            parentLayout.webView = createdWebView
        }
        // The stub is added after the WebView and the indicator after the stub, so in this
        // FrameLayout the progress line is drawn above the page.
        val errorStub: View = ViewStub(context)
        errorStub.id = R.id.mainframe_error_viewsub_id
        parentLayout.addView(errorStub, FrameLayout.LayoutParams(-1, -1))
        if (webCreator.showIndicator) {
            val indicator = ProgressIndicatorView(context, null, 0)
            indicator.targetWidth = 0
            // Animation timings are kept in milliseconds.
            indicator.maxDuration = 8000
            indicator.finishDuration = 450
            indicator.endDuration = 600
            indicator.indicatorStatus = 0
            indicator.progress = 0.0f
            indicator.lineHeight = 3
            indicator.updateListener = IndicatorUpdateListener(1, indicator)
            indicator.animatorListener = IndicatorAnimatorListener(0, indicator)
            indicator.paint = Paint()
            indicator.color = Color.parseColor("#1aad19")
            indicator.paint.isAntiAlias = true
            indicator.paint.color = indicator.color
            indicator.paint.isDither = true
            indicator.paint.strokeCap = Paint.Cap.SQUARE
            // The line spans the whole screen width in pixels.
            indicator.targetWidth = context.resources.displayMetrics.widthPixels
            // Converts 3 dp to pixels with rounding: at density 2.75, 3 × 2.75 + 0.5 = 8.75,
            // truncated to 8 px.
            indicator.lineHeight = (3.0f * context.resources.displayMetrics.density + 0.5f).toInt()
            val indicatorHeight = indicator.lineHeight
            val indicatorParams = FrameLayout.LayoutParams(-1, indicatorHeight)
            // 48 is Gravity.TOP, so the line sits along the top edge of the container.
            indicatorParams.gravity = 48
            webCreator.indicator = indicator
            parentLayout.addView(indicator, indicatorParams)
            // It stays hidden until a page load starts it below.
            indicator.visibility = View.GONE
        }
        webCreator.webParentLayout = parentLayout
        container.addView(parentLayout, layoutParams)

        // This handle is used only to load the first URL; a second handle around the same WebView
        // is kept on the agent for lifecycle calls.
        val urlLoader = WebViewHandle()
        urlLoader.webView = webCreator.webView
        val headersByOrigin: MutableMap<String, MutableMap<String, String>> = ArrayMap()
        val mainLooper = Looper.getMainLooper()
        Handler(mainLooper)
        val createdParent = webCreator.webParentLayout
        if (createdParent is WebContainerLayout) {
            val errorController = ErrorViewController()
            createdParent.errorController = errorController
            val parentActivity = createdParent.context as Activity
            // The initialized flag makes setup run once per controller even if this block were
            // reached twice.
            synchronized(errorController) {
                if (!errorController.initialized) {
                    errorController.initialized = true
                    errorController.setup(createdParent, parentActivity)
                }
            }
            createdParent.reloadViewId = -1
            createdParent.errorLayoutRes = R.layout.agentweb_error_page
            createdParent.setErrorView(null)
        }
        val webLifeCycle = WebViewHandle()
        webLifeCycle.webView = webCreator.webView
        agent.webLifeCycle = webLifeCycle
        agent.webClientEnabled = true
        agent.chromeClientEnabled = true
        val jsBridge = JsBridge()
        jsBridge.agentRef = null
        jsBridge.activityRef = null
        // Weak references keep the bridge from holding the agent or the activity alive after the
        // page is closed.
        jsBridge.agentRef = WeakReference(agent)
        jsBridge.activityRef = WeakReference(this)
        javaObjects["agentWeb"] = jsBridge
        // defaultClient was set to null earlier, so here the settings handler is always installed.
        if (agent.defaultClient == null) {
            agent.defaultClient = DefaultSettingsHandler(1)
        }
        val readyStep = WebReadyStep()
        readyStep.isReady = false
        readyStep.agent = agent
        // A second prepare is tried only when the first one leaves isReady false; there are no
        // further retries.
        readyStep.prepare()
        if (!readyStep.isReady) {
            readyStep.prepare()
        }

        // Headers are kept per scheme://authority of the URL
        var origin = ""
        // An empty URL leaves the origin empty; a URL without a scheme or authority also falls
        // through to the empty origin.
        if (TextUtils.isEmpty(url)) {
            origin = url
        } else {
            val uri = try {
                Uri.parse(url)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            if (uri != null && !TextUtils.isEmpty(uri.scheme) && !TextUtils.isEmpty(uri.authority)) {
                origin = uri.scheme + "://" + uri.authority
            }
        }
        val headers: MutableMap<String, String>
        // The map is new on every initData, so this branch always creates an empty header map for
        // the origin.
        if (headersByOrigin[origin] == null) {
            headers = ArrayMap()
            headersByOrigin[origin] = headers
        } else {
            headers = headersByOrigin.getValue(origin)
        }
        urlLoader.loadUrl(url, headers)
        // The progress line starts only for a non-empty URL and only when an indicator controller
        // was attached to the agent during setup.
        if (!TextUtils.isEmpty(url)) {
            val indicatorController: IndicatorController? = agent.indicatorController
            if (indicatorController != null) {
                val indicator = indicatorController.indicatorView as ProgressIndicatorView?
                if (indicator != null && indicator.visibility == View.GONE) {
                    indicator.visibility = View.VISIBLE
                    indicator.progress = 0.0f
                    indicator.startProgress(false)
                }
            }
        }
        // Stored last, so the lifecycle and back handlers only act once setup has finished.
        agentWeb = agent
    }

    override fun setListeners() {
        binding.header.returnImage.setOnClickListener { onBackPressed() }
    }

    override fun onPause() {
        val agent = agentWeb
        if (agent != null) {
            val webLifeCycle = agent.webLifeCycle
            if (webLifeCycle != null) {
                val webView = webLifeCycle.webView
                if (webView != null) {
                    // pauseTimers pauses JavaScript timers for every WebView in the process, not
                    // just this one; onResume and onDestroy resume them.
                    webView.onPause()
                    webView.pauseTimers()
                }
            }
        }
        super.onPause()
    }

    override fun onResume() {
        val agent = agentWeb
        if (agent != null) {
            val webLifeCycle = agent.webLifeCycle
            if (webLifeCycle != null) {
                val webView = webLifeCycle.webView
                if (webView != null) {
                    // Resumes this WebView and the process-wide timers paused in onPause.
                    webView.onResume()
                    webView.resumeTimers()
                }
            }
        }
        super.onResume()
    }

    override fun onBackPressed() {
        val agent = agentWeb
        if (agent != null) {
            // The back handler is built on the first back press and reused after that.
            if (agent.backHandler == null) {
                val webView = agent.webCreator.webView
                var videoHandler = agent.videoHandler
                if (videoHandler == null) {
                    val source = agent.videoHandlerSource
                    // The source is used only if it is a FullscreenVideoHandler; any other value
                    // leaves no video handler.
                    if (source is FullscreenVideoHandler) {
                        agent.videoHandler = source
                        videoHandler = source
                    } else {
                        videoHandler = null
                    }
                }
                // Back presses are handled in order: leave fullscreen video, then go back in page
                // history, then fall through to the default behaviour.
                val newHandler = BackHandler(3)
                newHandler.webView = webView
                newHandler.videoHandler = videoHandler
                agent.backHandler = newHandler
            }
            val backHandler = agent.backHandler
            // A fullscreen video is closed first, then the page history is used
            val videoHandler = backHandler.videoHandler as FullscreenVideoHandler?
            if (videoHandler != null && videoHandler.customView != null) {
                videoHandler.exitFullscreen()
                return
            }
            val webView = backHandler.webView as WebView?
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        val agent = agentWeb
        if (agent != null) {
            val webLifeCycle = agent.webLifeCycle
            if (webLifeCycle != null) {
                val webView = webLifeCycle.webView
                if (webView != null) {
                    // Timers are resumed first because onPause paused them process-wide, and
                    // otherwise other WebViews would stay paused after this page is gone.
                    webView.resumeTimers()
                }
                // Teardown runs only on the main thread; on any other thread the WebView is left
                // in place.
                if (webView != null && Looper.myLooper() == Looper.getMainLooper()) {
                    // Loading a blank page and stopping before destroy halts the current page's
                    // scripts and media.
                    webView.loadUrl("about:blank")
                    webView.stopLoading()
                    if (webView.handler != null) {
                        webView.handler.removeCallbacksAndMessages(null)
                    }
                    webView.removeAllViews()
                    val parent = webView.parent as ViewGroup?
                    if (parent != null) {
                        // The WebView is detached from its parent before destroy so no layout
                        // keeps a reference to it.
                        parent.removeView(webView)
                    }
                    webView.setWebChromeClient(null)
                    webView.setWebViewClient(null)
                    webView.tag = null
                    webView.clearHistory()
                    webView.destroy()
                }
            }
        }
        // Cleared so callbacks arriving after destruction skip the destroyed WebView.
        agentWeb = null
        super.onDestroy()
    }
}
