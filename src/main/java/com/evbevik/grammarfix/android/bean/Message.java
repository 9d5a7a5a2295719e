/*
 * Holds one text field that Jackson fills, ignoring any unknown JSON keys.
 */
package com.evbevik.grammarfix.android.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Message {

    public String text;
}
