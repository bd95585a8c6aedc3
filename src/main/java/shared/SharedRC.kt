package shared

import shared.remoteconfig.values.RemoteString

/** The library's own remote values. */
object SharedRC {
    /** "no_ads" turns off the splash's ads. */
    val rcAdmobAdsType = RemoteString("admob_ads_type", "default")
}
