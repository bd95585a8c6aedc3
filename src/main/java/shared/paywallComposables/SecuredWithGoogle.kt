/*
 * Draws one row with a 20 dp lock icon, an 8 dp gap and the secured_with_google string, all
 * vertically centred. The caller places it through modifier and colours it through color and tint.
 */
package shared.paywallComposables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.ponica.shared.R
import shared.compose.getSp

/**
 * tint defaults to whatever color resolves to, so passing only color recolours both icon and text,
 * while passing tint alone changes just the icon.
 */
@Composable
fun SecuredWithGoogle(
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    tint: Color = color
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // only the text is announced.
        Icon(
            painter = painterResource(R.drawable.ic_lock),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = tint
        )
        Spacer(modifier = Modifier.width(8.dp))
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The font size comes from a 17 dp value converted by getSp, not from a fixed sp
            // literal.
            Text(
                text = stringResource(R.string.secured_with_google),
                style = TextStyle(color = color, fontSize = 17.dp.getSp())
            )
        }
    }
}
