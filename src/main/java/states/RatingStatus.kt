/*
 * Ordinals follow declaration order: NONE 0, LIKE 1, DISLIKE 2.
 */
package states

/** The rating row's answer: NONE until one is given. */
enum class RatingStatus {
    NONE,
    LIKE,
    DISLIKE,
}
