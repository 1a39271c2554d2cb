/*
 * Extends this package's concrete-dependency interface with only a view-specific class name.
 */
package com.hp.cim.eva;

public interface ViewConcreteDependency extends ConcreteDependency
{
	public static final String HPEVA_VIEW_CONCRETE_DEPENDENCY = "HPEVA_ViewConcreteDependency";
}
