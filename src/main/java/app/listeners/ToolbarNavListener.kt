package app.listeners

typealias ToolbarNavListener = listeners.ToolbarNavListener
