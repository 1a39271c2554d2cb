package com.hp.nss.storage;

import com.hp.nss.sal.exception.SalServerException;

/**
 * A presentation target made of a set of ports: an EVA host, which volumes
 * are presented to.
 */
public interface PresentationTargetSet
{
  void setOsMode ( OsModeEnum mode )
    throws SalServerException;
}
