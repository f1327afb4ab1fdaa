/*
 * Gives states.RatingStatus the name app.ui.state.RatingState.
 */
package app.ui.state

typealias RatingState = states.RatingStatus
