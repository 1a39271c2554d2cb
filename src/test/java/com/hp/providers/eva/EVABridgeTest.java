/*
 * Tests EVABridge. normalizeSystemWWN should switch a 16-digit WWN between its plain and dashed
 * forms and leave any other length unchanged. getStorageSystem is run against a SAL built from
 * dynamic proxies. bridgeOver makes each SAL call return a fresh StorageSystem proxy whose state
 * steps through the given list. One test sees the array turn from UNMANAGED to NORMAL; the other
 * sees it stay UNMANAGED.
 */
package com.hp.providers.eva;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.hp.nss.sal.SalService;
import com.hp.nss.storage.ArrayTypeEnum;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.storage.StorageSystemId;
import com.hp.nss.storage.StorageSystemStateEnum;
import com.hp.nss.util.WWN64;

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

	/**
	 * The 60-second timeout makes a bridge that keeps fetching an array that stays UNMANAGED fail
	 * instead of hanging.
	 */
	@Test(timeout = 60000)
	public void getStorageSystemWaitsForAnOperationalStateOnAFreshObjectAndNotForever() {
		// the array becomes operational by the next fetch
		assertEquals("good", bridgeOver(StorageSystemStateEnum.UNMANAGED, StorageSystemStateEnum.NORMAL)
				.getStorageSystem("50001FE15000A5B0").getOperationalState());
		// another Command View keeps the array
		assertEquals("managed_by_other_agent", bridgeOver(StorageSystemStateEnum.UNMANAGED)
				.getStorageSystem("50001FE15000A5B0").getOperationalState());
	}

	/** A bridge over a SAL whose n-th fetch of the array gives it in the n-th state (the last state after that). */
	private static EVABridge bridgeOver(StorageSystemStateEnum... states) {
		// A one-element array lets the lambda, which can capture only effectively final locals,
		// count the fetches.
		int[] fetches = { 0 };
		return new EVABridge((SalService) Proxy.newProxyInstance(SalService.class.getClassLoader(),
				new Class[] { SalService.class }, (sal, salMethod, salArgs) -> {
					// Every SalService call counts as a fetch, whatever its method. Math.min holds
					// the index at the last state: with (UNMANAGED, NORMAL), fetch 0 gives
					// UNMANAGED and fetches 1, 2 and on give NORMAL.
					StorageSystemStateEnum state = states[Math.min(fetches[0]++, states.length - 1)];
					return Proxy.newProxyInstance(StorageSystem.class.getClassLoader(),
							new Class[] { StorageSystem.class }, (ss, method, args) -> {
								switch (method.getName()) {
								case "getState":
									return state;
								case "getIdentifier":
									return new StorageSystemId("50001FE15000A5B0", "", new WWN64("50001FE15000A5B0"), ArrayTypeEnum.HP_EVA);
								case "getAdditionalInfo":
									return "<object><operationalstate>good</operationalstate></object>";
								// Any other StorageSystem method returns null.
								default:
									return null;
								}
							});
				}));
	}
}
