/*
 * Exposes one read-only flag that tells callers whether a usable network is present.
 */
package ru.galdaria.app.framework.manager.network

interface NetworkHandler {
    val isConnected: Boolean
}
