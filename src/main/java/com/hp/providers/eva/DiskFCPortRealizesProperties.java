/*
 * Caches the Antecedent and Dependent property handles of an association class, one entry per
 * class, in a singly linked list reached from a static head, so each class's properties are looked
 * up once.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.DiskFCPortRealizes;

public class DiskFCPortRealizesProperties implements DiskFCPortRealizes {
	/**
	 * Matches by reference identity of cc; on a miss it builds an entry and pushes it to the front
	 * of the list.
	 */
	public static DiskFCPortRealizesProperties getProperties(CxClass cc) {
		if (head != null) {
			DiskFCPortRealizesProperties props = head.getPropertiesFor(cc);
			if (props != null)
				return props;
		}
		return head = new DiskFCPortRealizesProperties(cc);
	}

	private static DiskFCPortRealizesProperties head = null;

	public CxClass cc;

	private DiskFCPortRealizesProperties next;

	public CxProperty antecedent;
	public CxProperty dependent;

	private DiskFCPortRealizesProperties(CxClass cc) {
		next = head;
		this.cc = cc;
		this.antecedent = cc.getExpectedProperty("Antecedent");
		this.dependent = cc.getExpectedProperty("Dependent");
	}

	private DiskFCPortRealizesProperties getPropertiesFor(CxClass cc) {
		return (this.cc == cc) ? this : (next == null ? null : next.getPropertiesFor(cc));
	}
}
