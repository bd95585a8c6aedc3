/*
 * Turns a list index into a key by passing the index and its item to the given function.
 */
package shared.debugWidget

internal class RemoteConfigTabItemKey(private val key: (Int, RemoteValueData) -> Any, private val items: List<RemoteValueData>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items.get(index))
    }
}
