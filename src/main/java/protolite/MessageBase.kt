/*
 * Base for messages; gives them a writable copy of a repeated field.
 */
package protolite

abstract class MessageBase {
    companion object {
        fun <E> mutableCopy(list: ProtoList<E>) = ProtoList(list, true)
    }
}
