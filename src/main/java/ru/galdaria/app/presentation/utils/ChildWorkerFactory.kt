/*
 * Contract for building a Worker from the app context and WorkManager's parameters.
 */
package ru.galdaria.app.presentation.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

interface ChildWorkerFactory {
    fun create(appContext: Context, params: WorkerParameters): Worker
}
