/*
 * Holds the single binding id, _all, numbered zero.
 */
package com.lorvotix.imagetopdf;

public class BR {
  public static final int _all = 0;
}
