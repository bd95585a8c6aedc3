/*
 * Renders the paywall small print as centred span text and hands span clicks back to the caller
 * through onSpanClicked.
 */
package shared.paywallComposables

import androidx.annotation.StringRes
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.ponica.shared.R
import shared.compose.SpanText

/**
 * With the default autoSize, the font size steps between 1 sp and 15 sp in 1 sp increments, and
 * the text is held to maxLines, which is two unless overridden.
 */
@Composable
fun TermsText(
    modifier: Modifier = Modifier,
    color: Color,
    spanColor: Color = color,
    @StringRes textRes: Int = R.string.paywall_smalltext,
    autoSize: TextAutoSize = TextAutoSize.StepBased(1.sp, 15.sp, 1.sp),
    maxLines: Int = 2,
    onSpanClicked: (spanID: Int) -> Unit
) {
    // The base style sets no font size, so sizing comes only from size; spanColor styles the span
    // parts and defaults to the body colour.
    SpanText(
        modifier = modifier,
        text = stringResource(textRes),
        maxLines = maxLines,
        style = TextStyle(
            color = color,
            textAlign = TextAlign.Center,
            lineBreak = LineBreak.Heading
        ),
        spanStyle = SpanStyle(
            color = spanColor
        ),
        size = autoSize,
        onClick = onSpanClicked
    )
}
