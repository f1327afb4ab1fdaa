package dsl

/** A message's batch list as the builder's DSL shows it. */
class BatchList(list: List<Any?>) : List<Any?> by list
