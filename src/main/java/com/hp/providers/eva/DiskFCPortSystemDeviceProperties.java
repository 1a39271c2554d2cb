/*
 * Caches the GroupComponent and PartComponent property handles of a component association class,
 * one entry per class, in a singly linked list from a static head, so each class is resolved once.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.DiskFCPortSystemDevice;

public class DiskFCPortSystemDeviceProperties implements DiskFCPortSystemDevice {
	
	/**
	 * Finds the entry whose class is the same object as cc; on a miss it creates one and makes it
	 * the new head.
	 */
	public static DiskFCPortSystemDeviceProperties getProperties( CxClass cc ) {
		if ( head != null ) {
			DiskFCPortSystemDeviceProperties props = head.getPropertiesFor( cc );
			if ( props != null )
				return props;
		}
		return head = new DiskFCPortSystemDeviceProperties( cc );
	}
	
	private static DiskFCPortSystemDeviceProperties head = null;
	
	public CxClass cc;
	
	private DiskFCPortSystemDeviceProperties next;
	
	public CxProperty groupComponent;
	public CxProperty partComponent;
	
	private DiskFCPortSystemDeviceProperties( CxClass cc ) {
		next = head;
		this.cc = cc;
		this.groupComponent = cc.getExpectedProperty( "GroupComponent" );
		this.partComponent = cc.getExpectedProperty( "PartComponent" );
	}
	
	private DiskFCPortSystemDeviceProperties getPropertiesFor( CxClass cc ) {
		return (this.cc == cc) ? this : (next == null ? null : next.getPropertiesFor(cc));
	}
}
