/*
 * Builder for a TagMessage; BuilderBase receives the message it builds.
 */
package app.proto.builders

import protolite.BuilderBase

class TagBuilder(message: TagMessage) : BuilderBase(message)
