package ui.dialog.message

import android.text.Html
import android.widget.TextView
import androidx.annotation.StringRes

import com.afollestad.materialdialogs.utils.MDUtil as DialogUtils

import com.afollestad.materialdialogs.MaterialDialog as AppDialog
import com.afollestad.materialdialogs.R.attr as DialogStyle

class DialogMessageHelper(
    private val dialog: AppDialog,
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


    fun setLineSpacing(multiplier: Float) = apply {
        lineSpacingSet = true
        messageTextView.setLineSpacing(0f, multiplier)
    }

    fun setMessage(@StringRes messageId: Int?, message: CharSequence?) {

        // Applies the themed spacing, falling back to 1.1, only when no caller has set spacing, so
        // an explicit setLineSpacing call is never overwritten.
        if (!lineSpacingSet)
            setLineSpacing(DialogUtils.resolveFloat(
                dialog.context,
                DialogStyle.md_line_spacing_body,
                1.1f
            ))

        val formatedMessage = formatText(message, htmlEnabled)
        // The explicit message wins; the resource id is consulted only when the message is null,
        // and both paths use the same HTML flag.
        val textContent = formatedMessage ?: DialogUtils.resolveString(dialog, messageId, null, htmlEnabled)

        messageTextView.text = textContent

    }
}
