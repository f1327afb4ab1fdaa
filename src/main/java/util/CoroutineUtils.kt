package util

object CoroutineUtils {
    /** Thrown by a when over list items that meets a type it has no branch for. */
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}
