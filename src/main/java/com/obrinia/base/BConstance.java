package com.obrinia.base;

/**
 * Trailing slash lets relative paths be appended to this root URL.
 */
public interface BConstance {
    String APPLICATION_ID = "com.obrinia.aitici";

    String BASE_URL = "http://203.0.113.10:8880/";
}
