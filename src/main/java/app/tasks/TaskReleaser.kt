/*
 * A serial executor: execute queues each command wrapped in a TaskRunner, and release hands the
 * next queued task to the underlying executor. Both methods lock the instance, so active and the
 * queue change together.
 */
package app.tasks

import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs its tasks on executor one at a time, in order: each release() lets the next one run. */
class TaskReleaser(private val executor: Executor) : Executor {

    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.add(TaskRunner(this, 0, command))
        // Only the first command after an idle spell starts here; later ones wait for release.
        if (active == null) release()
    }

    @Synchronized
    fun release() {
        // An empty queue leaves active null, so the next execute starts its task at once.
        active = tasks.poll()
        active?.let(executor::execute)
    }
}
