package shared.debugWidget

/**
 * What the debug widget's controls ask the view model for.
 */
internal sealed class DebugWidgetEvent {
    class RemoteValueChanged(val index: Int, val newValue: String?) : DebugWidgetEvent()
    class RemoteValueReset(val index: Int) : DebugWidgetEvent()
    class TabChanged(val tab: Int) : DebugWidgetEvent()
    object ShowOnboard : DebugWidgetEvent()
    object ShowPaywall : DebugWidgetEvent()
    object ShowRate : DebugWidgetEvent()
}
