/*
 * Caches, per CIM class object, the GroupComponent and PartComponent property handles looked up by
 * name. getProperties walks a static linked list from head and returns the entry whose class
 * matches by reference. On a miss it builds a new entry, which links to the old head, and makes
 * that entry the new head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.DiskPortSCSIProtocolControllerSystemDevice;

public class DiskPortSCSIProtocolControllerSystemDeviceProperties
	implements DiskPortSCSIProtocolControllerSystemDevice
{
  	public static DiskPortSCSIProtocolControllerSystemDeviceProperties getProperties(CxClass cc)
	{
		if (head != null) {
			DiskPortSCSIProtocolControllerSystemDeviceProperties props = head.getPropertiesFor(cc);
			if (props != null) return props;
		}
		return head = new DiskPortSCSIProtocolControllerSystemDeviceProperties(cc);
    
	}

	private static DiskPortSCSIProtocolControllerSystemDeviceProperties head = null;
	public CxClass cc;
	private DiskPortSCSIProtocolControllerSystemDeviceProperties next;
	public CxProperty groupComponent;
	public CxProperty partComponent;

  	
	private DiskPortSCSIProtocolControllerSystemDeviceProperties(CxClass cc)
	{
		this.cc = cc;

		groupComponent = cc.getExpectedProperty("GroupComponent");
		partComponent = cc.getExpectedProperty("PartComponent");

		this.next = head;
	}

	private DiskPortSCSIProtocolControllerSystemDeviceProperties getPropertiesFor(CxClass cc)
	{
		// Matches on identity only, and the recursion stops with null at the tail.
		return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
	}
}
