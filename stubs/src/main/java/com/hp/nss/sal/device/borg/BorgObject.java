/*
 * Stand-in for HP Command View EVA (the "Borg" device handler of SAL) and the EVA arrays it
 * manages, which cannot be had here: simulated arrays read from a data file.
 * The common part of the simulated objects: the array they belong to, id, name, comments,
 * the one lock that all simulated state is read and changed under, the error codes and the
 * XML writing of their additional info.
 */
package com.hp.nss.sal.device.borg;

import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;

abstract class BorgObject
{
  // error codes of Command View / SAL that EVABridge tells apart
  static final long NOT_AVAILABLE_NOW = 2310364201027108871L;
  static final long NAME_IN_USE = 2310364201027108886L;
  static final long NOT_ORIGINAL_TO_CONTAINER = 2310364201027108887L;
  static final long INVALID_COPY_TYPE = 2310364201027109406L;
  static final long RAID_NOT_AVAILABLE = 2310364201027109429L;
  static final long TARGET_SYSTEM_NOT_FOUND = 2310364201027109409L;
  static final long NO_DR_GROUP = 2310364201027109635L;
  static final long DR_GROUP_NOT_MODIFIABLE = 2310364201027109889L;
  static final long VOLUME_NOT_FOUND = 2310399385399197700L;
  static final long DR_MEMBERSHIP = 2310399385399197701L;
  static final long DESTINATION_PRESENTED = 2310399385399197717L;
  static final long CANNOT_SET_NAME = 2310399385399197720L;
  static final long CV_CONNECTION_FAILED = 2310399385399197740L;
  static final long NO_SUCH_ELEMENT = 2310399385399197743L;
  static final long CV_ERROR = 2310399385399197748L;

  /** All simulated state (of every array) is read and changed under this lock. */
  static final Object LOCK = new Object();

  BorgObject ( BorgStorageSystem system, String id, String name )
  {
    mySystem = system;
    myId = id;
    myName = name;
  }

  public String getName ()
  {
    return myName;
  }

  public String getComments ()
  {
    return myComments;
  }

  public void setComments ( String comments )
    throws SalServerException
  {
    myComments = comments == null ? "" : comments;
  }

  /** The simulated state is the array's own: there is nothing to re-read. */
  public void refreshFromArray ()
    throws SalServerException
  {
  }

  static SalServerException fail ( String msg, long code )
  {
    return new SalServerException ( msg, code );
  }

  static SystemElementNotFoundException notFound ( String what, Object id )
  {
    return new SystemElementNotFoundException ( "No " + what + " " + id );
  }

  /** Appends &lt;tag&gt;value&lt;/tag&gt;, the value escaped. */
  static void el ( StringBuffer sb, String tag, Object value )
  {
    String v = String.valueOf ( value );
    sb.append ( '<' ).append ( tag ).append ( '>' )
      .append ( v.replace ( "&", "&amp;" ).replace ( "<", "&lt;" ).replace ( ">", "&gt;" ) )
      .append ( "</" ).append ( tag ).append ( ">" );
  }

  final BorgStorageSystem mySystem;
  final String myId;
  String myName;
  String myComments = "";
}
