package locales

import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

/** A configuration's locales, as a LocaleList and as a list. */
class LocaleUtils(val list: LocaleList) {

    val locales: List<Locale>
        get() = List(list.size()) { list[it] }

    companion object {
        fun getLocales(configuration: Configuration) = LocaleUtils(configuration.locales)
    }
}
