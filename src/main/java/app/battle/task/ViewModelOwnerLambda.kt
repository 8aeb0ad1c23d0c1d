/*
 * Produces the owner or the store for a ViewModel lookup, depending on type. Type 0 returns the
 * fragment, 1 calls another ViewModelOwnerLambda and casts its result to ViewModelStoreOwner, and
 * any other type returns the ViewModelStore of a lazy owner.
 */
package app.battle.task

import androidx.lifecycle.ViewModelStoreOwner
import com.cytatro.eysfz.amvi2.AmviHomeFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * viewModels() 用到的提供者：0 返回 fragment 本身，1 取另一提供者给出的 owner，其余取 owner 的 ViewModelStore。
 */
public class ViewModelOwnerLambda(
    val type: Int,
    val source: Any,
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke():  Any {
        when(type){
            0->{return (source as AmviHomeFragment)}
            1->{return ((source as ViewModelOwnerLambda).invoke() as ViewModelStoreOwner)}
            else->{return ((source as Lazy<ViewModelStoreOwner>)).value.viewModelStore}
        }

    }

}
