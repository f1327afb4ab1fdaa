/*
 * Message holding a batch list, which starts empty unless one is given.
 */
package app.proto.builders

import protolite.MessageBase
import protolite.ProtoList

class BatchMessage(var batch: ProtoList<Any?> = ProtoList(emptyList(), false)) : MessageBase()
