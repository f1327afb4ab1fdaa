/*
 * Gives states.ButtonsState the name app.ui.state.ButtonsState as well.
 */
package app.ui.state

typealias ButtonsState = states.ButtonsState
