package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_BlockStatisticsCapabilities in the MOF.
 */
public interface BlockStatisticsCapabilities extends net.calleno.cim.dmtf.BlockStatisticsCapabilities {
  /**
   * The name for this class.
   */
  String HPEVA_BLOCK_STATISTICS_CAPABILITIES = "HPEVA_BlockStatisticsCapabilities";
}
