package com.obrinia.http.core.support;

import com.obrinia.http.surpport.TResponse;

public class HttpResolver {

    /**
     * The code of an accepted call; every other code (such as "S00526", VIP needed) is a refusal
     * whose msg tells why.
     */
    public static final String SUCCESS_CODE = "200";

    public static boolean isResponseAvailable(TResponse<?> response) {
        return response != null && SUCCESS_CODE.equals(response.getCode());
    }
}
