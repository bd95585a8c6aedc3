package shared.remoteconfig

interface RemoteConfigListener {
    /** After each fetch, successful or not. */
    fun onRemoteFetched(isSuccess: Boolean)
    fun onRemoteDestroyed()
}
