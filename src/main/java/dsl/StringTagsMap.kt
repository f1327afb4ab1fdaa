package dsl

/** A message's string tags as the builder's DSL shows them. */
class StringTagsMap(map: Map<String, String>) : Map<String, String> by map
