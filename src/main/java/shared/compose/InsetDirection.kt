package shared.compose

/**
 * The system-bar side an [InsetSpacer] takes its size from.
 */
enum class InsetDirection { start, top, end, bottom }
