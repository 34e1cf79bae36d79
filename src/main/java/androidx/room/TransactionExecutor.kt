/*
 * Runs queued tasks strictly one at a time on a backing executor. Each command is wrapped in a
 * TransactionExecutorLambda that runs it and then calls scheduleNext, so the next task is handed
 * over only after the previous one ends. Both classId branches follow this path, and tasks and
 * active are shared state guarded by syncLock.
 */
package androidx.room

import java.util.ArrayDeque
import java.util.concurrent.Executor

// Runs submitted tasks one after another on [executor]; [classId] selects which of the two
// merged serial executor implementations handles the calls.
class TransactionExecutor(val executor: Executor, val classId: Int) : Executor {
    val tasks: ArrayDeque<Runnable> = ArrayDeque()
    /**
     * Task now on the backing executor; null means idle, so the next execute must start the chain.
     */
    var active: Runnable? = null
    val syncLock: Any = Any()

    override fun execute(command: Runnable) {
        when (classId) {
            0 -> synchronized(this.syncLock) {
                this.tasks.offer(TransactionExecutorLambda(0, command, this))
                if (this.active == null) {
                    scheduleNext()
                }
            }
            else -> executeSerial(command)
        }
    }

    private fun executeSerial(command: Runnable) {
        synchronized(this.syncLock) {
            this.tasks.add(TransactionExecutorLambda(this, command))
            if (this.active == null) {
                scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        when (classId) {
            0 -> synchronized(this.syncLock) {
                // An empty queue yields null, which clears active.
                val poll = this.tasks.poll() as Runnable?
                this.active = poll
                if (poll != null) {
                    this.executor.execute(poll)
                }
            }
            else -> scheduleNextSerial()
        }
    }

    private fun scheduleNextSerial() {
        synchronized(this.syncLock) {
            val poll = this.tasks.poll() as Runnable?
            this.active = poll
            if (poll != null) {
                this.executor.execute(poll)
            }
        }
    }
}
