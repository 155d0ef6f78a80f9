/*
 * Holds the status code the message builder stamps on messages still being sent.
 */
package com.obrinia.im;

public interface Code {
    int SENDING =  99;
}
