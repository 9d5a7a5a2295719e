/*
 * Keeps the prompt list as one JSON array in settings. Every change reads the whole list, edits it
 * and writes it all back.
 */
package com.evbevik.grammarfix.android.helper

import com.evbevik.grammarfix.android.bean.PromptBean
import com.evbevik.grammarfix.android.utils.object2Json
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper

object PromptsHelper {

    fun savePrompts2Local(prompts: List<PromptBean>) {
        // If serialization gives null, nothing is written and the previous list stays.
        object2Json(prompts)?.let {
            SettingHelper.setPromptsJson(it)
        }
    }

    fun getPromptsFromLocal(): ArrayList<PromptBean> {
        // A missing value and an unparsable one both give an empty list, so callers get a list
        // rather than null.
        val json = SettingHelper.getPromptsJson() ?: return arrayListOf()
        return try {
            ObjectMapper().readValue(json, object : TypeReference<ArrayList<PromptBean>>() {})
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf()
        }
    }

    fun addNewPrompt(prompt: PromptBean) {
        val oldPrompts = getPromptsFromLocal()
        // New prompts go to the front of the list, at index 0.
        oldPrompts.add(0, prompt)
        savePrompts2Local(oldPrompts)
    }

    fun deletePrompt(id: Int) {
        val oldPrompts = getPromptsFromLocal()
        // Removes every prompt with this id, and the list is saved even when none matched.
        oldPrompts.removeIf {
            it.id == id
        }
        savePrompts2Local(oldPrompts)
    }

}
