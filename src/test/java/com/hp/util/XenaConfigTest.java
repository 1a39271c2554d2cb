/*
 * Checks that XenaConfig.readConfigFile reads names from a file in ProviderConstants.CONFIG_DIR,
 * so that a name with trailing blanks is found while a line starting with # and the one-character
 * line are not; with the file missing, lookup still answers true for three default names.
 */
package com.hp.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class XenaConfigTest {

    @Test
    public void readsTheClassesListedInItsFileSkippingCommentsAndShortLines() throws Exception {
        // CONFIG_DIR is made if absent, and the test file is written into it and left there after
        // the test.
        File dir = new File(ProviderConstants.CONFIG_DIR);
        dir.mkdirs();
        try (FileWriter w = new FileWriter(new File(dir, "xenacfg-test.txt"))) {
            w.write("# HPEVA_Commented\nHPEVA_Listed  \nx\n");
        }
        XenaConfig config = new XenaConfig();
        config.readConfigFile("xenacfg-test.txt");
        assertTrue(config.lookup("HPEVA_Listed"));
        assertFalse(config.lookup("# HPEVA_Commented"));
        assertFalse(config.lookup("x"));
    }

    @Test
    public void fallsBackToItsDefaultsWithoutItsFile() {
        XenaConfig config = new XenaConfig();
        config.readConfigFile("no-such-xenacfg.txt");
        assertTrue(config.lookup("HPEVA_StorageVolume"));
        assertTrue(config.lookup("HPEVA_ConsistencySet"));
        assertTrue(config.lookup("HPEVA_StorageSynchronizedForClone"));
    }
}
