/*
 * Defines a Dagger map key for map entries keyed by a Worker subclass.
 */
package ru.galdaria.app.di

import androidx.work.Worker
import dagger.MapKey
import kotlin.annotation.AnnotationRetention
import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
internal annotation class WorkerKey(val value: KClass<out Worker>)
