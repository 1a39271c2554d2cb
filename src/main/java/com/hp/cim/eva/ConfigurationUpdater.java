package com.hp.cim.eva;

/**
 * This interface specifies the HPEVA_ConfigurationUpdater in the MOF.
 */
public interface ConfigurationUpdater {
  /**
   * The name for this class.
   */
  String HPEVA_CONFIGURATION_UPDATER = "HPEVA_ConfigurationUpdater";
}
