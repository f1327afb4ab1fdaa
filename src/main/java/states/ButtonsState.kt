/*
 * Ordinals follow declaration order: NONE 0, FAVORITE 1, NEW 2.
 */
package states

/** What the buttons row handed on: NONE until one of its buttons is pressed. */
enum class ButtonsState {
    NONE,
    FAVORITE,
    NEW,
}
