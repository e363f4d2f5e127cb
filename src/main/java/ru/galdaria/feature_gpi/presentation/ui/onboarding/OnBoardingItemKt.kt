@file:JvmName("OnBoardingItemKt")

package ru.galdaria.feature_gpi.presentation.ui.onboarding

/**
 * Bundle key under which the adapter passes each page's drawable id.
 */
const val ARG_OBJECT = "object"
