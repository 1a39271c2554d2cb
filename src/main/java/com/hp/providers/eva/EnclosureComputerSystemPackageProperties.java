/*
 * Keeps one set of property descriptors per association class in a singly linked list, newest
 * first, so repeated getProperties calls for the same CxClass return the same object. A miss
 * builds a new set, which links to the old head and becomes the new head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.EnclosureComputerSystemPackage;

public class EnclosureComputerSystemPackageProperties implements
		EnclosureComputerSystemPackage {
	public static EnclosureComputerSystemPackageProperties getProperties(
			CxClass cc) {
		if (head != null) {
			EnclosureComputerSystemPackageProperties props = head
					.getPropertiesFor(cc);
			if (props != null)
				return props;
		}
		return head = new EnclosureComputerSystemPackageProperties(cc);
	}

	private static EnclosureComputerSystemPackageProperties head = null;

	public CxClass cc;

	private EnclosureComputerSystemPackageProperties next;

	public CxProperty antecedent;

	public CxProperty dependent;

	public CxProperty platformGUID;

	private EnclosureComputerSystemPackageProperties(CxClass cc) {
		this.cc = cc;
		this.antecedent = cc.getExpectedProperty("Antecedent");
		this.dependent = cc.getExpectedProperty("Dependent");
		this.platformGUID = cc.getExpectedProperty("PlatformGUID");

		this.next = head;
	}

	private EnclosureComputerSystemPackageProperties getPropertiesFor(
			CxClass cc) {
		// Walks the list recursively, matching classes by identity rather than by equals.
		return (this.cc == cc) ? this : (next == null) ? null : next
				.getPropertiesFor(cc);

	}
}
