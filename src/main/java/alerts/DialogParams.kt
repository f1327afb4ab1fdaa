/*
 * Holds what a hint dialog shows; text and buttonText are string resource ids, 0 until set.
 */
package alerts

import android.content.DialogInterface
import android.graphics.drawable.Drawable

/** What a dialog that HintDialogBuilder builds shows: texts are string resources. */
class DialogParams {
    var icon: Drawable? = null
    var text = 0
    var buttonText = 0
    var listener: DialogInterface.OnClickListener? = null
}
