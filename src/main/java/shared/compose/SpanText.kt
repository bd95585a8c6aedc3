/*
 * Renders text whose "[...]" segments are shown without brackets and drawn in spanStyle, or made
 * clickable with their order index. Bracket pairs are found first, then all brackets are stripped,
 * and each recorded range is shifted left by the brackets removed before it.
 */
package shared.compose

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString

@Composable
fun SpanText(
  modifier: Modifier = Modifier,
  text: String,
  maxLines: Int = Int.MAX_VALUE,
  style: TextStyle = TextStyle.Default,
  spanStyle: SpanStyle = SpanStyle(Color.Blue),
  size: TextAutoSize? = null,
  onClick: ((Int) -> Unit)? = null,
) {
  // Rebuilt only when text, onClick, style or spanStyle change; maxLines and size are passed
  // straight to BasicText.
  val annotatedString = remember(text, onClick, style, spanStyle) {
    buildAnnotatedString {
      val spanList = mutableListOf<Pair<IntRange, Int>>()
      val notFound = -1
      var startIndex = 0
      var i = 0
      while (true) {
        // Each "[" pairs with the next "]" after it. An unmatched "[" stops the scan, so brackets
        // after it are removed but left unstyled.
        startIndex = text.indexOf("[", startIndex)
        if (startIndex == notFound) break
        val last = text.indexOf("]", startIndex)
        if (last == notFound) break
        spanList.add(IntRange(startIndex, last) to i++)
        startIndex = last + 1
      }
      // Strips every bracket character, paired or not.
      val newText = text.replace("[", "").replace("]", "")
      append(newText)
      var acc = 0
      for ((range, idx) in spanList) {
        // Example "a [bc] d[e]": span 2..5 with acc 0 gives 2 until 4, which is "bc". Span 8..10
        // with acc 2 gives 6 until 7, which is "e" in "a bc de".
        val first = range.first - acc
        val end = range.last - acc - 1
        if (onClick != null) {
          addLink(
            LinkAnnotation.Clickable(
              "URL",
              TextLinkStyles(spanStyle)
            ) { onClick.invoke(idx) },
            first,
            end
          )
        } else {
          addStyle(spanStyle, first, end)
        }
        // Each earlier span removed two characters, its "[" and its "]".
        acc += 2
      }
      // Applies style's font size over the whole text as a span.
      addStyle(SpanStyle(fontSize = style.fontSize), 0, newText.length)
    }
  }
  BasicText(
    text = annotatedString,
    modifier = modifier,
    style = style,
    maxLines = maxLines,
    autoSize = size
  )
}
