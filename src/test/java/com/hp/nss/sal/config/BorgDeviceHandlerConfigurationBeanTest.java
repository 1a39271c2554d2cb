/*
 * Checks that the handler configuration bean parses the SAL configuration the provider ships. It
 * reads the handler class, its enabled state and its one appliance with host, port and general
 * properties. It also checks that the bean refuses the same text once the BORG_HANDLER section is
 * cut out. Both tests read the file by a path relative to the working directory, so they must run
 * from the directory that holds EVAProvider.
 */
package com.hp.nss.sal.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class BorgDeviceHandlerConfigurationBeanTest {

	/** The SAL configuration the provider ships. */
	private static String shippedConfig() throws Exception {
		return new String(Files.readAllBytes(Paths.get("EVAProvider/config/SalConfig.xml")), StandardCharsets.UTF_8);
	}

	@Test
	public void loadsHandlerAndApplianceOfAGoodConfiguration() throws Exception {
		BorgDeviceHandlerConfigurationBean bean = new BorgDeviceHandlerConfigurationBean();
		assertTrue(bean.load(shippedConfig()));
		assertEquals("com.hp.nss.sal.device.borg.BorgDeviceHandler", bean.getHandlerClass());
		assertFalse(bean.getDisabledFlag());

		ConfigurationBeanI[] appliances = bean.getChildConfigurationBeans(false);
		assertEquals(1, appliances.length);
		CvEvaBorgConfigurationBean appliance = (CvEvaBorgConfigurationBean) appliances[0];
		assertEquals("localhost", appliance.getHostName());
		assertEquals(2372, appliance.getPortNumber());
		assertEquals("../stubs/data/simulated-arrays.xml", appliance.getGenProps().get("SimulatedArraysFile"));
	}

	@Test
	public void refusesAConfigurationWithoutBorgHandlerSection() throws Exception {
		String config = shippedConfig();
		// indexOf finds the first of each tag, and the closing tag's length is added so that the
		// closing tag is dropped along with the section.
		config = config.substring(0, config.indexOf("<BORG_HANDLER>"))
				+ config.substring(config.indexOf("</BORG_HANDLER>") + "</BORG_HANDLER>".length());
		BorgDeviceHandlerConfigurationBean bean = new BorgDeviceHandlerConfigurationBean();
		assertFalse(bean.load(config));
		// A refused load leaves no appliance beans behind.
		assertEquals(0, bean.getChildConfigurationBeans(false).length);
	}
}
