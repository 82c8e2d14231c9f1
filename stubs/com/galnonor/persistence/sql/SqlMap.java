// Stands in for the platform's SqlMap: one SQL statement, run through Spring JDBC on the
// application's DataSource, so that it joins the transaction of a @Transactional service.
package com.galnonor.persistence.sql;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.galnonor.persistence.annotation.FieldMeta;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.BeanUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public class SqlMap {

	private static DataSource dataSource;

	private final List<String> lines = new ArrayList<>();

	private final MapSqlParameterSource params = new MapSqlParameterSource();

	private int pageNo;

	private int rowCount;

	private RecordSet<?> recordSet;

	/** Set once at start from the Spring XML. */
	public static void setDataSource(DataSource dataSource) {
		SqlMap.dataSource = dataSource;
	}

	/** Adds a line; the lines are joined by line breaks. */
	public void append(String text) {
		lines.add(text);
	}

	/** Binds :name. */
	public void setParamValue(String name, Object value) {
		params.addValue(name, value);
	}

	/** Page 1 is the first; there is no paging unless both the page and the row count are above 0. */
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	/** The record set of the last query, typed as the caller takes it. */
	@SuppressWarnings("unchecked")
	public <T> RecordSet<T> getRecordSet() {
		return (RecordSet<T>) recordSet;
	}

	/** Runs the query and returns the rows of the page; getRecordSet() then holds them with the total. */
	public <T> List<T> query(Class<T> type) {
		List<T> rows = jdbc().query(sql(), params, rowMapper(type));
		RecordSet<T> set = new RecordSet<>(type);
		set.setTotal(rows.size());
		set.setPageNo(pageNo);
		set.setPageSize(rowCount);
		if (pageNo > 0 && rowCount > 0) {
			int from = Math.min((pageNo - 1) * rowCount, rows.size());
			rows = new ArrayList<>(rows.subList(from, Math.min(from + rowCount, rows.size())));
		}
		set.setRecords(rows);
		recordSet = set;
		return rows;
	}

	/** The first row, or null. */
	public <T> T queryEntity(Class<T> type) {
		List<T> rows = query(type);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Runs an insert, update or delete and returns the count of rows it changed. */
	public int execute() {
		return jdbc().update(sql(), params);
	}

	private String sql() {
		return String.join("\n", lines);
	}

	private static NamedParameterJdbcTemplate jdbc() {
		return new NamedParameterJdbcTemplate(dataSource);
	}

	/**
	 * Maps a column onto the field whose FieldMeta names it, else onto the field of its name, both
	 * ignoring case, superclasses included; other columns are left out.
	 */
	private static <T> RowMapper<T> rowMapper(Class<T> type) {
		Map<String, Field> fields = new HashMap<>();
		for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				fields.putIfAbsent(field.getName().toUpperCase(), field);
				FieldMeta meta = field.getAnnotation(FieldMeta.class);
				if (meta != null && !meta.fieldName().isEmpty()) {
					fields.put(meta.fieldName().toUpperCase(), field);
				}
			}
		}
		return (rs, rowNum) -> {
			T row = BeanUtils.instantiateClass(type);
			ResultSetMetaData meta = rs.getMetaData();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				Field field = fields.get(meta.getColumnLabel(i).toUpperCase());
				if (field == null) {
					continue;
				}
				Object value = field.getType() == String.class ? rs.getString(i)
						: TypeUtils.cast(rs.getObject(i), field.getType(), ParserConfig.getGlobalInstance());
				try {
					field.set(row, value);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
			return row;
		};
	}
}
