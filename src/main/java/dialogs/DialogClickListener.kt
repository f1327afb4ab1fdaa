/*
 * Runs callback for any button of any dialog, whichever button was pressed.
 */
package dialogs

import android.content.DialogInterface

/** A dialog button's listener that runs callback. */
class DialogClickListener(private val callback: () -> Unit, val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = callback()
}
