/*
 * Registers InstantDataViewModel with Koin.
 */
package ru.galdaria.app.presentation

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val INSTANT_DATA_MODULE = module {
    viewModel { InstantDataViewModel() }
}
