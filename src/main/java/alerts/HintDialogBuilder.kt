/*
 * Collects a hint dialog's message, button text and listener in params, then builds an AlertDialog
 * from them. Each setter returns the builder so calls chain, and create reads params when it is
 * called, so it must come after the setters.
 */
package alerts

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** Builds a hint dialog: an icon, a text and one button. */
class HintDialogBuilder(private val context: Context) {

    /**
     * Public so that fields with no setter, such as icon, can be set directly before create.
     */
    val params = DialogParams()

    fun setMessage(text: Int) = apply { params.text = text }

    fun setButtonText(buttonText: Int) = apply { params.buttonText = buttonText }

    fun setButtonListener(listener: DialogInterface.OnClickListener) = apply { params.listener = listener }

    /** The dialog stays until its button is pressed. */
    fun create(): AlertDialog = AlertDialog.Builder(context)
        .setIcon(params.icon)
        .setMessage(params.text)
        .setPositiveButton(params.buttonText, params.listener)
        .setCancelable(false)
        .create()
}
