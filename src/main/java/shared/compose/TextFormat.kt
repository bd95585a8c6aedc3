/*
 * Builds direction-aware number and text labels, reading the current layout direction on each call
 * to decide where signs and affixes go.
 */
package shared.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun <T : Number> formatDelta(delta: T, prefix: String = "", postfix: String = "", reversed: Boolean = false): String {
    return when {
        // Zero counts as non-negative, so a delta of 0 renders as "+0" in LTR with empty affixes.
        delta.toDouble() >= 0.0 -> {
            when (LocalLayoutDirection.current== LayoutDirection.Rtl) {
                // In RTL the sign trails unless reversed; delta 5 with postfix "%" gives "%5+".
                true -> if (reversed) "+$prefix$postfix$delta" else "$prefix$postfix$delta+"
                false -> if (reversed) "$delta$postfix$prefix+" else "+$delta$postfix$prefix"
            }
        }
        else -> {
            when (LocalLayoutDirection.current == LayoutDirection.Rtl) {
                // The minus is stripped from the string form and then placed by the same rules as
                // the plus sign.
                true -> if (reversed) "-$prefix$postfix${
                    delta.toString().replace(
                        "-",
                        ""
                    )
                }" else "$prefix$postfix${delta.toString().replace("-", "")}-"
                false -> if (reversed) "${
                    delta.toString().replace(
                        "-",
                        ""
                    )
                }$postfix$prefix-" else "-${
                    delta.toString().replace(
                        "-",
                        ""
                    )
                }$postfix$prefix"
            }
        }
    }
}

@Composable
fun prefixPostfix(text: String, prefixRtl: String = "", prefix: String = "", postfixRtl: String = "", postfix: String = ""):String{

    return when (LocalLayoutDirection.current) {
        // Both directions use all four affixes in mirrored order: for text "5" with prefix "a" and
        // postfixRtl "b", RTL gives "a5b" and LTR gives "b5a".
        LayoutDirection.Rtl -> "$prefix$postfix$text$postfixRtl$prefixRtl"
        else -> "$prefixRtl$postfixRtl$text$postfix$prefix"
    }
}

@Composable
fun prefixPostfix(number: Number, prefixRtl: String = "", prefix: String = "", postfixRtl: String = "", postfix: String = ""):String{

    return prefixPostfix(text = number.toString(), prefixRtl = prefixRtl, prefix = prefix, postfixRtl = postfixRtl, postfix = postfix)
}
