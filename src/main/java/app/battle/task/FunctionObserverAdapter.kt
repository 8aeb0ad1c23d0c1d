/*
 * Adapts a Function1 into a LiveData Observer, so each onChanged passes the emitted value straight
 * to the wrapped function. Equality and hashing follow the wrapped function, so two adapters
 * around the same function compare equal, and an observer-removal lookup can match a different
 * adapter instance. The type field only picks a branch: types 0 through 4 behave identically, and
 * any other value treats the function as an AccountSearchCallback.
 */
package app.battle.task

import account.callbacks.AccountSearchCallback
import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把 Function1 包装成 LiveData 的 Observer；相等和哈希都按被包装的函数计算。
 */
class FunctionObserverAdapter(
    val type:Int,
    val function: Function1<Any?, kotlin.Unit>
) : Observer<Any?>, FunctionAdapter {
    /**
     * Runs on each LiveData emission; the value may be null because the observer is typed Any?.
     */
    override fun onChanged(value:  Any?) {
        when(type){
            0->{function.invoke(value)}
            1->{function.invoke(value)}
            2->{function.invoke(value)}

            3->{function.invoke(value)}
            4->{function.invoke(value)}
            else->{(function as AccountSearchCallback).invoke(value)}
        }

    }

    override fun equals(other: Any?): kotlin.Boolean {
        when(type){
            // Any object that is both an Observer and a FunctionAdapter and whose delegate equals
            // this function counts as equal, whatever its own class or type.
            0->{return (other is Observer<*>) && (other is FunctionAdapter) && (function == other.getFunctionDelegate())}
            1->{return (other is Observer<*>) && (other is FunctionAdapter) && (function == other.getFunctionDelegate())}
            2->{return (other is Observer<*>) && (other is FunctionAdapter) && (function == other.getFunctionDelegate())}

            3->{return (other is Observer<*>) && (other is FunctionAdapter) && (function == other.getFunctionDelegate())}
            4->{return (other is Observer<*>) && (other is FunctionAdapter) && (function == other.getFunctionDelegate())}
            else->{return (other is Observer<*>) && (other is FunctionAdapter) && ((function as AccountSearchCallback) == other.getFunctionDelegate())}
        }

    }

    public override fun getFunctionDelegate():kotlin.Function<*>{
        when(type){
            0->{return (function as kotlin.Function<*>)}
            1->{return (function as kotlin.Function<*>)}
            2->{return (function as kotlin.Function<*>)}

            3->{return (function as kotlin.Function<*>)}
            4->{return (function as kotlin.Function<*>)}
            else->{return (function as AccountSearchCallback)}
        }

    }

    /**
     * Hashes the same function that equals compares, so equal adapters get equal hash codes.
     */
    public override fun hashCode():Int{
        when(type){
            0->{return function.hashCode()}
            1->{return function.hashCode()}
            2->{return function.hashCode()}

            3->{return function.hashCode()}
            4->{return function.hashCode()}
            else->{return (function as AccountSearchCallback).hashCode()}
        }

    }

}
