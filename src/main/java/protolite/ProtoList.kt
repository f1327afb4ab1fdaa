/*
 * The ArrayList copy constructor fills the items without calling add, so an immutable list still
 * starts out holding its contents.
 */
package protolite

/** A message's repeated field: once made immutable, adding to it throws. */
class ProtoList<E>(items: Collection<E>, val isMutable: Boolean) : ArrayList<E>(items) {
    override fun add(element: E): Boolean {
        if (!isMutable) throw UnsupportedOperationException()
        return super.add(element)
    }
}
