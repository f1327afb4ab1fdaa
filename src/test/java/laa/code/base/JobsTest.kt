/*
 * Robolectric tests for the app's background plumbing: a serial task releaser, TaskRunner run with
 * various code numbers and targets, ActionCallback completing futures and removing posted work,
 * WorkManager helpers, copy-on-write message accessors, a binder proxy, and iterator wrappers. The
 * file-wide suppression lets the tests use members whose Kotlin visibility would otherwise hide
 * them from this module. Most tests build a small fake, run the unit directly on the test thread,
 * and then assert on what the fake recorded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package laa.code.base

import android.app.Notification
import android.graphics.Typeface
import android.os.Binder
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.Operation
import androidx.fragment.app.TransitionInfo
import androidx.work.*
import androidx.work.ListenableWorker.Result
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.ipc.ApiFeatures
import app.ipc.InterfaceProxy
import app.proto.builders.*
import app.sync.SyncMode
import app.tasks.TaskReleaser
import app.tasks.TaskRunner
import app.ui.actions.ActionCallback
import app.util.iterators.WrappedIterator
import app.work.*
import com.ironsource.*
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.sdk.controller.v_2
import com.unity3d.ads.*
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import commands.CommandQueue
import dispatchers.HandlerDispatcher
import dsl.BatchList
import dsl.StringTagsMap
import events.EventHandler
import futures.FutureCompleter
import futures.ResolvableFutureBase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import protolite.ProtoList
import protolite.ProtoMap
import tasks.DeferredTask
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class JobsTest {

    /**
     * The application context, used where a runner needs a context.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun taskReleaserRunsOneTaskAtATimeInOrder() {
        // Stands in for an executor: tasks handed to it wait here and run only when the test pops
        // them.
        val submitted = ArrayDeque<Runnable>()
        val ran = mutableListOf<String>()
        val releaser = TaskReleaser(submitted::add)
        // The first task throws, which shows that a failure still lets the next task through.
        releaser.execute { ran.add("a"); throw IllegalStateException() }
        releaser.execute { ran.add("b") }
        // Two tasks were given but only one was handed on, so the second waits inside the releaser
        // until the first finishes.
        assertEquals(1, submitted.size)
        assertThrows(IllegalStateException::class.java) { submitted.removeFirst().run() }
        // Although the first task threw, finishing it released the second to the executor.
        assertEquals(1, submitted.size)
        submitted.removeFirst().run()
        assertEquals(listOf("a", "b"), ran)
        assertTrue(submitted.isEmpty())
    }

    @Test
    fun taskRunnerHandsFontsTransitionsAndCommandsOn() {
        var font: Typeface? = null
        val callback = object : ResourcesCompat.FontCallback() {
            override fun onFontRetrieved(typeface: Typeface) { font = typeface }
            override fun onFontRetrievalFailed(reason: Int) {}
        }
        // Code 1 hands the typeface to the font callback.
        TaskRunner(callback, 1, Typeface.MONOSPACE).run()
        assertSame(Typeface.MONOSPACE, font)

        val operation = Operation(Fragment())
        // Code 2 is expected to mark the operation complete.
        TaskRunner(TransitionInfo(operation), 2, operation).run()
        assertTrue(operation.isComplete)

        val queue = CommandQueue()
        val ran = mutableListOf<Int>()
        val first = arrayOf(Runnable { ran.add(1) })
        // With no consumer attached yet, code 6 leaves the command array pending in the queue.
        TaskRunner(queue, 6, first).run()
        assertEquals(listOf(first), queue.pending)
        queue.attach { commands -> commands.forEach(Runnable::run) }
        TaskRunner(queue, 6, arrayOf(Runnable { ran.add(2) })).run()
        // By the end both batches have run in submission order, 1 then 2, and nothing is left
        // pending.
        assertEquals(listOf(1, 2), ran)
        assertTrue(queue.pending.isEmpty())
    }

    @Test
    fun taskRunnerPostsTheDeferredStartFiveToSixSecondsLater() {
        val looper = shadowOf(Looper.getMainLooper())
        val now = SystemClock.uptimeMillis()
        // Code 5 with a null target posts to the main looper instead of running at once. The delay
        // must fall between 5000 and 5999 ms, so a post made at time 1000 is due by 6999.
        TaskRunner(null, 5, context).run()
        assertTrue(looper.nextScheduledTaskTime.toMillis() - now in 5000..5999)
        // Six seconds covers the longest allowed delay, so the posted start has run and nothing
        // remains queued.
        looper.idleFor(java.time.Duration.ofSeconds(6))
        assertTrue(looper.isIdle)
    }

    @Test
    fun adSdkTasksHandTheirArgumentOn() {
        val got = mutableListOf<Any?>()
        val latch = CountDownLatch(1)
        val signals = BiddingSignals("rv", "int")
        val activity = TestSuiteActivity()
        val error = IronSourceError(1, "none")
        val tokens = object : IUnityAdsTokenListener {
            override fun onUnityAdsTokenReady(token: String?) { got.add(token) }
        }
        val bidding = BiddingBaseManager({ got.add(it) }, { got.add(it) })
        val show = ShowOperationState({ got.add(it) }, { got.add(it) })
        // Each runner below passes its argument to a listener that records it. The expected list
        // follows the call order, so a wrong code or a dropped argument shows up as a mismatch.
        TaskRunner(ae { got.add(it) }, 7, "7").run()
        // In the two-argument form the runnable runs and the latch is counted down; the count is
        // checked at the end.
        TaskRunner(Runnable { got.add("8") }, latch).run()
        TaskRunner(gi { got.add(it) }, 9, "9").run()
        TaskRunner(LevelPlayNativeAd { got.add(it) }, 10, error).run()
        TaskRunner(v_2 { got.add(it) }, 11, "11").run()
        TaskRunner(th { got.add(it) }, 12, activity).run()
        TaskRunner(tokens, 13, "13").run()
        // The same bidding manager takes two codes: 14 with signals and 15 with a string.
        TaskRunner(bidding, 14, signals).run()
        TaskRunner(bidding, 15, "15").run()
        TaskRunner(show, 16, "16").run()
        // The show state likewise receives a string and then a completion state.
        TaskRunner(show, 17, UnityAds.UnityAdsShowCompletionState.COMPLETED).run()
        // With 18 as both target and code, the argument ends up in Store.results at key 18.
        TaskRunner(18, 18, "18").run()
        assertEquals(
            listOf("7", "8", "9", error, "11", activity, "13", signals, "15", "16",
                UnityAds.UnityAdsShowCompletionState.COMPLETED),
            got
        )
        assertEquals(0, latch.count)
        assertEquals("18", Store.results[18])
    }

    /**
     * Each call gives a fresh completer tagged "tag" around an unresolved future.
     */
    private fun completer() = FutureCompleter("tag", FutureCompleter.SafeFuture(ResolvableFutureBase()))

    private fun complete(completer: FutureCompleter, result: Any?, failure: Throwable?): ResolvableFutureBase {
        // The inner future is taken before completing, because completion clears completer.future.
        val future = completer.future!!.delegate
        // The deferred is already complete, so its result can be read at once. A null failure
        // means success.
        ActionCallback(completer, 0, DeferredTask(CompletableDeferred(result)))(failure)
        return future
    }

    @Test
    fun actionCallbackCompletesTheFutureOnce() {
        val done = completer()
        assertEquals("value", complete(done, "value", null).get())
        // After success the completer has released both the future and the tag.
        assertTrue(done.attemptedSetting)
        assertNull(done.future)
        assertNull(done.tag)

        val empty = completer()
        val future = complete(empty, null, null)
        // A null result is held as the NULL_VALUE marker, yet get() returns null.
        assertSame(ResolvableFutureBase.NULL_VALUE, future.value.get())
        assertNull(future.get())

        // A failure comes out of get() wrapped in ExecutionException, while a
        // CancellationException cancels the future instead.
        val failed = complete(completer(), null, IllegalStateException("boom"))
        assertTrue(assertThrows(ExecutionException::class.java) { failed.get() }.cause is IllegalStateException)
        val cancelled = complete(completer(), null, CancellationException())
        assertThrows(CancellationException::class.java) { cancelled.get() }

        val late = completer()
        // Cancelling first makes the later completion lose. The attempt is still recorded, but the
        // tag is kept and get() still throws cancellation.
        late.future!!.delegate.cancel(true)
        complete(late, "value", null)
        assertTrue(late.attemptedSetting)
        assertEquals("tag", late.tag)
        assertThrows(CancellationException::class.java) { late.future!!.delegate.get() }
    }

    @Test
    fun actionCallbackRemovesPostedWorkAndHandsEventsOn() {
        var ran = false
        val work = Runnable { ran = true }
        val dispatcher = HandlerDispatcher(Handler(Looper.getMainLooper()))
        // Posted with a 100 ms delay, so the callback can remove it before it would run.
        dispatcher.handler.postDelayed(work, 100)
        ActionCallback(dispatcher, 1, work)(null)
        // Running the looper a full second past the delay proves the work was removed, not just
        // late.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(ran)

        var event: Any? = null
        // Code 2 with an event handler passes the argument straight to it.
        ActionCallback(EventHandler { event = it }, 2, "event")(null)
        assertEquals("event", event)
    }

    /**
     * Runs the supplied lambda as its work and reports notification id 7, which the foreground
     * check expects.
     */
    private class TestWorker(params: WorkerParameters, val work: () -> Result) :
        CoroutineWorker(RuntimeEnvironment.getApplication(), params) {
        override suspend fun doWork() = work()
        override suspend fun getForegroundInfo() = ForegroundInfo(7, Notification())
    }

    private fun worker(work: () -> Result): TestWorker {
        // Runs every submitted runnable on the calling thread, keeping the test single-threaded.
        val executor = java.util.concurrent.Executor(Runnable::run)
        // The last two lambdas return futures that are never set.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() }
        )
        return TestWorker(params, work)
    }

    @Test
    fun workHelpersCompleteTheWorkersFutures() = runBlocking {
        val done = worker { Result.success() }
        // The helper runs doWork and puts its result on the worker's future.
        done.doWorkAndSetResult()
        assertEquals(Result.success(), done.future.get())
        val failing = worker { throw IllegalStateException() }
        // A throwing doWork fails the future, so get() wraps the error in ExecutionException.
        failing.doWorkAndSetResult()
        assertThrows(ExecutionException::class.java) { failing.future.get() }
        val foreground = ForegroundInfoHolder()
        // The foreground info comes from the worker, so its id is the 7 that TestWorker returns.
        foreground.setForegroundAndSet(done)
        assertEquals(7, foreground.future.get().notificationId)
    }

    @Test
    fun accessorsSwapInAMutableCopyBeforeAdding() {
        // The stored list is immutable, so an add has to go through a mutable copy.
        val stored = ProtoList<Any?>(listOf("a"), false)
        val batchMessage = BatchMessage(stored)
        val batch = BatchListAccessor(BatchBuilder(batchMessage))
        // Taken before the add, to show that an earlier view does not see later additions.
        val view = batch.getBatchList()
        batch.addAllBatch(BatchList(emptyList()), listOf("b", "c"))
        // The original list stays ["a"], while the message now holds a copy with b and c, and the
        // builder is marked dirty.
        assertEquals(listOf("a"), stored)
        assertEquals(listOf("a", "b", "c"), batchMessage.batch)
        assertTrue(batch.builder.isDirty)
        assertEquals(listOf("a", "b", "c"), batch.getBatchList().toList())
        assertEquals(listOf("a"), view.toList())

        val tagMessage = TagMessage(ProtoMap(mapOf("k" to "v"), false))
        val tags = StringTagsAccessor(TagBuilder(tagMessage))
        // The first put swaps in a mutable copy and the second reuses it, which the assertSame
        // below checks.
        tags.putStringTag(StringTagsMap(emptyMap()), "x", "1")
        val copy = tagMessage.stringTags
        tags.putStringTag(StringTagsMap(emptyMap()), "y", "2")
        assertSame(copy, tagMessage.stringTags)
        assertEquals(mapOf("k" to "v", "x" to "1", "y" to "2"), tags.getStringTagsMap().toMap())
    }

    /**
     * Uses the descriptor that the fake binder checks with enforceInterface.
     */
    private class EchoProxy(binder: Binder) : InterfaceProxy(binder, "laa.IEcho", 1)

    @Test
    fun interfaceProxyTransactsOverTheBinder() {
        val binder = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // Throws a SecurityException unless the request carries the matching interface
                // token, so obtainRequestParcel has to write that token.
                data.enforceInterface("laa.IEcho")
                // Code 2 replies with an exception. Any other code echoes the string with "!"
                // appended.
                if (code == 2) {
                    reply!!.writeException(IllegalStateException("refused"))
                } else {
                    reply!!.writeNoException()
                    reply.writeString(data.readString() + "!")
                }
                return true
            }
        }
        val proxy = EchoProxy(binder)
        assertSame(binder, proxy.asBinder())
        val request = proxy.obtainRequestParcel().apply { writeString("hi") }
        assertEquals("hi!", proxy.transactAndRead(request, 1).readString())
        /**
         * The exception written into the reply is rethrown on the caller's side.
         */
        assertThrows(IllegalStateException::class.java) { proxy.transactAndRead(proxy.obtainRequestParcel(), 2) }
        /**
         * The feature list is expected to hold exactly one entry.
         */
        assertEquals(listOf("CLIENT_TELEMETRY"), ApiFeatures.features.map { it.name })
    }

    @Test
    fun syncModesAndIterators() {
        // Modes are listed in declaration order.
        assertEquals(listOf("SYNCHRONIZED", "PUBLICATION", "NONE"), SyncMode.values().map { it.name })
        val map = mutableMapOf("a" to 1, "b" to 2)
        // The second argument sets the behaviour: with 0, remove goes through to the backing map;
        // with 1, remove is refused.
        val entries = WrappedIterator(map.entries.iterator(), 0)
        assertEquals("a", entries.next().key)
        // Removal reaches the backing map, leaving only b.
        entries.remove()
        assertEquals(mapOf("b" to 2), map)
        val readOnly = WrappedIterator(mutableListOf(1).iterator(), 1)
        assertEquals(1, readOnly.next())
        // With 1, remove throws even though the list itself is mutable.
        assertThrows(UnsupportedOperationException::class.java) { readOnly.remove() }
    }
}
