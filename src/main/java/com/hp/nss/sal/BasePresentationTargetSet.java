package com.hp.nss.sal;

import com.hp.nss.storage.FcPort;
import com.hp.nss.storage.PresentationTargetId;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a presentation target (a host) to be created: its id (with the
 * host's name) and its ports.
 */
public class BasePresentationTargetSet
{
  public BasePresentationTargetSet ( PresentationTargetId id )
  {
    myId = id;
  }

  public PresentationTargetId getPresentationTargetId ()
  {
    return myId;
  }

  public void addMember ( FcPort port )
  {
    myMembers.add ( port );
  }

  /** The FcPorts added. */
  public List listMembers ()
  {
    return new ArrayList ( myMembers );
  }

  private final PresentationTargetId myId;
  private final List myMembers = new ArrayList();
}
