/*
 * Gives builder-side access to a message's string tag map. Reading returns an unmodifiable view
 * wrapped in StringTagsMap. A put marks the builder dirty and swaps a non-mutable map for a
 * mutable copy before writing.
 */
package app.proto.builders

import dsl.StringTagsMap
import java.util.Collections

class StringTagsAccessor(val builder: TagBuilder) {

    fun getStringTagsMap(): StringTagsMap {
        val unmodifiableMessageMap = Collections.unmodifiableMap(
            (builder.message as TagMessage).stringTags
        )
        return StringTagsMap(Collections.unmodifiableMap(unmodifiableMessageMap))
    }

    fun putStringTag(stringTags: StringTagsMap, key: String, value: String) {
        builder.markDirty()
        val message = builder.message as TagMessage
        val tags = message.stringTags
        if (!tags.isMutable) {
            message.stringTags = tags.mutableCopy()
        }
        message.stringTags.put(key, value)
    }
}
