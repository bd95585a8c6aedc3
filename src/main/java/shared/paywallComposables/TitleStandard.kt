/*
 * Shows the paywall title string, uppercased and bold, centred in a Box and limited to two lines,
 * with its span parts coloured by spanColor.
 */
package shared.paywallComposables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import com.ponica.shared.R
import shared.compose.SpanText

/**
 * autoSize has no default, so each caller picks the font-size range; spanColor falls back to
 * color, so spans look like the rest of the text unless it is set.
 */
@Composable
fun TitleStandard(
    modifier: Modifier = Modifier,
    autoSize: TextAutoSize,
    color: Color,
    spanColor: Color = color
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        val maxLines = 2

        SpanText(
            modifier = Modifier
                .wrapContentHeight(),
            text = stringResource(R.string.paywall_title3_2_span).uppercase(),
            maxLines = maxLines,
            style = TextStyle(
                color = color,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineBreak = LineBreak.Heading
            ),
            spanStyle = SpanStyle(
                color = spanColor
            ),
            size = autoSize
        )
    }
}
