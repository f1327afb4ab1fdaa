package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.Drawable

object c_2 {
    /** The drawable with id, or null when there is none. */
    fun u(context: Context, id: Int): Drawable? = context.getDrawable(id)?.mutate()
}
