/*
 * Supplies a class-name constant and extends this package's own ConcreteDependency type.
 */
package com.hp.cim.eva;

public interface PrivilegeConcreteDependency extends ConcreteDependency
{
    public static final String HPEVA_PRIVILEGE_CONCRETE_DEPENDENCY = "HPEVA_PrivilegeConcreteDependency";

}
