/*
 * Pins both directions of normalizeSystemWWN: a 16-digit WWN gains a dash after every four
 * characters, a dashed one loses its dashes, and the 3- and 32-character cases come back
 * unchanged.
 */
package com.hp.providers.eva;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EVABridgeTest {

	@Test
	public void normalizeSystemWWNDashesA16DigitWWN() {
		assertEquals("5000-1FE1-5000-A5B0", EVABridge.normalizeSystemWWN("50001FE15000A5B0"));
	}

	@Test
	public void normalizeSystemWWNUndashesADashedWWN() {
		assertEquals("50001FE15000A5B0", EVABridge.normalizeSystemWWN("5000-1FE1-5000-A5B0"));
	}

	@Test
	public void normalizeSystemWWNLeavesOtherLengthsAlone() {
		assertEquals("ABC", EVABridge.normalizeSystemWWN("ABC"));
		assertEquals("600508B400101E520000700001400000", EVABridge.normalizeSystemWWN("600508B400101E520000700001400000"));
	}
}
