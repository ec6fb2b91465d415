/*
 * Keeps small lists and flags in the app's SharedPref. searchHistory is the one shared instance,
 * keyed "history", and every call reads and writes the preferences directly.
 */
package com.solravo.app.utils

import cn.droidlover.xdroidmvp.cache.SharedPref
import com.solravo.app.base.App

/**
 * Small lists and flags kept in the preferences.
 */
object LocalStore {

    @JvmField
    val searchHistory = SearchHistory("history")

    /**
     * Search words, newest first, at most five; a repeated word is neither moved nor saved again
     * (as the 优品 search keeps its own history).
     */
    class SearchHistory(private val key: String) {

        // Reads the whole list, edits it and writes it back: with five words stored, a new word
        // drops the oldest one at the end and then goes in at index 0.
        fun record(word: String) {
            val sp = SharedPref.getInstance(App.getAppContext())
            val words = sp.getList(key, String::class.java)
            if (words.contains(word)) {
                return
            }
            if (words.size >= 5) {
                words.removeAt(words.size - 1)
            }
            words.add(0, word)
            sp.putList(key, words)
        }

        /**
         * The flag stored under "<key>_enabled"; false until something sets it.
         */
        fun isEnabled(): Boolean = SharedPref.getInstance(App.getAppContext()).getBoolean(key + "_enabled", false)
    }
}
