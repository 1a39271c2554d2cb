package com.hp.cim.eva;

/**
 * This interface represents Champ indications.
 */
public interface AlertIndication extends net.calleno.cim.dmtf.AlertIndication {
  /**
   * The name for this class.
   */
  String HPEVA_ALERT_INDICATION = "HPEVA_AlertIndication";
}
