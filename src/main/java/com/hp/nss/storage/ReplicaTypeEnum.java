package com.hp.nss.storage;

/**
 * Kinds of replica (the names the providers map to CIM CopyType):
 * a snapshot, a mirrorclone (MIRROR) or a snapclone (CLONE).
 */
public enum ReplicaTypeEnum
{
  SNAPSHOT,
  MIRROR,
  CLONE
}
