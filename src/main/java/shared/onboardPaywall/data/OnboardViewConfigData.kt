package shared.onboardPaywall.data

/**
 * Null means unset: the views keep their layout's own text and colours.
 */
data class OnboardViewConfigData(
    val titles: List<String?>? = null,
    val subtitles: List<String?>? = null,
    val texts: List<String?>? = null,
    val buttonText: String? = null,
    val buttonAcceptText: String? = null,
    val buttonColor: Int? = null,
    val buttonTextColor: Int? = null,
    val buttonAnimate: Boolean = false,
    val buttonAnimateColor: Int? = null,
    val closeVisible: Boolean? = null,
    val closeCrossTransparency: Int? = null,
    val showTermsPage: Boolean? = null,
)
