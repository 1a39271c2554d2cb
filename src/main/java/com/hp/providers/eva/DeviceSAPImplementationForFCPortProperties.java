/*
 * Caches, for each CxClass, the handles of its Antecedent and Dependent properties in a static
 * singly linked list. getProperties searches that list by class identity and, on a miss, builds a
 * new entry and makes it the head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.DeviceSAPImplementationForFCPort;

public class DeviceSAPImplementationForFCPortProperties implements DeviceSAPImplementationForFCPort {
        public static DeviceSAPImplementationForFCPortProperties getProperties(
                        CxClass cc) {
                if (head != null) {
                        DeviceSAPImplementationForFCPortProperties props = head
                                        .getPropertiesFor(cc);
                        if (props != null)
                                return props;
                }
                // The constructor reads head into next before this assignment runs, so the new
                // entry goes in front of the previous head.
                return head = new DeviceSAPImplementationForFCPortProperties(cc);
        }

        private static DeviceSAPImplementationForFCPortProperties head = null;

        public CxClass cc;

        private DeviceSAPImplementationForFCPortProperties next;

        public CxProperty antecedent;

        public CxProperty dependent;

        private DeviceSAPImplementationForFCPortProperties(CxClass cc) {
                this.cc = cc;
                antecedent = cc.getExpectedProperty( "Antecedent" );
                dependent = cc.getExpectedProperty( "Dependent" );
                next = head;
        }

        private DeviceSAPImplementationForFCPortProperties getPropertiesFor(CxClass cc) {
                // Compares with ==, so only the very same CxClass object matches; the walk is
                // recursive and yields null past the last entry.
                return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
        }
}
