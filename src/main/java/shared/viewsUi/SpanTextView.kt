package shared.viewsUi

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.R

/**
 * Text whose parts in square brackets are spans: "Read our [Privacy Policy] and [Terms]" shows
 * without the brackets, with both parts in the span colour. A tap on a span reports its index in
 * the text (0, 1, ...) to the link click action.
 */
class SpanTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var spanColor = Color.BLUE
    private var spanText: String? = null
    private var onLinkClickAction: ((Int) -> Unit)? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SpanTextView)
        spanColor = a.getColor(R.styleable.SpanTextView_stv_spanColor, spanColor)
        a.recycle()
        if (text.contains('[')) setSpanText(text.toString())
    }

    fun setSpanText(text: String) {
        spanText = text
        updateSpans()
    }

    fun setSpanColor(color: Int) {
        spanColor = color
    }

    /** Sets the text again from the last span text, with the current span colour. */
    fun updateSpans() {
        val raw = spanText ?: return
        val ranges = mutableListOf<IntRange>()
        val plain = StringBuilder()
        var i = 0
        while (i < raw.length) {
            val start = raw.indexOf('[', i)
            val end = if (start < 0) -1 else raw.indexOf(']', start)
            if (end < 0) { plain.append(raw, i, raw.length); break }
            plain.append(raw, i, start)
            val spanStart = plain.length
            plain.append(raw, start + 1, end)
            ranges.add(spanStart until plain.length)
            i = end + 1
        }
        val spannable = SpannableString(plain)
        ranges.forEachIndexed { index, range ->
            spannable.setSpan(LinkSpan(index), range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = spannable
    }

    /** Taps on spans call action with the span's index. The view then takes taps itself. */
    fun setOnLinkClickAction(action: (Int) -> Unit) {
        onLinkClickAction = action
        movementMethod = LinkMovementMethod.getInstance()
    }

    private inner class LinkSpan(val index: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            onLinkClickAction?.invoke(index)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = spanColor
        }
    }
}
