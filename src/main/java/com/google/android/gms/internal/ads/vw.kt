package com.google.android.gms.internal.ads

import alerts.DialogParams
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** Builds a hint dialog: an icon, a text and one button. */
class vw(private val context: Context) {

    val c = DialogParams()

    fun o(text: Int) = apply { c.text = text }

    fun m(buttonText: Int) = apply { c.buttonText = buttonText }

    fun n(listener: DialogInterface.OnClickListener) = apply { c.listener = listener }

    /** The dialog stays until its button is pressed. */
    fun a(): AlertDialog = AlertDialog.Builder(context)
        .setIcon(c.icon)
        .setMessage(c.text)
        .setPositiveButton(c.buttonText, c.listener)
        .setCancelable(false)
        .create()
}
