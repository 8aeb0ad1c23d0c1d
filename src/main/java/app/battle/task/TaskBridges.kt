/*
 * Kotlin functions that give callers the names and shapes they expect. These are a function named
 * like the BattleActionTask class that narrows a plain Fragment, extension accessors for an
 * adapter's items and a fragment's default view-model factory, and a FunctionObserverAdapter
 * builder that takes a Kotlin function. None adds logic beyond a cast or a wrapper.
 */
package app.battle.task

import adapter.AccountItemAdapter
import androidx.fragment.app.Fragment
import com.cytatro.eysfz.amvi2.AmviHomeFragment

/** The confirmed delete of the row at [index] of the records tab, named as the item listener calls it. */
fun BattleActionTask(fragment: Fragment, adapter: AccountItemAdapter, index: Int): BattleActionTask =
    BattleActionTask(fragment as AmviHomeFragment, adapter, index)

/** The adapter's items, as the item listener reads them. */
fun AccountItemAdapter.getItems(): List<Any?> = items

/** The fragment's default view-model factory, as the factory lambda asks for it. */
fun Fragment.getDefaultViewModelProviderFactory(): androidx.lifecycle.ViewModelProvider.Factory = defaultViewModelProviderFactory

/** An observer over a Kotlin function, as the account list hands its callbacks over. */
fun FunctionObserverAdapter(type: Int, function: (Any?) -> Any?): FunctionObserverAdapter =
    FunctionObserverAdapter(type, object : kotlin.jvm.functions.Function1<Any?, Unit> {
        override fun invoke(value: Any?) {
            // The function's result is dropped, so the observer always sees Unit.
            function(value)
        }
    })
