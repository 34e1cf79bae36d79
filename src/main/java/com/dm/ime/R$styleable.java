/*
 * Declares the DialogSeekBarPreference styleable as an array of five attribute IDs.
 */
package com.dm.ime;

public abstract class R$styleable {
  public static final int[] DialogSeekBarPreference = new int[] {
    0x7f04037d,
    0x7f04038e,
    0x7f0404a3,
    0x7f0405e6,
    0x7f0405ed
  };
}
