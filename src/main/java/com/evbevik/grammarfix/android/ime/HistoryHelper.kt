/*
 * Keeps text snapshots with an index for undo and redo. The index counts the entries behind the
 * current position, and adding a snapshot first drops every entry at or after it.
 */
package com.evbevik.grammarfix.android.ime

import kotlin.collections.removeLast

class HistoryHelper {
    private val historyList: MutableList<String> = mutableListOf()
    private var index = 0

    fun clear() {
        historyList.clear()
        index = 0
    }

    fun addHistory(text: String, moveIndex: Boolean = true) {
        val rangeCount = historyList.size - index
        for (i in 0 until rangeCount) {
            historyList.removeLast()
        }
        historyList.add(text)
        if (moveIndex) index++
    }

    fun canForward(): Boolean {
        return index < historyList.size - 1
    }

    fun canBack(): Boolean {
        return index > 0
    }

    /**
     * Callers check canBack first; forward likewise needs canForward.
     */
    fun back(): String {
        return historyList[--index]
    }

    fun forward(): String {
        return historyList[++index]
    }
}
