/*
 * Checks ProviderUtil.isValidWWN: exactly sixteen hex digits of either case pass, while null,
 * fifteen or seventeen characters, a dash or a non-hex G fail.
 */
package com.hp.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProviderUtilTest {

    @Test
    public void aWwnIsSixteenHexDigitsOfEitherCase() {
        assertTrue(ProviderUtil.isValidWWN("5000A1b2C3d4E5f6"));
        assertTrue(ProviderUtil.isValidWWN("0123456789abcdef"));
    }

    @Test
    public void anythingElseIsNoWwn() {
        assertFalse(ProviderUtil.isValidWWN(null));
        assertFalse(ProviderUtil.isValidWWN("5000A1B2C3D4E5F"));
        assertFalse(ProviderUtil.isValidWWN("5000A1B2C3D4E5F60"));
        assertFalse(ProviderUtil.isValidWWN("5000-1B2C3D4E5F6"));
        assertFalse(ProviderUtil.isValidWWN("5000A1B2C3D4E5FG"));
    }
}
