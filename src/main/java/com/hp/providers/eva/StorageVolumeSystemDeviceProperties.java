/*
 * Caches the GroupComponent and PartComponent property handles of the storage volume system device
 * association, one entry per CxClass, in a static singly linked list. getProperties returns the
 * entry whose class is identical to the one given. Otherwise it builds a new entry, which links
 * itself to the old head before becoming the new head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageVolumeSystemDevice;

public class StorageVolumeSystemDeviceProperties implements StorageVolumeSystemDevice
{
	public static StorageVolumeSystemDeviceProperties getProperties(CxClass cc)
	{
		if (head != null)
		{
			StorageVolumeSystemDeviceProperties props;

			props = head.getPropertiesFor(cc);
			if (props != null)
				return props;
		}

		return head = new StorageVolumeSystemDeviceProperties(cc);
	}
	
	private static StorageVolumeSystemDeviceProperties head = null;
	
	public CxClass cc;
	
	private StorageVolumeSystemDeviceProperties next;
	
	public CxProperty groupComponent;
	public CxProperty partComponent;
	
	private StorageVolumeSystemDeviceProperties(CxClass cc)
	{
		this.cc  = cc;
		
		groupComponent = cc.getExpectedProperty("GroupComponent");
		partComponent  = cc.getExpectedProperty("PartComponent");
		
		next = head;
	}

	private StorageVolumeSystemDeviceProperties getPropertiesFor(CxClass cc)
	{
		return 
		    this.cc == cc 
		        ? this 
		        : (next == null) 
		            ? null 
		            : next.getPropertiesFor(cc);
	}
}
