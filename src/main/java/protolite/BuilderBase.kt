/*
 * Base for builders that track whether their message changed, with a helper that appends values to
 * a list.
 */
package protolite

/** Builds message; markDirty records that it was changed since it was last built. */
abstract class BuilderBase(val message: MessageBase) {
    var isDirty = false

    fun markDirty() {
        isDirty = true
    }

    companion object {
        /** Adds each of values to list, one by one. */
        fun <E> addAll(values: Iterable<E>, list: MutableList<in E>) {
            // Adding one element at a time sends each through the list's own add, which on a
            // ProtoList checks mutability.
            for (value in values) list.add(value)
        }
    }
}
