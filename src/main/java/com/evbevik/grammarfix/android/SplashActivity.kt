/*
 * Decides the startup path: with a stored login it refreshes the user record, otherwise it
 * registers a new user under the device time zone and then fetches the initial prompts. Both paths
 * save the returned user through AccountHelper and end in checkToHome, which opens either the home
 * screen or the guide screen.
 */
package com.evbevik.grammarfix.android

import android.content.Intent
import android.os.Bundle
import com.evbevik.grammarfix.android.api.ChatgptApi
import com.evbevik.grammarfix.android.base.BaseActivity
import com.evbevik.grammarfix.android.helper.AccountHelper
import com.evbevik.grammarfix.android.helper.PromptsHelper
import com.evbevik.grammarfix.android.helper.SettingHelper
import com.evbevik.grammarfix.android.network.ApiService
import com.evbevik.grammarfix.android.network.ErrorAction2
import com.evbevik.grammarfix.android.utils.apiCommon
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.TimeZone

class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkLogin()
    }

    private fun checkLogin() {
        // Each call builds a new Retrofit proxy for ChatgptApi. Results are observed on the main
        // thread because the success handlers touch the dialog and start activities.
        val api = ApiService.get().retrofit().create(ChatgptApi::class.java)
        if (AccountHelper.isLoggedIn()) {
            api.getUserInfo().apiCommon(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideLoading()
                    AccountHelper.saveUserData(it)
                    checkToHome()
                }, ErrorAction2(this, true))
        } else {
            // Sends the zone ID string, such as Europe/Paris, rather than an offset.
            val timeZone = TimeZone.getDefault().id
            api.createUser(timeZone).apiCommon(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideLoading()
                    AccountHelper.saveUserData(it)
                    // Only the new-user path fetches prompts, so the default prompt is chosen just
                    // once, at registration.
                    getInitPrompts()
                }, ErrorAction2(this, true))
        }
    }

    private fun getInitPrompts() {
        ApiService.get().retrofit().create(ChatgptApi::class.java).getPrompts().apiCommon(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoading()
                PromptsHelper.savePrompts2Local(it)
                // Marks the first prompt in the server's list as the selected one.
                SettingHelper.setMarkedPromptId(it[0].id)
                checkToHome()
            }, ErrorAction2(this, true))
    }

    private fun checkToHome() {
        // A stored SettingHelper flag picks the destination. The guide path finishes the splash so
        // that Back does not return to it.
        if (SettingHelper.hasOpenHome()) {
            startHome(this)
        } else {
            startActivity(Intent(this, GuideActivity::class.java))
            finish()
        }
    }
}
