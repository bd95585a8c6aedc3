/*
 * Returns null as the content type for every index, after indexing items.
 */
package shared.debugWidget

internal class RemoteConfigTabItemContentType(private val items: List<RemoteValueData>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
