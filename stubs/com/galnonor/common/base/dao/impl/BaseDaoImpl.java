// Stands in for the platform's BaseDaoImpl: entity CRUD built from @TableMeta and @FieldMeta.
package com.galnonor.common.base.dao.impl;

import com.galnonor.common.base.dao.BaseDao;
import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;
import com.galnonor.persistence.annotation.TableMeta;
import com.galnonor.persistence.sql.SqlMap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class BaseDaoImpl implements BaseDao {

	@Override
	public <T> T queryById(Class<T> type, String id) {
		if (StringUtils.isBlank(id)) {
			return null;
		}
		Field key = key(type);
		SqlMap sqlMap = new SqlMap();
		sqlMap.append("select * from " + table(type) + " where " + column(key) + " = :id");
		sqlMap.setParamValue("id", id);
		return sqlMap.queryEntity(type);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends BaseEntity> T queryByEntity(T entity) {
		SqlMap sqlMap = new SqlMap();
		sqlMap.append("select * from " + table(entity.getClass()) + " where 1 = 1");
		values(entity).forEach((column, value) -> {
			sqlMap.append("  and " + column + " = :" + column);
			sqlMap.setParamValue(column, value);
		});
		return (T) sqlMap.queryEntity(entity.getClass());
	}

	@Override
	public void insert(BaseEntity entity) {
		Field key = key(entity.getClass());
		if (StringUtils.isBlank((String) get(key, entity))) {
			set(key, entity, UUID.randomUUID().toString().replace("-", ""));
		}
		Map<String, Object> values = values(entity);
		SqlMap sqlMap = new SqlMap();
		sqlMap.append("insert into " + table(entity.getClass()) + " (" + String.join(", ", values.keySet()) + ")");
		sqlMap.append("values (:" + String.join(", :", values.keySet()) + ")");
		values.forEach(sqlMap::setParamValue);
		sqlMap.execute();
	}

	@Override
	public void update(BaseEntity entity) {
		Map<String, Object> values = values(entity);
		String key = column(key(entity.getClass()));
		String sets = values.keySet().stream().filter(column -> !column.equals(key))
				.map(column -> column + " = :" + column).collect(Collectors.joining(", "));
		if (sets.isEmpty()) {
			return;
		}
		SqlMap sqlMap = new SqlMap();
		sqlMap.append("update " + table(entity.getClass()) + " set " + sets);
		sqlMap.append("where " + key + " = :" + key);
		values.forEach(sqlMap::setParamValue);
		sqlMap.execute();
	}

	@Override
	public void delete(BaseEntity entity) {
		Field key = key(entity.getClass());
		SqlMap sqlMap = new SqlMap();
		sqlMap.append("delete from " + table(entity.getClass()) + " where " + column(key) + " = :id");
		sqlMap.setParamValue("id", get(key, entity));
		sqlMap.execute();
	}

	/** The class that carries @TableMeta: the given one or its nearest superclass. */
	private static Class<?> tableClass(Class<?> type) {
		Class<?> c = type;
		while (c.getAnnotation(TableMeta.class) == null) {
			c = c.getSuperclass();
		}
		return c;
	}

	private static String table(Class<?> type) {
		return tableClass(type).getAnnotation(TableMeta.class).name();
	}

	/** The key rule: the key is the first column field of the class that carries @TableMeta. */
	private static Field key(Class<?> type) {
		return columns(type).get(0);
	}

	/** The column fields of the class that carries @TableMeta, in their order there. */
	private static List<Field> columns(Class<?> type) {
		List<Field> columns = new ArrayList<>();
		for (Field field : tableClass(type).getDeclaredFields()) {
			if (!column(field).isEmpty()) {
				field.setAccessible(true);
				columns.add(field);
			}
		}
		return columns;
	}

	private static String column(Field field) {
		FieldMeta meta = field.getAnnotation(FieldMeta.class);
		return meta == null ? "" : meta.fieldName();
	}

	/** Column to value, for the entity's non-null column fields. */
	private static Map<String, Object> values(BaseEntity entity) {
		Map<String, Object> values = new LinkedHashMap<>();
		for (Field field : columns(entity.getClass())) {
			Object value = get(field, entity);
			if (value != null) {
				values.put(column(field), value);
			}
		}
		return values;
	}

	private static Object get(Field field, Object entity) {
		try {
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void set(Field field, Object entity, Object value) {
		try {
			field.set(entity, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
