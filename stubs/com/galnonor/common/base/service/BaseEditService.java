// Stands in for the platform's BaseEditService: writes of an edit request's master record.
package com.galnonor.common.base.service;

import com.galnonor.common.base.BaseEditJSON;
import com.galnonor.common.base.entity.BaseEntity;

public interface BaseEditService {

	void insert(BaseEditJSON editJSON);

	void update(BaseEditJSON editJSON);

	void delete(BaseEditJSON editJSON);

	void update(BaseEntity entity);
}
