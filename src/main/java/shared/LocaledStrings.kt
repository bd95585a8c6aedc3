package shared

import org.json.JSONException
import org.json.JSONObject

/** Texts by language, from JSON of the form {"en": {"title": "…", …}, "de": {…}}. */
class LocaledStrings(private val strings: Map<String, Map<String, String>>) {

    /** The text of [key] for [locale] (a language code as Locales.getCurrentLocale() gives), or null. */
    fun getString(key: String, locale: String): String? = strings[locale]?.get(key)

    companion object {
        /** Null when [json] is not such an object (an empty remote value, for one). */
        fun fromJson(json: String): LocaledStrings? = try {
            val root = JSONObject(json)
            LocaledStrings(root.keys().asSequence().associateWith { locale ->
                val texts = root.getJSONObject(locale)
                texts.keys().asSequence().associateWith { texts.getString(it) }
            })
        } catch (e: JSONException) {
            null
        }
    }
}
