/*
 * Keeps one record per CxClass of that class's Antecedent and Dependent property handles, in a
 * linked list headed by a static field. getProperties searches the chain and, on a miss, builds an
 * entry that links to the old head and becomes the new head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HostedWebAccessPoint;

/**
 * CXWS class properties for HostedWebAccessPoint
 */
public class HostedWebAccessPointProperties implements
		HostedWebAccessPoint {
	public static HostedWebAccessPointProperties getProperties(CxClass cc) {
		if (head != null) {
			HostedWebAccessPointProperties props = head
					.getPropertiesFor(cc);
			if (props != null)
				return props;
		}
		return head = new HostedWebAccessPointProperties(cc);
	}

	private static HostedWebAccessPointProperties head = null;

	public CxClass cc;

	private HostedWebAccessPointProperties next;

	public CxProperty antecedent;

	public CxProperty dependent;

	private HostedWebAccessPointProperties(CxClass cc) {
		this.cc = cc;
		antecedent = cc.getExpectedProperty("Antecedent");
		dependent = cc.getExpectedProperty("Dependent");
		next = head;
	}

	private HostedWebAccessPointProperties getPropertiesFor(CxClass cc) {
		// Compares classes by reference and recurses down next; null means the chain ended without
		// a match.
		return this.cc == cc ? this : (next == null ? null : next
				.getPropertiesFor(cc));
	}
}
