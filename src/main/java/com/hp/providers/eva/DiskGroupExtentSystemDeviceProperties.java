/*
 * Keeps one set of property handles per CIM class in a linked list shared by all callers, so
 * GroupComponent and PartComponent are looked up once per class; getProperties searches the list
 * by identity and, on a miss, builds a new entry and makes it the head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.DiskGroupExtentSystemDevice;

public class DiskGroupExtentSystemDeviceProperties
	implements DiskGroupExtentSystemDevice
{
	public static DiskGroupExtentSystemDeviceProperties getProperties(CxClass cc)
	{
		if(head != null) {
			DiskGroupExtentSystemDeviceProperties props = head.getPropertiesFor(cc);
			if(props != null) {
				return props;
			}
		}
		
		return head = new DiskGroupExtentSystemDeviceProperties(cc);
	}
	
	static private DiskGroupExtentSystemDeviceProperties head = null;
	
	public CxClass cc;
	private DiskGroupExtentSystemDeviceProperties next;
	public CxProperty groupComponent;
	public CxProperty partComponent;

	private DiskGroupExtentSystemDeviceProperties(CxClass cc)
	{
		this.cc = cc;
		groupComponent = cc.getExpectedProperty("GroupComponent");
		partComponent = cc.getExpectedProperty("PartComponent");

		// Links to the current head before getProperties assigns this object to head, so the
		// newest class is found first and older entries stay reachable.
		this.next = head;
	}

	private DiskGroupExtentSystemDeviceProperties getPropertiesFor(CxClass cc)
	{
		return this.cc == cc
				? this
				: next == null ? null : next.getPropertiesFor(cc);
	}
}
