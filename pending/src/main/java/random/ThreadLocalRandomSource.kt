package random

import app.random.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random source backed by the current thread's [ThreadLocalRandom].
 */
internal class ThreadLocalRandomSource : RandomProvider() {
    /**
     * Each call returns the calling thread's instance, which must stay on that thread.
     */
    override fun newRandom(): Random = ThreadLocalRandom.current()
}
