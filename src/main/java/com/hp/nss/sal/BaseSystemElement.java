package com.hp.nss.sal;

import com.hp.nss.storage.SystemId;

/**
 * Base of SAL's own elements, known by their id.
 */
public class BaseSystemElement
{
  /** name: the element's name (not kept: elements are known by their id). */
  public BaseSystemElement ( SystemId id, String name )
  {
    myId = id;
  }

  public SystemId getIdentifier ()
  {
    return myId;
  }

  private final SystemId myId;
}
