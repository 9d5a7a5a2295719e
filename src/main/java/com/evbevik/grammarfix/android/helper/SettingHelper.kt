package com.evbevik.grammarfix.android.helper

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.evbevik.grammarfix.android.base.MyApplication

object SettingHelper {

    /**
     * Looked up on each access from the application context, so no Context is held here.
     */
    private val sp: SharedPreferences
        get() = MyApplication.appContext()
            .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    fun getUserData(): String? {
        return sp.getString(SP_USER_DATA_JSON, null)
    }

    fun saveUserData(json: String?) {
        // edit without commit=true applies asynchronously; reads in this process see the new value
        // at once.
        sp.edit {
            // Putting null removes the key, so saveUserData(null) makes isLoggedIn false.
            putString(SP_USER_DATA_JSON, json)
        }
    }

    // whether the home page has been opened before
    fun hasOpenHome(): Boolean {
        return sp.getBoolean(SP_HAS_OPEN_HOME, false)
    }

    fun setHasOpenHome() {
        sp.edit {
            putBoolean(SP_HAS_OPEN_HOME, true)
        }
    }

    // get the prompt list json
    fun getPromptsJson(): String? {
        return sp.getString(SP_PROMPTS_JSON, null)
    }

    // set the prompt list json
    fun setPromptsJson(json: String) {
        sp.edit {
            putString(SP_PROMPTS_JSON, json)
        }
    }

    // get the marked prompt id, returns 0 when not set
    fun getMarkedPromptId(): Int {
        return sp.getInt(SP_MARKED_PROMPT_ID, 0)
    }

    // set the marked prompt id
    fun setMarkedPromptId(promptId: Int) {
        sp.edit {
            putInt(SP_MARKED_PROMPT_ID, promptId)
        }
    }

    /**
     * Renaming these keys leaves data saved under the old names unread.
     */
    private const val SP_NAME = "grammarfix_settings"
    private const val SP_USER_DATA_JSON = "user_data_json"
    private const val SP_HAS_OPEN_HOME = "has_open_home"
    private const val SP_PROMPTS_JSON = "prompts_json"
    private const val SP_MARKED_PROMPT_ID = "marked_prompt_id"

}
