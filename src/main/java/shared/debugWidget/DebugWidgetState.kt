package shared.debugWidget

/**
 * The remote values in the list, and the shown tab: 0 the remote values, 1 the show buttons.
 */
internal data class DebugWidgetState(
    val values: List<RemoteValueData> = emptyList(),
    val tab: Int = 0,
)

/**
 * One remote value: its key, the value it has without a test value, and the test value if one is set.
 */
internal data class RemoteValueData(
    val key: String,
    val value: String,
    val isTestValueSet: Boolean,
    val testValue: String?,
)
