/*
 * Jackson target pairing a subscription id with its nested Plan object.
 */
package com.evbevik.grammarfix.android.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Subscription {

    public int id;
    public Plan plan;
}
