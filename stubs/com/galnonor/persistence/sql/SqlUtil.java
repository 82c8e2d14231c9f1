// Stands in for the platform's SqlUtil: where-clause pieces whose values the caller binds by name.
package com.galnonor.persistence.sql;

public class SqlUtil {

	/** "column = :column"; the caller binds :column itself. */
	public static String getWhereSql(String column, Object value) {
		return column + " = :" + column;
	}
}
