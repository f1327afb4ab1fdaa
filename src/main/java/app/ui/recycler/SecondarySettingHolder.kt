package app.ui.recycler

import android.view.View

/** A divider between settings rows. */
class SecondarySettingHolder(view: View) : ItemHolder(view)
