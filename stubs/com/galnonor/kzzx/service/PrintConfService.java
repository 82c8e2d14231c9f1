// Stands in for the platform's PrintConfService: the fields kept for a module, in MKFIELD.
package com.galnonor.kzzx.service;

import com.galnonor.kzzx.model.Field;
import com.galnonor.persistence.sql.SqlMap;

import java.util.List;

import org.springframework.stereotype.Service;

@Service("printConfService")
public class PrintConfService {

	/** The module's fields, by name and title; an empty list for none. */
	public List<Field> loadEntity(String mkid) {
		SqlMap sqlMap = new SqlMap();
		sqlMap.append("select MKFIELD_NAME as name, MKFIELD_TITLE as title from MKFIELD");
		sqlMap.append("where MKFIELD_MKID = :mkid order by MKFIELD_NAME");
		sqlMap.setParamValue("mkid", mkid);
		return sqlMap.query(Field.class);
	}
}
