package com.obrinia.http.surpport;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * The server's envelope: {"code": "...", "msg": "...", "data": ...}. HttpResolver tells a success
 * code from the others; msg is shown to the user.
 */
@Getter
public class TResponse<T> {

    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String message;

    @SerializedName("data")
    private T result;
}
