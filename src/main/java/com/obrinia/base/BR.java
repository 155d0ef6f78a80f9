/*
 * Holds two integer ids: _all is 0 and user is 1.
 */
package com.obrinia.base;

public class BR {
  public static final int _all = 0;

  public static final int user = 1;
}
