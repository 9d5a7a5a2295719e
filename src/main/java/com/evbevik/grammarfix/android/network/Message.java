/*
 * Turns any Throwable from a network call into one error object with a code and a message, keeping
 * the original throwable. For an HTTP error it first tries to read the server's JSON error body,
 * and it falls back to the status code when that fails.
 */
package com.evbevik.grammarfix.android.network;

import com.evbevik.grammarfix.android.utils.Constant;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.HttpException;

/**
 * Unknown JSON fields are skipped; if error_code is absent it stays 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Message {

    @JsonProperty("message")
    public String message;
    @JsonProperty("error_code")
    public int errorCode;

    @JsonIgnore
    public String originMessage;
    @JsonIgnore
    public Throwable throwable;

    public static final int ERROR_NOT_SERVER = -1;

    public static Message handle(Throwable error) {
        Message message;
        if (error instanceof HttpException) {
            HttpException httpError = (HttpException) error;

            try {
                // A null error body or non-JSON text throws here and lands in the catch fallback.
                String errorMessage = httpError.response().errorBody().string();
                ObjectMapper objectMapper = new ObjectMapper();
                message = objectMapper.readValue(errorMessage, Message.class);
            } catch (Exception e) {
                e.printStackTrace();

                message = new Message();
                message.errorCode = httpError.code();
                // Strictly greater, so 502 gets HTTP_BAD_GATEWAY while 500 keeps the exception's
                // own message.
                if (message.errorCode > 500) {
                    message.message = Constant.HTTP_BAD_GATEWAY;
                } else {
                    message.message = httpError.getMessage();
                }
            }
        } else {
            // Non-HTTP failures, or a null error, get code -1 and the generic INNER_ERROR text.
            message = new Message();
            message.errorCode = ERROR_NOT_SERVER;
            message.message = Constant.INNER_ERROR;
            message.originMessage = error != null ? error.getMessage() : "NULL";
        }
        message.throwable = error;
        return message;
    }

    public static Message defaultError(){
        Message message = new Message();
        message.errorCode = 500;
        message.message = "Unknown";
        return message;
    }

}
