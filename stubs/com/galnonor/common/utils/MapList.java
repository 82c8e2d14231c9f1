// Stands in for the platform's MapList: a map of named values.
package com.galnonor.common.utils;

import java.util.LinkedHashMap;

public class MapList extends LinkedHashMap<String, Object> {

	private static final long serialVersionUID = 1L;
}
