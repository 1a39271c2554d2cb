/*
 * Stand-in for HP Command View EVA (the "Borg" device handler of SAL) and the EVA arrays it
 * manages, which cannot be had here: simulated arrays read from a data file.
 * Thrown when a protocol name names no Command View protocol version.
 */
package com.hp.nss.sal.device.borg;

public class NoSuchBorgProtocol extends Exception
{
  public NoSuchBorgProtocol ( String name )
  {
    super ( "No such Borg protocol: " + name );
  }
}
