package creation

/** Makes the instances a reader fills in. */
interface ContentSource {
    fun createInstance(): Any
}
