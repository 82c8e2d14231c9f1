// Stands in for the platform's StringUtils: the commons-lang3 methods under the platform's name.
package com.galnonor.common.utils;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
