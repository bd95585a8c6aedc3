package shared.remoteconfig.values

import shared.remoteconfig.RemoteConfig

/** A remote config value under [key]; registers itself in [RemoteConfig.values]. */
abstract class RemoteValue<T : Any>(val key: String, val default: T) {

    private var onChanged: ((T) -> Unit)? = null

    init {
        RemoteConfig.values.add(this)
    }

    /** The value of [text], or null when it does not parse as this type. */
    protected abstract fun parse(text: String): T?

    fun get(): T = testValueString?.let { parse(it) }
        ?: RemoteConfig.getRemoteString(key)?.let { parse(it) }
        ?: default

    val testValueString: String? get() = RemoteConfig.testValues[key]

    /**
     * Sets the one callback (replacing an earlier one) that gets the value after each fetch and
     * each change of the test value.
     */
    fun onValueChanged(onChanged: (T) -> Unit) {
        this.onChanged = onChanged
    }

    internal fun notifyChanged() {
        onChanged?.invoke(get())
    }

    /**
     * Overrides the value for every value with this key; null, or a text that does not parse,
     * removes the test value. Returns whether a test value is now set.
     */
    fun trySetTestValueString(text: String?): Boolean {
        val isSet = text != null && parse(text) != null
        if (isSet) RemoteConfig.testValues[key] = text!! else RemoteConfig.testValues.remove(key)
        RemoteConfig.values.filter { it.key == key }.forEach { it.notifyChanged() }
        return isSet
    }
}
