/*
 * Keeps the signed-in user as JSON in settings through SettingHelper and parses it again on every
 * read. Login and quota checks work from that stored copy, and a quota change is a read, a
 * decrement, then a save.
 */
package com.evbevik.grammarfix.android.helper

import com.evbevik.grammarfix.android.bean.User
import com.evbevik.grammarfix.android.utils.json2Object
import com.evbevik.grammarfix.android.utils.object2Json

object AccountHelper {

    fun saveUserData(user: User?) {
        SettingHelper.saveUserData(object2Json(user))
    }

    fun getUserData(): User? {
        val json = SettingHelper.getUserData()
        return if (json != null) {
            json2Object(json, User::class.java)
        } else {
            null
        }
    }

    fun isLoggedIn(): Boolean {
        // True only when a stored user exists and its token is non-null.
        return getUserData()?.token != null
    }

    /**
     * Decrease the remaining usage quota by one
     */
    fun updateQuota() {
        getUserData()?.let {
            it.remaining_usage_quota--
            saveUserData(it)
        }
    }

    /**
     * To check whether there is any quota remaining
     */
    fun hasRemainQuota(): Boolean {
        // With no stored user the quota counts as 0, so this returns false.
        val quota = getUserData()?.remaining_usage_quota ?: 0
        return quota > 0
    }

}
