// Stands in for the platform's BaseEditServiceImpl: writes an edit request's master record, checks
// it with postValid and fails the request when that says no, so that the write rolls back.
package com.galnonor.common.base.service.impl;

import com.galnonor.common.base.BaseEditJSON;
import com.galnonor.common.base.dao.impl.BaseDaoImpl;
import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.common.base.service.BaseEditService;
import com.galnonor.common.utils.ThreadContext;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.transaction.annotation.Transactional;

/** Transactional itself: a subclass's class-level @Transactional does not reach inherited methods. */
@Transactional
public abstract class BaseEditServiceImpl extends BaseServiceImpl implements BaseEditService, InitializingBean {

	private final BaseDaoImpl dao = new BaseDaoImpl();

	private Class<? extends BaseEntity> masterType;

	/** Called once when the bean is made; names the master type through addMaster. */
	public abstract void initService();

	@Override
	public void afterPropertiesSet() {
		initService();
	}

	protected void addMaster(BaseEntity master) {
		masterType = master.getClass();
	}

	/** Checks a written master; on false the request fails with the message set through setReturnMessage. */
	public boolean postValid(BaseEntity entity) {
		return true;
	}

	@Override
	public void insert(BaseEditJSON editJSON) {
		BaseEntity master = editJSON.getMaster().toJavaObject(masterType);
		insert(master);
		valid(master);
	}

	@Override
	public void update(BaseEditJSON editJSON) {
		BaseEntity master = editJSON.getMaster().toJavaObject(masterType);
		update(master);
		valid(master);
	}

	@Override
	public void delete(BaseEditJSON editJSON) {
		dao.delete(editJSON.getMaster().toJavaObject(masterType));
	}

	public void insert(BaseEntity entity) {
		dao.insert(entity);
	}

	@Override
	public void update(BaseEntity entity) {
		dao.update(entity);
	}

	private void valid(BaseEntity master) {
		if (!postValid(master)) {
			throw new IllegalStateException(ThreadContext.getReturnData().getMessage());
		}
	}
}
