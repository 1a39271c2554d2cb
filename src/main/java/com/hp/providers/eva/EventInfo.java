/*
 * Plain holder for the values of one event; other code sets its public fields directly, and
 * toString renders them as text.
 */
package com.hp.providers.eva;

/**
	Class to hold Event Info
*/
class EventInfo {
	/**
	 * Numeric fields start at zero and string fields start as null; ServiceIncidentSeverity is the
	 * one exception and starts at -1.
	 */
	public long mSpecificOID = 0;;
	public String mManagementApplianceAddress;
	public int uSwcID = 0;
	public int uEvtNum = 0;
	public int uCAC = 0;
	public int uEipType = 0;
	public String sTimeStamp;
	public int uShelfID = 0;
	public int uElementType = 0;
	public int uElementNumber = 0;
	public int uErrorCode = 0;
	public String mHostName;
	public int mAgentEventCode = 0;
	public String mAgentEventDescription;
	public String sysName;
	public int ServiceIncidentStatus = 0;
	public int ServiceIncidentSeverity = -1;
	public String ServiceIncidentInformation;
	public String ServiceIncidentEvent;
	public String ServiceIncidentUniqueID;
	public String ServiceIncidentTimeofOriginalEvent;
	public String ServiceIncidentSourceSystemName;
	public String ServiceIncidentIPAddessOfSource;
	public String ServiceISEEIncidentInformation;
	public String ServiceIncidentIdentifier;
	public String ServiceIncidentReceiveTrapOID ;
	public String ServiceRecommendedAction1 ;
	public String ServiceRecommendedAction2 ;
	public String ServiceRecommendedAction3 ;
	public String ServiceCustomerSelfRepairInstructionURL ;
	public int isWEBESTrap = 0;
	public int ServiceEventSeverity = 0;



	/**
	 * Each value goes on its own line as a label followed by the value, and the text starts with a
	 * newline; unset strings print as null. The order does not follow field order, since the
	 * appliance address comes before SpecificOID. isWEBESTrap and ServiceIncidentSeverity are not
	 * included.
	 */
	@Override
	public String toString(){
		String retStr = "\nMA Address = " + mManagementApplianceAddress +
						"\nSpecificOID = " + mSpecificOID +
						"\nSWC ID     = " + uSwcID +
						"\nEvent Num  = " +  uEvtNum +
						"\nCAC        = " + uCAC +
						"\nEIP Type   = " + uEipType +
						"\nTime stamp = " + sTimeStamp +
						"\nShelfID = " + uShelfID +
						"\nElementType     = " + uElementType +
						"\nElementNumber = " + uElementNumber +
						"\nErrorCode       = " + uErrorCode +
						"\nHostName = " + mHostName +
						"\nAgentEventCode    = " + mAgentEventCode +
						"\nAgentEventDescription       = " + mAgentEventDescription +
						"\nsysName = " + sysName +
						"\nServiceIncidentStatus =" + ServiceIncidentStatus  +
						"\nServiceIncidentInformation = " + ServiceIncidentInformation +
						"\nServiceIncidentEvent = " + ServiceIncidentEvent +
						"\nServiceIncidentUniqueID =" + ServiceIncidentUniqueID +
						"\nServiceIncidentTimeofOriginalEvent =" + ServiceIncidentTimeofOriginalEvent +
						"\nServiceIncidentSourceSystemName = " + ServiceIncidentSourceSystemName +
						"\ncpqServiceISEEIncidentInformation = " + ServiceISEEIncidentInformation +
						"\ncpqServiceIncidentIdentifier = " + ServiceIncidentIdentifier +
						"\nServiceIncidentReceiveTrapOID = " + ServiceIncidentReceiveTrapOID +
						"\nServiceRecommendedAction1 = " + ServiceRecommendedAction1 +
						"\nServiceRecommendedAction2 = " + ServiceRecommendedAction2 +
						"\nServiceRecommendedAction3 = " + ServiceRecommendedAction3 +
						"\nServiceCustomerSelfRepairInstructionURL = " + ServiceCustomerSelfRepairInstructionURL +
						"\nServiceIncidentIPAddessOfSource =" + ServiceIncidentIPAddessOfSource  +
						"\nServiceEventSeverity = " + ServiceEventSeverity ;



		return retStr;
	}
}
