package app.util.iterators

/**
 * Mode 0 iterates map entries and allows removal; any other mode is read-only.
 */
class WrappedIterator<T>(
    private val delegate: MutableIterator<T>,
    private val mode: Int
) : MutableIterator<T> {
    override fun hasNext(): Boolean = delegate.hasNext()

    override fun next(): T {
        return when (mode) {
            // Map entry iteration: reads the value before returning the entry
            0 -> {
                val entry = delegate.next() as MutableMap.MutableEntry<*, *>
                entry.value
                // This is an unchecked cast that returns the same entry object the delegate
                // produced.
                entry as T
            }

            // Plain delegation
            else -> delegate.next()
        }
    }

    override fun remove() {
        when (mode) {
            // Mutable iteration
            0 -> delegate.remove()

            // Read-only iteration
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
