/*
 * Remote value holding a String: every text parses, so a set test value or fetched value always
 * wins over the default.
 */
package shared.remoteconfig.values

class RemoteString(key: String, default: String) : RemoteValue<String>(key, default) {
    override fun parse(text: String): String? = text
}
