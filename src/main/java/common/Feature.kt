package common

/** An API feature, known by its name. */
class Feature(val name: String)
