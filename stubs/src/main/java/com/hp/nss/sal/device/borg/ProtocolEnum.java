/*
 * Stand-in for HP Command View EVA (the "Borg" device handler of SAL) and the EVA arrays it
 * manages, which cannot be had here: simulated arrays read from a data file.
 * The versions of the protocol Command View speaks; the handler records the one in use as the
 * appliance's protocol name (CvEvaBorgConfigurationBean.getProtocolName()).
 */
package com.hp.nss.sal.device.borg;

public final class ProtocolEnum
{
  public static final ProtocolEnum BORG_1 = new ProtocolEnum ( "borg1", 1 );
  public static final ProtocolEnum BORG_2 = new ProtocolEnum ( "borg2", 2 );
  public static final ProtocolEnum BORG_3 = new ProtocolEnum ( "borg3", 3 );
  public static final ProtocolEnum BORG_4 = new ProtocolEnum ( "borg4", 4 );
  public static final ProtocolEnum BORG_5 = new ProtocolEnum ( "borg5", 5 );
  public static final ProtocolEnum BORG_6 = new ProtocolEnum ( "borg6", 6 );

  private static final ProtocolEnum[] ALL = { BORG_1, BORG_2, BORG_3, BORG_4, BORG_5, BORG_6 };

  public static ProtocolEnum enumOf ( String name ) throws NoSuchBorgProtocol
  {
    for ( int i = 0; i < ALL.length; i++ )
      if ( ALL[i].myName.equalsIgnoreCase ( name ) )
        return ALL[i];
    throw new NoSuchBorgProtocol ( name );
  }

  public int getValue ()
  {
    return myValue;
  }

  public String toString ()
  {
    return myName;
  }

  private ProtocolEnum ( String name, int value )
  {
    myName = name;
    myValue = value;
  }

  private final String myName;
  private final int myValue;
}
