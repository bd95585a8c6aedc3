/*
 * Remote value holding a Boolean: "true" or "false" in any letter case parses, and any other text
 * falls back to the next source.
 */
package shared.remoteconfig.values

class RemoteBoolean(key: String, default: Boolean) : RemoteValue<Boolean>(key, default) {
    override fun parse(text: String): Boolean? = text.lowercase().toBooleanStrictOrNull()
}
