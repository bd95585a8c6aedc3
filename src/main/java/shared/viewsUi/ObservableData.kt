package shared.viewsUi

/** A value that tells its observers each time it is set. */
class ObservableData<T>(initial: T) {

    var value: T = initial
        private set

    private val observers = mutableListOf<(T) -> Unit>()

    fun set(newValue: T) {
        value = newValue
        observers.toList().forEach { it(newValue) }
    }

    /** Calls observer with the current value now, then with every new one. */
    fun lastAndObserve(observer: (T) -> Unit) {
        observers.add(observer)
        observer(value)
    }

    fun removeAllObservers() = observers.clear()
}
