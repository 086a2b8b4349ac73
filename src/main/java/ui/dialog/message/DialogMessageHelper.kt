/*
 * Sets the message text on a MaterialDialog's TextView. Unless setLineSpacing was already called,
 * setMessage first applies the theme's body line spacing, with 1.1 as the fallback. The text then
 * comes from the message string or from a string resource.
 */
package ui.dialog.message

import android.text.Html
import android.widget.TextView
import androidx.annotation.StringRes

import com.afollestad.materialdialogs.utils.MDUtil

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R

class DialogMessageHelper(
    private val dialog: MaterialDialog,
    private val messageTextView: TextView
) {
    private var lineSpacingSet = false
    private var htmlEnabled = false

    private fun formatText(text: CharSequence?, html: Boolean): CharSequence? {
        return when {
            text == null -> null
            html -> Html.fromHtml(text.toString())
            else -> text
        }
    }


    /**
     * The extra spacing is 0f, so only the multiplier scales line height.
     */
    fun setLineSpacing(multiplier: Float) = apply {
        lineSpacingSet = true
        messageTextView.setLineSpacing(0f, multiplier)
    }

    fun setMessage(@StringRes messageId: Int?, message: CharSequence?) {

        if (!lineSpacingSet)
            setLineSpacing(MDUtil.resolveFloat(
                dialog.context,
                R.attr.md_line_spacing_body,
                1.1f
            ))

        val formattedMessage = formatText(message, htmlEnabled)
        // A non-null message wins, and messageId is resolved only when message is null.
        val textContent = formattedMessage ?: MDUtil.resolveString(dialog, messageId, null, htmlEnabled)

        messageTextView.text = textContent

    }
}
