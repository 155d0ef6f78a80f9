package com.obrinia.http.surpport;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * Envelope of the version server; only its data is read.
 */
@Getter
public class DResponse<T> {

    @SerializedName("data")
    private T result;
}
