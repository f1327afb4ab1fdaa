package app.ui.recycler

/** A settings row: icon and title are resources, subtitle is plain text. */
class SettingItem(val icon: Int, val title: Int, val subtitle: String, val marked: Boolean) : ListItem()
