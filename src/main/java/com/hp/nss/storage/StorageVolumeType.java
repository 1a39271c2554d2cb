package com.hp.nss.storage;

/**
 * Kinds of virtual disk: an ordinary one, or a container (space reserved for a snapclone or mirrorclone).
 */
public enum StorageVolumeType
{
  ORIGINAL,
  EVA_CONTAINER
}
