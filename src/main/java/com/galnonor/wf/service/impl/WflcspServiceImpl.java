/*
 * Spring transactional service for Wflcsp records, which link to a parent record through pid and
 * each name an approver through sprid. Queries go straight to WflcspDao, and postValid walks from
 * a saved record up through its parents, refusing the save when any sprid repeats along that
 * chain.
 */
package com.galnonor.wf.service.impl;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.common.base.service.impl.BaseEditServiceImpl;
import com.galnonor.persistence.sql.RecordSet;
import com.galnonor.wf.dao.WflcspDao;
import com.galnonor.wf.db.entity.Wflcsp;
import com.galnonor.wf.service.WflcspService;
import com.galnonor.wf.vo.WflcspCondition;
import com.galnonor.wf.vo.WflcspVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("wflcspService")
@Transactional
public class WflcspServiceImpl extends BaseEditServiceImpl implements WflcspService {

    @Autowired
    private WflcspDao wflcspDao;

    public void initService() {
        this.addMaster(new Wflcsp());
    }

    @Override
    public RecordSet<WflcspVO> query(WflcspCondition condition) {
        return wflcspDao.query(condition);
    }

    /**
     * Collects the record's own sprid, then follows pid to each parent through getParentNodeByPID
     * until a parent has a blank pid or none is found. Example: a record with sprid A and pid P1,
     * where P1 has sprid B and pid P2, and P2 has sprid A, fails at P2 with a message naming A.
     * Entities that are not Wflcsp always pass.
     */
    public boolean postValid(BaseEntity entity) {
        if (entity instanceof Wflcsp) {
            Wflcsp wflcsp = (Wflcsp) entity;
            List<String> sprlist = new ArrayList<>();
            Wflcsp pnode = wflcsp;
            sprlist.add(pnode.getSprid());
            while (pnode != null && !StringUtils.isBlank(pnode.getPid())) {
                pnode = wflcspDao.getParentNodeByPID(pnode.getPid());
                if (pnode == null) {
                    break;
                }
                if (sprlist.indexOf(pnode.getSprid()) >= 0) {
                    this.setReturnMessage("审批人编码：" + pnode.getSprid() + "已经存在上层审批节点中，请检查！");
                    return false;
                }
                sprlist.add(pnode.getSprid());
            }
        }
        return true;
    }
}
