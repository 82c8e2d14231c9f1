// Stands in for the platform's BaseDao: reads and writes entities by their @TableMeta and @FieldMeta.
package com.galnonor.common.base.dao;

import com.galnonor.common.base.entity.BaseEntity;

public interface BaseDao {

	/** The row of that key, or null for a blank key or no row. */
	<T> T queryById(Class<T> type, String id);

	/** The first row whose columns equal the entity's non-null fields, or null. */
	<T extends BaseEntity> T queryByEntity(T entity);

	/** Writes the non-null fields; a blank key first gets a new unique id. */
	void insert(BaseEntity entity);

	/** Writes the non-null fields, by key. */
	void update(BaseEntity entity);

	void delete(BaseEntity entity);
}
