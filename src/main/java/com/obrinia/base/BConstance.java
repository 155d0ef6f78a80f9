package com.obrinia.base;

/**
 * Trailing slash lets relative paths be appended to this root URL.
 */
public interface BConstance {
    String APPLICATION_ID = "com.obrinia.aitici";

    String BASE_URL = "http://203.0.113.10:8880/";

    /**
     * The setting (a system property) that replaces the version server's root in the version
     * check URLs; tests and the start command point it at the stand-in server.
     */
    String VERSION_URL_PROPERTY = "aitici.version.url";

    /**
     * The setting (a system property) that replaces the media server's root in the tutorial
     * video URLs; tests and the start command point it at the stand-in server.
     */
    String MEDIA_URL_PROPERTY = "aitici.media.url";
}
