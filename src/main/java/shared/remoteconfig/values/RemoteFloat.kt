/*
 * Remote value holding a Float: text that toFloatOrNull rejects, such as "abc", is skipped for the
 * next source.
 */
package shared.remoteconfig.values

class RemoteFloat(key: String, default: Float) : RemoteValue<Float>(key, default) {
    override fun parse(text: String): Float? = text.toFloatOrNull()
}
