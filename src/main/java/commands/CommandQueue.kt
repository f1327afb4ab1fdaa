/*
 * Buffers command batches in pending until a dispatcher is attached, then replays them to it in
 * their original order.
 */
package commands

/** Commands go to the dispatcher; until one is attached they wait in pending. */
class CommandQueue {

    fun interface Dispatcher {
        fun dispatch(commands: Array<Command>)
    }

    var dispatcher: Dispatcher? = null
    val pending = mutableListOf<Array<Command>>()

    /** Attaches dispatcher and hands it the pending commands, in order. */
    fun attach(dispatcher: Dispatcher) {
        this.dispatcher = dispatcher
        pending.forEach(dispatcher::dispatch)
        // Cleared only after every batch was dispatched, so a dispatch that throws leaves all
        // batches pending.
        pending.clear()
    }
}
