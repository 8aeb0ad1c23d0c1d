package listeners

import ads.init.GroMoreInitializer

/** The events an ad listener can receive besides ConnectionHelper's own; each is ignored unless overridden. */
interface CallbackListener {
    fun onErrorReport(code: Int, message: String?) {}

    fun onTypeEleven() {}

    fun onCleared() {}

    fun onTypeElevenAlt() {}

    fun onTypeElevenBack() {}

    fun onIndexChanged(code: Int) {}

    fun onSelected(initializer: GroMoreInitializer) {}
}
