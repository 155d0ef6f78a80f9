/*
 * Declares no fields or methods, so only its type carries meaning.
 */
package com.obrinia.aitici.event;

public class ItemChangedEvent {
}
