/*
 * Base ViewModel that exposes loading, error and success state as LiveData and runs work in
 * viewModelScope. safeLaunch gives each coroutine a ViewModelExceptionHandler bound to this
 * instance, so anything the block does not catch ends in handleException, which clears loading and
 * posts the message to error. safeApiCall and safeApiCallWithLoading wrap safeLaunch and send a
 * null or failed result to onError when it is given, otherwise to that same handler. State is set
 * with setValue, so these methods must run on the main thread.
 */
package com.cyteno.lib_base.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytatro.eysfz.BuildConfig
import exceptions.NullResultException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import logging.LoggingConfig

/**
 * 基础ViewModel类，提供通用的异常处理和加载状态管理
 */
open class BaseViewModel : ViewModel() {
    
    /**
     * Holds the runtime subclass name, not BaseViewModel.
     */
    val TAG = this::class.java.simpleName
    
    // 异常处理器
    private val coroutineExceptionHandler = ViewModelExceptionHandler(this)

    // 全局加载状态
    private val _loading = MutableLiveData<Boolean>()
    /**
     * Stays null until showLoading or hideLoading first runs.
     */
    val loading: LiveData<Boolean> = _loading

    // 全局错误信息
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    // 全局成功信息
    private val _success = MutableLiveData<String>()
    val success: LiveData<String> = _success

    /**
     * 显示加载状态
     */
    fun showLoading() {
        _loading.value = true
    }

    /**
     * 隐藏加载状态
     */
    fun hideLoading() {
        _loading.value = false
    }

    /**
     * 显示错误信息
     */
    fun showError(message: String) {
        _error.value = message
    }

    /**
     * 显示成功信息
     */
    fun showSuccess(message: String) {
        _success.value = message
    }

    /**
     * 清除错误信息
     */
    fun clearError() {
        // Sets an empty string rather than null, so error observers receive "" and must treat it
        // as no message.
        _error.value = ""
    }

    /**
     * 清除成功信息
     */
    fun clearSuccess() {
        _success.value = ""
    }

    /**
     * 清除所有消息
     */
    fun clearMessages() {
        clearError()
        clearSuccess()
    }

    /**
     * 安全的协程启动方法
     */
    fun safeLaunch(
        showLoadingState: Boolean = false,
        block: suspend () -> Unit
    ) {
        // Only what escapes block reaches the handler, and finally runs first, so loading is
        // hidden before the error is shown.
        viewModelScope.launch(coroutineExceptionHandler) {
            try {
                if (showLoadingState) showLoading()
                block()
            } finally {
                if (showLoadingState) hideLoading()
            }
        }
    }

    /**
     * 带返回值的异步操作
     */
    fun <T> safeApiCall(
        apiCall: suspend () -> Any?,
        onSuccess: (T) -> Unit,
        onError: ((String) -> Unit)? = null
    ) {
        safeLaunch {
            try {
                val result = apiCall()
                if (result == null) {
                    throw NullResultException()
                }
                // T is erased, so this cast is not checked here; a wrong type fails where
                // onSuccess uses the value, still inside the try, and is handled like any other
                // exception.
                @Suppress("UNCHECKED_CAST")
                onSuccess(result as T)
            } catch (e: Exception) {
                // 有 onError 时交给调用方，否则交给统一的异常处理；取消照常传出
                if (e is CancellationException || onError == null) throw e
                // Example: apiCall returns null and onError is set, so NullResultException is
                // caught and onError gets its message, or "未知错误" if it has none. Exceptions thrown
                // by onSuccess also end up here.
                onError(e.message ?: "未知错误")
            }
        }
    }

    /**
     * 带加载状态的异步操作
     */
    fun <T> safeApiCallWithLoading(
        apiCall: suspend () -> Any?,
        onSuccess: (T) -> Unit,
        onError: ((String) -> Unit)? = null
    ) {
        // Same flow as safeApiCall, but loading stays true for the whole call and is reset in
        // finally.
        safeLaunch(true) {
            try {
                val result = apiCall()
                if (result == null) {
                    throw NullResultException()
                }
                @Suppress("UNCHECKED_CAST")
                onSuccess(result as T)
            } catch (e: Exception) {
                // 有 onError 时交给调用方，否则交给统一的异常处理；取消照常传出
                if (e is CancellationException || onError == null) throw e
                onError(e.message ?: "未知错误")
            }
        }
    }

    /**
     * 处理异常
     */
    fun handleException(throwable: Throwable) {
        // Sets loading to false even when the failing coroutine never showed it.
        hideLoading()
        
        // 忽略取消异常
        if (throwable is CancellationException) {
            return
        }
        
        // Every throwable maps to its own message, and a null message becomes "未知错误".
        val errorMessage = when (throwable) {
            else -> throwable.message ?: "未知错误"
        }
        
        showError(errorMessage)
    }

    /**
     * Made public so code outside the ViewModel can call it; it only logs, and only in debug
     * builds.
     */
    public override fun onCleared() {
        super.onCleared()
        if (BuildConfig.DEBUG) {
            LoggingConfig.log("ViewModel onCleared: ${this::class.java.simpleName}")
        }
    }
}
