package com.hp.nss.sal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

/**
 * SalServiceImpl is a singleton, made once per class loader; other tests of this JVM may already
 * have made it with a device handler. So the service under test is made in a class loader of its
 * own, over the same compiled classes, and driven by reflection.
 */
public class SalServiceImplTest {

	@Test
	public void answersWithSalServerExceptionWhenNoDeviceHandlerIsLoaded() throws Exception {
		// The directory or jar SalServiceImpl was loaded from; the own loader reads the same
		// compiled classes from there.
		URL classes = SalServiceImpl.class.getProtectionDomain().getCodeSource().getLocation();
		// The platform loader as parent, not the application one, so SalServiceImpl and its
		// singleton are loaded afresh here instead of shared with other tests.
		try (URLClassLoader own = new URLClassLoader(new URL[] { classes }, ClassLoader.getPlatformClassLoader())) {
			Class<?> beanClass = own.loadClass("com.hp.nss.sal.config.BorgDeviceHandlerConfigurationBean");
			Object bean = beanClass.getConstructor().newInstance();
			// A handler class the test expects not to load, so the service comes up with no device
			// handler.
			beanClass.getMethod("setHandlerClass", String.class).invoke(bean, "com.hp.nss.sal.device.NoSuchHandler");

			Class<?> impl = own.loadClass("com.hp.nss.sal.SalServiceImpl");
			Object sal = impl.getMethod("instance", own.loadClass("com.hp.nss.sal.config.SalDeviceHandlerConfigurationBeanI"))
					.invoke(null, bean);
			try {
				impl.getMethod("listStorageSystems").invoke(sal);
				fail("listStorageSystems answered without a device handler");
			} catch (InvocationTargetException e) {
				// Reflection wraps what the method threw; its class belongs to the own loader, so
				// it is compared by name.
				Throwable salError = e.getCause();
				assertEquals("com.hp.nss.sal.exception.SalServerException", salError.getClass().getName());
				assertEquals("No device handler is loaded.", salError.getMessage());
				// The error code is compared as it stands, so changing it fails this test.
				assertEquals(2310364201027108871L, salError.getClass().getMethod("getErrorCode").invoke(salError));
			}
		}
	}
}
