/*
 * Holds the Parent and Child property handles of each CxClass in a static list searched by
 * reference identity. A class not seen before gets a new entry, which becomes the head of the
 * list.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ProductParentChild;

public class ProductParentChildProperties implements ProductParentChild {
	


	public static ProductParentChildProperties getProperties(
			CxClass cc)
	{
		if (head != null)
		{
			ProductParentChildProperties props =
				head.getPropertiesFor(cc);
			if (props != null)
				return props;
		}

		return head = new ProductParentChildProperties(cc);
	}

	private static ProductParentChildProperties head = null;

	public CxClass cc;
	private ProductParentChildProperties next;
	public CxProperty parent;
	public CxProperty child;

	private ProductParentChildProperties(CxClass cc)
	{
		this.cc = cc;


		parent = (cc.getExpectedProperty("Parent"));

		child = (cc.getExpectedProperty("Child"));

		next = head;
	}

	private ProductParentChildProperties getPropertiesFor(CxClass cc)
	{
		// The recursion ends with null at the tail, which makes getProperties build and prepend a
		// new entry.
		return this.cc == cc ?
				this :
					(next == null ? null : next.getPropertiesFor(cc));
	}
}
