/*
 * The LinkedHashMap copy keeps insertion order. mutableCopy returns a writable map with the same
 * entries and leaves this one unchanged.
 */
package protolite

/** A message's map field: once made immutable, putting into it throws. */
class ProtoMap<K, V>(entries: Map<K, V>, val isMutable: Boolean) : LinkedHashMap<K, V>(entries) {
    override fun put(key: K, value: V): V? {
        if (!isMutable) throw UnsupportedOperationException()
        return super.put(key, value)
    }

    fun mutableCopy() = ProtoMap(this, true)
}
