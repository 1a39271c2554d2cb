/*
 * Keeps one set of Antecedent and Dependent property handles per CxClass, held in a singly linked
 * list whose head is static. getProperties walks that list comparing classes by identity and, when
 * none matches, creates a new entry and makes it the head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.PrivilegeConcreteDependency;

/**
 * To maintain property specific details
 */
public class PrivilegeConcreteDependencyProperties implements PrivilegeConcreteDependency {

    public static PrivilegeConcreteDependencyProperties getProperties(
            CxClass cc) {

        if (head != null) {
            PrivilegeConcreteDependencyProperties props = head.getPropertiesFor(cc);

            if (props != null) {
                return props;
            }
        }

        // The constructor links the new entry's next to the old head before this assignment
        // replaces head, so earlier entries stay reachable.
        return head = new PrivilegeConcreteDependencyProperties(cc);

    }

    private static PrivilegeConcreteDependencyProperties head = null;
    public CxClass cc;
    private PrivilegeConcreteDependencyProperties next;
    public CxProperty antecedent;
    public CxProperty dependent;

    private PrivilegeConcreteDependencyProperties(CxClass cc) {

        this.cc = cc;
        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");

        next = head;
    }

    private PrivilegeConcreteDependencyProperties getPropertiesFor(CxClass cc) {
        // Uses reference equality, so two distinct CxClass objects for the same class name get
        // separate entries.
        return this.cc == cc ? this : next == null ? null :
                next.getPropertiesFor(cc);
    }
}
