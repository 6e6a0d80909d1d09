package span

/**
 * One piece of a spanned text. A color of -1 keeps the view's colour, a textSize (dp) of 0 keeps
 * its size; a clickable piece calls onClick with its text.
 */
class SpanItem(
    val color: Int,
    val text: String,
    val textSize: Int = 0,
    val clickable: Boolean = false,
    val onClick: ((String) -> Unit)? = null
)
