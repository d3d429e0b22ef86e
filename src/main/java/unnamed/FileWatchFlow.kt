/*
 * Turns changes to one file into a channel of Unit signals. It sends one Unit at once, then one
 * each time the shared per-directory FileChangeObserver reports the file's name.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import java.io.File

suspend fun ProducerScope<Unit>.watchFile(file: File) {
    val listener = FileNameFilter { name ->
        if (name == file.name) {
            trySendBlocking(Unit)
        }
    }
    val parent = file.parentFile!!.canonicalFile.path
    synchronized(FileChangeObserver.lock) {
        val observer = FileChangeObserver.observersByPath.getOrPut(parent) {
            FileChangeObserver(parent)
        } as FileChangeObserver
        observer.listeners.add(listener)
        // Only the first listener for a directory starts watching; later ones join that observer.
        if (observer.listeners.size == 1) {
            observer.startWatching()
        }
    }
    val disposeListener = WatchDisposable(parent, listener)
    send(Unit)
    awaitClose {
        disposeListener.dispose()
    }
}
