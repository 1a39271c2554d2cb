package com.hp.nss.storage;

/**
 * Redundancy (Vraid) levels of a virtual disk; SAME means that of the source volume.
 */
public enum RaidLevel
{
  RAID0,
  RAID1,
  RAID5,
  SAME
}
