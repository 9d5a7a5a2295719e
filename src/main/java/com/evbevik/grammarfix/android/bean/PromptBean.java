/*
 * Jackson target for a prompt record whose snake_case fields match JSON keys directly; unknown
 * keys are ignored.
 */
package com.evbevik.grammarfix.android.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PromptBean {
    public int id;
    public String name;
    public boolean is_starred;
    public boolean is_system;
    public String created_at;
    public String text;
}
