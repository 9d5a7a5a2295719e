/*
 * Walks HistoryHelper through a full undo and redo cycle. With one, two and three added, back
 * yields two, then one, and then stops. Forward yields two, then three, and then stops. Adding an
 * entry after a step back clears the redo side but keeps undo, and clear empties both.
 */
package com.evbevik.grammarfix.android

import com.evbevik.grammarfix.android.ime.HistoryHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HistoryHelperTest {

    /** As the keyboard keeps it: each answer stores the text it replaced; undo saves the live text. */
    @Test
    fun undoRedoWalkAnswersAndNewAnswerDropsRedo() {
        val history = HistoryHelper()
        history.addHistory("one")
        history.addHistory("two")
        history.addHistory("three", false)
        assertEquals("two", history.back())
        assertEquals("one", history.back())
        assertFalse(history.canBack())
        assertEquals("two", history.forward())
        assertEquals("three", history.forward())
        assertFalse(history.canForward())

        history.back()
        history.addHistory("other")
        assertFalse(history.canForward())
        assertTrue(history.canBack())
        history.clear()
        assertFalse(history.canBack() || history.canForward())
    }
}
