package com.obrinia.http.core.support;

/**
 * A server answer that is not the data asked for; the message is the text shown to the user.
 */
public class DataException extends Exception {

    /**
     * True when the server accepted the call but sent no data.
     */
    private boolean codeAvailable;

    public DataException(String message) {
        super(message);
    }

    public boolean isCodeAvailable() {
        return codeAvailable;
    }

    public DataException setCodeAvailable(boolean codeAvailable) {
        this.codeAvailable = codeAvailable;
        return this;
    }
}
