/*
 * Gives screen fragments the same setup as the activity base: onCreateView inflates the view
 * binding by reflection and keeps it only until onDestroyView, and onViewCreated runs the subclass
 * hooks in order, then watches the view model's loading and error streams and pads the optional
 * bar views. The view model is scoped to the host activity, so fragments of one activity that ask
 * for the same class share one instance. The helper methods commit add, replace, show, hide and
 * remove transactions on the parent fragment manager.
 */
package com.cyteno.lib_base.base

import app.collect.AdSupportUtils
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import app.binding.ViewBindingFactory
import dialog.LoadingDialog
import logging.Logger

/**
 * Fragment 基类
 *
 * 把不同页面【相同的通用逻辑】下沉到 BaseFragment，减少重复代码。
 *
 * BaseFragment 的职责：
 * - 生命周期统一管理（含 ViewBinding）
 * - Loading 状态统一处理
 * - Toast / Log 封装
 * - 当前类名（TAG）
 */

abstract class BaseFragment<VB : ViewBinding>( ) : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter throws
     * NullPointerException outside that span.
     */
    private var _binding: VB? = null
    /**
     * Renames the JVM getter to requireBinding, so it does not clash with the explicit
     * getBinding() below.
     */
    @get:JvmName("requireBinding")
    val binding get() = _binding!!

    /** The view binding, for callers that ask for it by its getter (Java screens and some Kotlin ones). */
    fun getBinding(): VB = binding
    var loadingDialog: LoadingDialog?
        get() = null
        set(value) {}
    val TAG: String = this.javaClass.simpleName
    /**
     * Shared with the host activity rather than per fragment, so the loading and error values seen
     * here can also come from elsewhere in that activity.
     */
    open val viewModel: BaseViewModel by activityViewModels()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val created : VB = try {
            // Calls the binding class's static inflate(inflater, container, false); false leaves
            // the root unattached, because the fragment manager adds the returned view itself.
            ViewBindingFactory.createBinding({ bindingClass: Class<VB> ->
                bindingClass.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                ).invoke(null, inflater, container, false) as VB
            }, this)
        } catch (e: Exception) {
            // Any failure, such as a missing inflate method or a failed cast, is logged and then
            // rethrown, so view creation fails loudly instead of returning a null view.
            e.printStackTrace()
            val message = "inflateBindingWithGeneric: $e"
            if (AdSupportUtils.isDebug) {
                Logger.tag("inflateBindingWithGeneric").e(null, message)
            }
            throw RuntimeException("ViewBinding inflate 失败: ${e.message}")
        }
        _binding = created
        return binding.root
    }
    /**
     * Null while the fragment is not attached to an activity.
     */
    fun getActivityContext(): Context? = activity
    fun removeFragment(fragment: Fragment) {
        parentFragmentManager.commit {
            remove(fragment)
        }
    }
    /**
     * The tag names both the fragment and its back-stack entry; commit runs later on the main
     * thread, not right away.
     */
    fun addFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean = true, tag: String? = null) {
        parentFragmentManager.commit {
            add(containerId, fragment, tag)
            if (addToBackStack) addToBackStack(tag)
        }
    }
    /**
     * Replace first removes the fragments already in that container.
     */
    fun replaceFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean = true, tag: String? = null) {
        parentFragmentManager.commit {
            replace(containerId, fragment, tag)
            if (addToBackStack) addToBackStack(tag)
        }
    }
    fun showFragment(fragment: Fragment) {
        parentFragmentManager.commit {
            show(fragment)
        }
    }
    fun hideFragment(fragment: Fragment) {
        parentFragmentManager.commit {
            hide(fragment)
        }
    }
    /**
     * Guards callbacks that can arrive after the fragment has left its activity.
     */
    fun isFragmentAttached(): Boolean = isAdded && activity != null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hooks run after the view exists, so they can read binding.
        initView()
        initData()
        setListeners()
        observeData()
        // The lifecycle owner is the view, so these observers go when the view is destroyed and
        // come again with the next one.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) showLoading() else hideLoading()
        }
        // An empty message is only logged; a non-empty one goes to showMessage, which takes no
        // context.
        viewModel.error.observe(viewLifecycleOwner) { msg ->
            val message = "onCreate: $msg"
            if (AdSupportUtils.isDebug) {
                Logger.tag(TAG).e(null, message)
            }
            if (msg!!.isNotEmpty()) {
                AdSupportUtils.showMessage(msg)
            }
        }
        outStatusBars()?.let { view ->
            // 正确使用 ViewCompat.setOnApplyWindowInsetsListener 并在回调中设置 padding
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsetsCompat ->
                val systemBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars())
                val message = "setOnApplyWindowInsetsListener: $systemBars "
                if (AdSupportUtils.isDebug) {
                    Logger.tag(TAG).d(message)
                }
                v.setPadding(systemBars.left, systemBars.top,systemBars.right, systemBars.bottom)
                windowInsetsCompat // 返回 Insets
            }
        }
        outNavigationBars()?.let { view ->
            // 正确使用 ViewCompat.setOnApplyWindowInsetsListener 并在回调中设置 padding
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsetsCompat ->
                val systemBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())

                v.setPadding(systemBars.left, systemBars.top,systemBars.right, systemBars.bottom)
                windowInsetsCompat // 返回 Insets
            }
        }
    }

    abstract fun initView()

    abstract fun initData()

    abstract fun setListeners()

    abstract fun observeData()

    abstract fun showLoading()

    fun hideLoading() {
    }

    fun showToast(message: String) {
        // requireContext throws IllegalStateException when the fragment is detached; calls from
        // async work should go through safeExecute.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    open fun outStatusBars(): View? {
        return null
    }

    open fun outNavigationBars(): View? {
        return null
    }

    /**
     * When the fragment is detached, the action is skipped without any signal.
     */
    fun safeExecute(action: () -> Unit) {
        if (isFragmentAttached()) {
            action()
        }
    }
    /**
     * The fragment can outlive its view, for example on the back stack, so the old hierarchy is
     * released here and the next onCreateView binds a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // 防止内存泄漏
    }
    override fun onDestroy() {
        super.onDestroy()
        val message = "Fragment onDestroy: $TAG"
        if (AdSupportUtils.isDebug) {
            Logger.tag(TAG).d(message)
        }
    }

    override fun onPause() {
        super.onPause()
        val message = "Fragment onPause: $TAG"
        if (AdSupportUtils.isDebug) {
            Logger.tag(TAG).d(message)
        }
    }

    override fun onResume() {
        super.onResume()
        val message = "Fragment onResume: $TAG"
        if (AdSupportUtils.isDebug) {
            Logger.tag(TAG).d(message)
        }
    }

    companion object {
        /** Pads [view] by the status bar, as the screens' [outStatusBars] views are; the insets are passed on. */
        @JvmStatic
        fun applyStatusBarInsets(owner: BaseFragment<*>, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Same padding as the outStatusBars listener in onViewCreated, but without the debug
            // log.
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
