package navigation

typealias ToolbarNavListener = listeners.ToolbarNavListener
