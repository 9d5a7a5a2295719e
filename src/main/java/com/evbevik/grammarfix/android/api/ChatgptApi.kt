/*
 * Declares the Retrofit endpoints the app calls: reads of prompts, plans and the current user;
 * form-encoded POSTs that create users, conversations, prompts and subscriptions or restore a
 * subscription; and a delete by prompt id. Every call returns an RxJava Single except
 * deletePrompt, which returns a Completable with no body.
 */
package com.evbevik.grammarfix.android.api

import com.evbevik.grammarfix.android.bean.Message
import com.evbevik.grammarfix.android.bean.Plan
import com.evbevik.grammarfix.android.bean.PromptBean
import com.evbevik.grammarfix.android.bean.Subscription
import com.evbevik.grammarfix.android.bean.User
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ChatgptApi {

    /**
     * Leading slashes make each path absolute to the base URL's host, so any path segment in the
     * base URL is dropped.
     */
    @GET("/prompts")
    fun getPrompts(): Single<ArrayList<PromptBean>>

    @GET("/plans")
    fun getPlans(): Single<ArrayList<Plan>>

    @GET("/users/me")
    fun getUserInfo(): Single<User>

    /**
     * Form-encoded, so the zone goes in the request body as the tz_name field.
     */
    @FormUrlEncoded
    @POST("/users")
    fun createUser(
        @Field("tz_name") tzName: String
    ): Single<User>

    @FormUrlEncoded
    @POST("/conversations")
    fun createConversation(
        @Field("message_text") message: String
    ): Single<Message>

    @FormUrlEncoded
    @POST("/prompts")
    fun createPrompt(
        @Field("text") text: String
    ): Single<PromptBean>

    @FormUrlEncoded
    @POST("/subscriptions")
    fun createSubscription(
        @Field("payment_method") paymentMethod: Int,
        @Field("token") purchaseToken: String
    ): Single<Subscription>

    /**
     * Sends the same fields as createSubscription, but the reply is the User, so callers get the
     * updated account rather than a subscription record.
     */
    @FormUrlEncoded
    @POST("/subscriptions/restore")
    fun restoreSubscription(
        @Field("payment_method") paymentMethod: Int,
        @Field("token") purchaseToken: String
    ): Single<User>

    /**
     * The id is put into the path: id 7 requests DELETE /prompts/7.
     */
    @DELETE("/prompts/{id}")
    fun deletePrompt(
        @Path("id") id: Int
    ): Completable

}
