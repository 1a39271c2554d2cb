package com.hp.nss.sal;

import com.hp.nss.storage.FcPort;
import com.hp.nss.storage.StorageSystemId;
import com.hp.nss.storage.SystemId;
import com.hp.nss.util.WWN64;

/**
 * A host FC port of a storage system, known by its port WWN; its identifier
 * and name are the WWN. Device handlers list a host's ports as these.
 */
public class BaseFcPort
  extends BaseSystemElement
  implements FcPort
{
  /** ssid: the system the port is known to (not kept: a port is identified by its WWN alone). */
  public BaseFcPort ( StorageSystemId ssid, WWN64 wwn )
  {
    super ( new SystemId ( wwn.toString() ), wwn.toString() );
    myWwn = wwn;
  }

  public WWN64 getWwn ()
  {
    return myWwn;
  }

  private final WWN64 myWwn;
}
