package app.random

import threadlocal.RandomThreadLocal
import java.util.Random

class ThreadLocalRandomSource : RandomProvider() {
    val randomHolder = RandomThreadLocal(1)

    /**
     * Throws ClassCastException if the holder returns something other than a Random.
     */
    override fun getRandom(): Random {
        return randomHolder.get() as Random
    }
}
