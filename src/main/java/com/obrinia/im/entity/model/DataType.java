/*
 * Kinds of content a message body can carry, such as IMContent's dataType.
 */
package com.obrinia.im.entity.model;

public enum DataType {
    TEXT,
    PICTURE,
    AUDIO,
    VIDEO,
    OTHER,
    NOTIFY,
    CONTACT_CARD
}
