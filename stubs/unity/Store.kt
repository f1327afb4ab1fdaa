// Stand-in for the Unity ads SDK's store bridge: it keeps each operation's result by its id.
package com.unity3d.services.store.core.api

object Store {
    val results = mutableMapOf<Int, String>()

    fun a(operationId: Int, result: String) {
        results[operationId] = result
    }
}
