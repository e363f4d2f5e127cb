/*
 * Defines a WorkManager worker and a factory that builds it from a context and worker parameters;
 * the worker does nothing but report success.
 */
package ru.galdaria.app.framework

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import javax.inject.Inject
import ru.galdaria.app.presentation.utils.ChildWorkerFactory

class AlbumWorker @Inject constructor(
    appContext: Context,//NOSONAR
    workerParams: WorkerParameters//NOSONAR
) : Worker(appContext, workerParams) {//NOSONAR
    override fun doWork(): Result {
        // Succeeds at once, so WorkManager marks each run finished and never retries it.
        return Result.success()
    }

    class Factory @Inject constructor(): ChildWorkerFactory {
        override fun create(
            appContext: Context,
            params: WorkerParameters
        ): Worker {
            // The factory adds no state and builds a new worker on every call.
            return AlbumWorker(appContext, params)
        }
    }
}
