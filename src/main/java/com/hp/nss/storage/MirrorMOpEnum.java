package com.hp.nss.storage;

/**
 * Operations applied to several mirrorclones at once.
 */
public enum MirrorMOpEnum
{
  FRACTURE,
  DETACH,
  RESYNC
}
