/*
 * Gathers the Koin modules for loading into one list, holding INSTANT_DATA_MODULE.
 */
package ru.galdaria.app.di

import org.koin.core.module.Module
import ru.galdaria.app.presentation.INSTANT_DATA_MODULE

object DiModules {

    val modules: List<Module> = listOf(INSTANT_DATA_MODULE)
}
