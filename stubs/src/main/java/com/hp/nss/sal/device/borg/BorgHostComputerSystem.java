/*
 * Stand-in for HP Command View EVA (the "Borg" device handler of SAL) and the EVA arrays it
 * manages, which cannot be had here: simulated arrays read from a data file.
 * A host of a simulated array: the presentation target made of the host's FC ports (WWNs),
 * with its OS mode.
 */
package com.hp.nss.sal.device.borg;

import com.hp.nss.sal.BaseFcPort;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.storage.FcPort;
import com.hp.nss.storage.OsModeEnum;
import com.hp.nss.storage.PresentationTargetId;
import com.hp.nss.storage.PresentationTargetSet;
import com.hp.nss.storage.PresentationTargetType;
import com.hp.nss.storage.SystemId;
import com.hp.nss.util.WWN64;

import java.util.ArrayList;
import java.util.List;

public class BorgHostComputerSystem
  extends BorgObject
  implements PresentationTargetSet
{
  BorgHostComputerSystem ( BorgStorageSystem system, String id, String name )
  {
    super ( system, id, name );
  }

  public PresentationTargetId getPresentationTargetId ()
  {
    return new PresentationTargetId ( myId, myName, mySystem.getStorageSystemId(),
                                      PresentationTargetType.HOST_FC_PORT );
  }

  public PresentationTargetId getIdentifier ()
  {
    return getPresentationTargetId();
  }

  public void setName ( String name )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      BorgStorageSystem.checkName ( mySystem.myHosts, name, this, NAME_IN_USE );
      myName = name;
    }
  }

  public void setOsMode ( OsModeEnum mode )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      myOsMode = mode;
    }
  }

  /** The host's ports, as BaseFcPorts. */
  public List listMembers ()
  {
    synchronized ( LOCK )
    {
      List l = new ArrayList();
      for ( int i = 0; i < myPorts.size(); i++ )
        l.add ( new BaseFcPort ( mySystem.getStorageSystemId(), (WWN64)myPorts.get ( i ) ) );
      return l;
    }
  }

  public void addMember ( FcPort port )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      addPort ( port.getWwn() );
    }
  }

  void addPort ( WWN64 wwn )
    throws SalServerException
  {
    BorgHostComputerSystem owner = mySystem.hostOfPort ( wwn );
    if ( owner != null )
      throw fail ( "Port " + wwn + " already belongs to host " + owner.getName(), CV_ERROR );
    myPorts.add ( wwn );
  }

  /** Removes the port of that identifier (the port's WWN, as BaseFcPort gives it). */
  public void removeMember ( SystemId portId )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      WWN64 wwn;
      try
      {
        wwn = new WWN64 ( portId.getId() );
      }
      catch ( RuntimeException e )
      {
        throw fail ( "Not a port WWN: " + portId, CV_ERROR );
      }
      if ( !myPorts.remove ( wwn ) )
        throw fail ( "Host " + myName + " has no port " + wwn, CV_ERROR );
    }
  }

  public String getAdditionalInfo ()
  {
    synchronized ( LOCK )
    {
      StringBuffer sb = new StringBuffer ( "<object>" );
      el ( sb, "objectid", myId );
      el ( sb, "objectname", "\\Hosts\\" + myName );
      el ( sb, "hostname", myName );
      el ( sb, "operationalstate", "good" );
      el ( sb, "osmode", myOsMode );
      sb.append ( "<ports>" );
      for ( int i = 0; i < myPorts.size(); i++ )
      {
        sb.append ( "<port>" );
        el ( sb, "portwwn", myPorts.get ( i ) );
        sb.append ( "</port>" );
      }
      return sb.append ( "</ports></object>" ).toString();
    }
  }

  final List myPorts = new ArrayList();
  OsModeEnum myOsMode = OsModeEnum.UNKNOWN;
}
