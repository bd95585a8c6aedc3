package shared.viewsUi

/**
 * Listeners that are safe to add while the current ones are being called: a new listener waits
 * until applyDirtObservers(), which the owner calls before each round of calls.
 */
class ListenersHandler<T> {

    val listeners: List<T> get() = current.toList()

    private val current = mutableListOf<T>()
    private val added = mutableListOf<T>()

    fun addListener(listener: T) {
        added.add(listener)
    }

    fun applyDirtObservers() {
        current.addAll(added)
        added.clear()
    }

    fun removeAllListeners() {
        current.clear()
        added.clear()
    }
}
