package com.hp.nss.storage;

/**
 * A presentation of a volume to a host at a LUN; EVABridge reads it as the
 * device handler's own class (BorgHostPresentation).
 */
public interface Presentation
{
}
