package com.hp.nss.util;

/**
 * A 64 bit world wide name (node or port WWN).
 * <br>
 * Parsed from 16 hex digits, with or without the dashes Command View writes
 * ("5000-1FE1-5000-A5B0" and "50001fe15000a5b0" are one WWN); printed in the
 * dashed, upper case form.
 */
public class WWN64
{
  public WWN64 ( String wwn )
  {
    myValue = WWN128.parseHex ( wwn, 16 );
  }

  public boolean equals ( Object o )
  {
    return o instanceof WWN64 && ((WWN64)o).myValue.equals ( myValue );
  }

  public int hashCode ()
  {
    return myValue.hashCode();
  }

  public String toString ()
  {
    return WWN128.dashed ( myValue );
  }

  private final String myValue;
}
