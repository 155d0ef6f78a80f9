/*
 * Declares an empty class with no fields or methods.
 */
package com.obrinia.aitici.model;

public class Presenter {
}
