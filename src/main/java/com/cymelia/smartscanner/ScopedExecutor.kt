package com.cymelia.smartscanner

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs tasks on the wrapped executor until [shutdown] is called. After that, new tasks and tasks
 * already queued but not yet started are dropped, so a stopped processor reports nothing more.
 */
class ScopedExecutor(private val executor: Executor) : Executor {
    private val shutdown = AtomicBoolean()

    override fun execute(command: Runnable) {
        if (shutdown.get()) {
            return
        }
        executor.execute {
            // Checked again because shutdown may have been called while the task was queued.
            if (shutdown.get()) {
                return@execute
            }
            command.run()
        }
    }

    fun shutdown() {
        shutdown.set(true)
    }
}
