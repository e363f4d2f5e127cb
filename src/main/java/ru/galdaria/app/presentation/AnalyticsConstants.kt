/*
 * Holds the string names of analytics events and the keys of their parameters.
 */
package ru.galdaria.app.presentation

const val EVENT_PHOTO_PLAYED   = "photo_played"
const val EVENT_ALBUM_DOWNLOADED = "album_downloaded"

const val PARAM_PHOTO_ID = "photo_id"
const val PARAM_ALBUM_ID = "album_id"
