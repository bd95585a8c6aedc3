/*
 * Remote value holding an Int: text such as "1.5" or "abc" does not parse, so get() falls back.
 */
package shared.remoteconfig.values

class RemoteInt(key: String, default: Int) : RemoteValue<Int>(key, default) {
    override fun parse(text: String): Int? = text.toIntOrNull()
}
