/*
 * Supplies the CreationExtras used when a ViewModel is created, resolving the lazy owner on each
 * call; an owner that does not implement HasDefaultViewModelProviderFactory gets
 * CreationExtras.Empty.
 */
package app.battle.task

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * 取 owner 的默认 CreationExtras，owner 不提供时使用 CreationExtras.Empty。
 */
public class CreationExtrasLambda(
    val source: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras{
        // Reading value forces the lazy owner at this point.
        val owner = source.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

}
