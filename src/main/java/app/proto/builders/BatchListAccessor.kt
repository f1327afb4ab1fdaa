/*
 * Gives builder-side access to a message's batch list. Adding marks the builder dirty and swaps a
 * non-mutable list for a mutable copy before appending. Reading returns an unmodifiable view
 * wrapped in BatchList.
 */
package app.proto.builders

import dsl.BatchList
import protolite.BuilderBase
import protolite.MessageBase
import java.util.Collections

class BatchListAccessor(val builder: BatchBuilder) {

    fun addAllBatch(batch: BatchList, values: Iterable<Any?>) {
        builder.markDirty()
        val message = builder.message as BatchMessage
        val list = message.batch
        if (!list.isMutable) {
            message.batch = MessageBase.mutableCopy(list)
        }
        BuilderBase.addAll(values, message.batch)
    }

    fun getBatchList(): BatchList {
        val unmodifiableMessageList = Collections.unmodifiableList(
            (builder.message as BatchMessage).batch
        )
        return BatchList(unmodifiableMessageList)
    }
}
