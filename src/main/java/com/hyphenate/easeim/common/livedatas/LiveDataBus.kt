/*
 * Hands out one MutableLiveData per key, created on the first request and kept for the life of the
 * process.
 */
package com.hyphenate.easeim.common.livedatas

import androidx.lifecycle.MutableLiveData

/**
 * One LiveData per key, shared across the app.
 */
class LiveDataBus private constructor() {
    private val bus = HashMap<String, MutableLiveData<Any>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        // The cast is unchecked, so every caller of a key must use the same type.
        return bus.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>
    }

    companion object {
        private val instance = LiveDataBus()

        @JvmStatic
        fun get(): LiveDataBus = instance
    }
}
