package com.hp.nss.storage;

import com.hp.nss.util.WWN64;

/**
 * A Fibre Channel port of a host, known by its port WWN.
 */
public interface FcPort
{
  WWN64 getWwn ();

  /** Identifies the port within its host (by its WWN). */
  SystemId getIdentifier ();
}
