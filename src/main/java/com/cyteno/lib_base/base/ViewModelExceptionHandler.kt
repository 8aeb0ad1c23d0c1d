/*
 * Coroutine exception handler that logs uncaught coroutine failures in debug builds and passes
 * each one to the owning BaseViewModel's handleException. Because it is registered under the
 * CoroutineExceptionHandler key, it replaces any other handler in the same context.
 */
package com.cyteno.lib_base.base

import com.cytatro.eysfz.BuildConfig
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.LoggingConfig

/**
 * ViewModel异常处理器
 */
class ViewModelExceptionHandler(
    private val viewModel: BaseViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (BuildConfig.DEBUG) {
            LoggingConfig.logError(exception, "ViewModel异常: ${exception.message}")
        }
        
        viewModel.handleException(exception)
    }
}
