package shared.translates

import java.util.Locale

object Locales {
    /** The language code of the device's locale, such as "en". */
    fun getCurrentLocale(): String = Locale.getDefault().language
}
