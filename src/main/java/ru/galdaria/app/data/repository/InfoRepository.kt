/*
 * Declares suspending album updates and synchronous InfoModel lookups; getInfo may return null.
 */
package ru.galdaria.app.data.repository

import ru.galdaria.app.domain.model.InfoModel

interface InfoRepository {
    suspend fun update(album: Int): Unit
    suspend fun updateAll(): Unit
    fun getInfo(album: Int, photo: Int): InfoModel?
    fun getAll(): List<InfoModel>
}
