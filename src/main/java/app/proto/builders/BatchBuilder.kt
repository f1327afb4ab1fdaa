/*
 * Builder for a BatchMessage; BuilderBase receives the message it builds.
 */
package app.proto.builders

import protolite.BuilderBase

class BatchBuilder(message: BatchMessage) : BuilderBase(message)
