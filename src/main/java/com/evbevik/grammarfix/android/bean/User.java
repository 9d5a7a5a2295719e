/*
 * Jackson target for a user, nesting a Subscription alongside the token and remaining quota.
 */
package com.evbevik.grammarfix.android.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

    public Subscription subscription;
    public String token;
    public int remaining_usage_quota;

    public int id;
}
