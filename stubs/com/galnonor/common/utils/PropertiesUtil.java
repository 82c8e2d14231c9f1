// Stands in for the platform's PropertiesUtil: reads a properties file from the classpath.
package com.galnonor.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {

	/** The key's value in that file on the classpath, or null. */
	public static String readProperty(String file, String key) throws IOException {
		try (InputStream in = PropertiesUtil.class.getClassLoader().getResourceAsStream(file)) {
			if (in == null) {
				return null;
			}
			Properties properties = new Properties();
			properties.load(in);
			return properties.getProperty(key);
		}
	}
}
