/*
 * Keeps one ConfigurationUpdaterProperties per CxClass in a static linked list, holding only the
 * class reference because no property handles are looked up.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.hp.cim.eva.ConfigurationUpdater;

/**
 * ConfigurationUpdater properties, cached per class.
 */
public class ConfigurationUpdaterProperties implements ConfigurationUpdater {
    /**
     * Ensures only one instance of properties per class.
     */
    public static ConfigurationUpdaterProperties getProperties(final CxClass cc) {
        if (head != null) {
            final ConfigurationUpdaterProperties props = head.getPropertiesFor(cc);
            if (props != null) {
                return props;
            }
        }
        return head = new ConfigurationUpdaterProperties(cc);
    }

    private static ConfigurationUpdaterProperties head = null;

    public CxClass cc;
    private ConfigurationUpdaterProperties next;

    private ConfigurationUpdaterProperties(final CxClass cc) {
        this.cc = cc;

        next = head;
    }

    private ConfigurationUpdaterProperties getPropertiesFor(final CxClass cc) {
        // Matching uses ==, so two distinct CxClass objects that describe the same class get
        // separate entries, and the walk returns null once next runs out.
        return (this.cc == cc) ? this : (next == null) ? null : next.getPropertiesFor(cc);
    }
}
