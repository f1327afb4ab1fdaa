/*
 * A single-method handler for an event of any type, possibly null.
 */
package events

fun interface EventHandler {
    fun handle(event: Any?)
}
