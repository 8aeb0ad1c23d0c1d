/*
 * Supplies the ViewModelProvider.Factory for a ViewModel lookup. It resolves the lazy owner and
 * uses that owner's default factory when the owner implements HasDefaultViewModelProviderFactory,
 * and otherwise uses the fragment's own default factory.
 */
package app.battle.task

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.cytatro.eysfz.amvi2.AmviHomeFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * 优先使用 owner 的默认 ViewModelProvider.Factory，没有时退回 fragment 的默认工厂。
 */
public class ViewModelFactoryLambda(
    val fragment: AmviHomeFragment,
    val owner: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Forces the lazy owner each time a factory is requested.
        val storeOwner = owner.value
        return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.getDefaultViewModelProviderFactory()
    }
}
