// Stands in for the platform's BaseURL: the parent of the modules' path constants.
package com.galnonor.common;

public class BaseURL {
}
