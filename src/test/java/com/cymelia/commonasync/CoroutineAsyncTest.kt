package com.cymelia.commonasync

import android.app.Application
import android.os.Looper
import java.util.Collections
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoroutineAsyncTest {

    private val events: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val mainThread = Thread.currentThread()

    private fun where() = if (Thread.currentThread() == mainThread) "main" else "worker"

    /* Records each callback with the thread it ran on; cancelOnStart cancels from onStart. */
    private inner class Task(private val cancelOnStart: Boolean = false) :
        CoroutineAsync<String, Int, String>() {
        override fun onStart() {
            events += "onStart on ${where()}"
            if (cancelOnStart) cancel(true)
        }

        override fun doRun(vararg params: String?): String {
            events += "doRun(${params.joinToString()}) on ${where()}"
            publishProgress(50)
            return params.joinToString("+")
        }

        override fun onProgressUpdate(vararg values: Int?) {
            events += "progress ${values.joinToString()} on ${where()}"
        }

        override fun onFinish(result: String?) {
            events += "onFinish($result) on ${where()}"
        }

        override fun onCancelled(result: String?) {
            events += "onCancelled($result) on ${where()}"
        }
    }

    /* doRun runs on a worker, and its result comes back through the main looper. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("task did not finish", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun runsInBackgroundWithCallbacksOnTheMainThread() {
        val task = Task().executeTask("a", "b")
        assertEquals(CoroutineAsync.Status.RUNNING, task.taskStatus)
        assertTrue(events.isEmpty())

        idleUntil { task.taskStatus == CoroutineAsync.Status.FINISHED }
        // Progress is posted to the main thread, so it may arrive before or after the result.
        assertEquals(listOf("onStart on main", "doRun(a, b) on worker"), events.take(2))
        assertEquals(
            setOf("progress 50 on main", "onFinish(a+b) on main"),
            events.drop(2).toSet()
        )
        // A task runs once.
        assertThrows(IllegalStateException::class.java) { task.executeTask("c") }
    }

    @Test
    fun ownExecutorAlsoRunsOffTheMainThread() {
        val task = Task().executeOnExecutor("x")
        idleUntil { task.taskStatus == CoroutineAsync.Status.FINISHED }
        assertEquals("doRun(x) on worker", events[1])
        assertTrue(events.contains("onFinish(x) on main"))
    }

    @Test
    fun cancelledTaskSkipsDoRunAndFinish() {
        // Cancelled before execute: nothing runs at all.
        val early = Task()
        assertTrue(early.cancel(true))
        assertFalse(early.cancel(true))
        early.executeTask("a")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.isEmpty())
        assertEquals(CoroutineAsync.Status.PENDING, early.taskStatus)

        // Cancelled from onStart: onCancelled gets the null result instead of onFinish.
        val task = Task(cancelOnStart = true).executeTask("a")
        idleUntil { task.taskStatus == CoroutineAsync.Status.FINISHED }
        assertTrue(task.isCancelled)
        assertEquals(listOf("onStart on main", "onCancelled(null) on main"), events)
    }

    @Test
    fun cancelWhileDoRunRunsEndsInOnCancelled() {
        val started = CountDownLatch(1)
        val release = CountDownLatch(1)
        val task = object : CoroutineAsync<String, Int, String>() {
            override fun doRun(vararg params: String?): String {
                started.countDown()
                release.await()
                return "done"
            }

            override fun onFinish(result: String?) {
                events += "onFinish($result) on ${where()}"
            }

            override fun onCancelled(result: String?) {
                events += "onCancelled($result) on ${where()}"
            }
        }.executeOnExecutor("a")
        idleUntil { started.count == 0L }

        assertTrue(task.cancel(true))
        release.countDown()
        // onCancelled gets doRun's result instead of onFinish, and the task finishes.
        idleUntil { task.taskStatus == CoroutineAsync.Status.FINISHED }
        assertEquals(listOf("onCancelled(done) on main"), events)
    }
}
