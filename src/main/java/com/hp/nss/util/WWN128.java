package com.hp.nss.util;

/**
 * A 128 bit world wide name (the WWN of a virtual disk, i.e. of a LUN).
 * <br>
 * Parsed from 32 hex digits, with or without dashes; printed in the dashed,
 * upper case form Command View writes ("6005-08B4-0010-1E52-0000-7000-0014-0000").
 */
public class WWN128
{
  public WWN128 ( String wwn )
  {
    myValue = parseHex ( wwn, 32 );
  }

  public boolean equals ( Object o )
  {
    return o instanceof WWN128 && ((WWN128)o).myValue.equals ( myValue );
  }

  public int hashCode ()
  {
    return myValue.hashCode();
  }

  public String toString ()
  {
    return dashed ( myValue );
  }

  /** The hex digits of wwn in upper case, dashes dropped; refuses any other length or character. */
  static String parseHex ( String wwn, int digits )
  {
    if ( wwn == null )
      throw new IllegalArgumentException ( "WWN is null" );
    String hex = wwn.trim().replace ( "-", "" ).toUpperCase();
    if ( hex.length() != digits || !hex.matches ( "[0-9A-F]*" ) )
      throw new IllegalArgumentException ( "Not a " + (digits * 4) + " bit WWN: " + wwn );
    return hex;
  }

  /** The hex digits in groups of four joined by dashes. */
  static String dashed ( String hex )
  {
    StringBuffer sb = new StringBuffer();
    for ( int i = 0; i < hex.length(); i += 4 )
    {
      if ( i > 0 )
        sb.append ( '-' );
      sb.append ( hex, i, i + 4 );
    }
    return sb.toString();
  }

  private final String myValue;
}
