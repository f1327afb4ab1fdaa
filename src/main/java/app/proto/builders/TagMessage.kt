/*
 * Message holding string tags, which start as an empty map unless given.
 */
package app.proto.builders

import protolite.MessageBase
import protolite.ProtoMap

class TagMessage(var stringTags: ProtoMap<String, String> = ProtoMap(emptyMap(), false)) : MessageBase()
