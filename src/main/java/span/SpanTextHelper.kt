package span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

object SpanTextHelper {
    @JvmStatic
    fun setSpanText(textView: TextView, items: List<SpanItem>) {
        val builder = SpannableStringBuilder()
        for (item in items) {
            val start = builder.length
            builder.append(item.text)
            val end = builder.length
            // Set before the colour span: a later span's colour wins over the link colour.
            if (item.clickable) {
                builder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        item.onClick?.invoke(item.text)
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (item.color != -1) {
                builder.setSpan(ForegroundColorSpan(item.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (item.textSize != 0) {
                builder.setSpan(AbsoluteSizeSpan(item.textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (items.any { it.clickable }) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        textView.text = builder
    }
}
