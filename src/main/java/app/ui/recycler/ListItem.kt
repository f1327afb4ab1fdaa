package app.ui.recycler

/** A row of an ItemAdapter's list. */
abstract class ListItem
