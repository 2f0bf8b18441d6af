/*
 * Copies an XML message of roles, each with an optional list of menus, into role records keyed by
 * role code and menu code. XStream is limited to strings, lists, primitives, null and the message
 * bean package, and its aliases map the tag names onto the request beans. A role with menus has
 * each role/menu pair upserted, and the old row is backed up first. A role without menus has all
 * its rows backed up, deleted and replaced by one row. The reply is built from the request header.
 */
package com.sylarix.easyrecordhs.webservice.impl;

import com.sylarix.easyrecordhs.dao.RoleBakDao;
import com.sylarix.easyrecordhs.dao.RoleDao;
import com.sylarix.easyrecordhs.entity.LSRole;
import com.sylarix.easyrecordhs.entity.LSRoleBak;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transbody;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyReq82003;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transdata;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transhead;
import com.sylarix.easyrecordhs.util.DateUtil;
import com.sylarix.easyrecordhs.util.XmlUtil;
import com.sylarix.easyrecordhs.webservice.Req82003;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色信息下发接口
 */
@Service
public class Req82003Impl implements Req82003 {

    private Logger logger = LoggerFactory.getLogger(Req82003Impl.class);

    @Autowired
    private RoleDao roleDao;
    @Autowired
    private RoleBakDao roleBakDao;

    /**
     * With the transaction, a runtime exception anywhere in parsing or saving rolls back every
     * backup, delete and save made for this message.
     */
    @Override
    @Transactional
    public String getReq82003(String xml) {

        logger.info("role xml 82003 {}", xml);

        XStream xStream = new XStream();
        // Any class named in the XML outside the permitted types makes fromXML fail instead of
        // building an object.
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypes(new Class[]{String.class});
        xStream.allowTypeHierarchy(List.class);
        xStream.allowTypesByWildcard(new String[]{Transdata.class.getPackage().getName() + ".**"});
        xStream.alias("TRANSDATA", Transdata.class);
        // TRANSBODY is read as TransbodyReq82003 even though the field is declared as Transbody,
        // which is why the cast of the body below holds.
        xStream.alias("TRANSBODY", Transbody.class, TransbodyReq82003.class);
        xStream.alias("ROLES", TransbodyReq82003.ROLES.class);
        xStream.alias("ROLE", TransbodyReq82003.ROLE.class);
        xStream.alias("MENUS", TransbodyReq82003.MENUS.class);
        xStream.alias("MENU", TransbodyReq82003.MENU.class);
        // Repeated ROLE and MENU tags sit directly inside ROLES and MENUS without a wrapping list
        // element.
        xStream.addImplicitCollection(TransbodyReq82003.ROLES.class, "ROLE");
        xStream.addImplicitCollection(TransbodyReq82003.MENUS.class, "MENU");

        Transdata transdata = (Transdata) xStream.fromXML(xml);
        Transhead head = transdata.getTranshead();
        TransbodyReq82003 body = (TransbodyReq82003) transdata.getTransbody();
        TransbodyReq82003.ROLES rolesGroup = body.getROLES();
        List<TransbodyReq82003.ROLE> roleList = rolesGroup.getROLE();
        for (TransbodyReq82003.ROLE role : roleList) {
            String roleCode = role.getROLECODE();
            String roleName = role.getROLENAME();
            String status = role.getROLETYPE();
            TransbodyReq82003.MENUS menus = role.getMENUS();
            List<TransbodyReq82003.MENU> menuList = menus.getMENU();
            // A MENUS element with no MENU tags, whether the list is null or empty, takes the
            // replace path below instead of the per-menu upsert.
            if (menuList != null && !menuList.isEmpty()) {
                for (TransbodyReq82003.MENU menu : menuList) {
                    String menuCode = menu.getMENUCODE();
                    String menuName = menu.getMENUNAME();
                    LSRole lsRole = roleDao.findByRoleCodeAndMenuCode(roleCode, menuCode);
                    if (lsRole != null) {
                        // A backup is written only when none exists yet for this role/menu pair,
                        // so repeated messages keep the first saved copy.
                        LSRoleBak roleBak = roleBakDao.findByRoleCodeAndMenuCode(roleCode, menuCode);
                        if (roleBak == null) {
                            //备份信息到备份表中
                            roleBak = new LSRoleBak(UUID.randomUUID().toString(),lsRole
                                    ,DateUtil.getDate(),DateUtil.getTime());
                            logger.info("role bak {}", roleBak);
                            roleBakDao.saveRoleBak(roleBak);
                        }
                    } else {
                        // Role code and menu code are set only on a new row, because an existing
                        // row already holds them.
                        lsRole = new LSRole();
                        lsRole.setId(UUID.randomUUID().toString());
                        lsRole.setRoleCode(roleCode);
                        lsRole.setMenuCode(menuCode);
                    }
                    // New and existing rows both take the incoming names, the ROLETYPE value as
                    // status and the current date and time.
                    lsRole.setRoleName(roleName);
                    lsRole.setMenuName(menuName);
                    lsRole.setStatus(status);
                    lsRole.setMakeDate(DateUtil.getDate());
                    lsRole.setMakeTime(DateUtil.getTime());
                    roleDao.saveRole(lsRole);
                }
            } else {
                // 角色不带菜单：备份并删除该角色原有记录，再保存一条不带菜单的角色记录
                List<LSRole> roles = roleDao.findByRoleCode(roleCode);
                if (roles != null && !roles.isEmpty()) {
                    // Unlike the menu path, every row is backed up unconditionally, so each
                    // menu-less message adds another copy.
                    for (LSRole lsRole : roles) {
                        //备份信息到备份表中
                        LSRoleBak lsRoleBak = new LSRoleBak(UUID.randomUUID().toString(),lsRole
                                ,DateUtil.getDate(),DateUtil.getTime());
                        logger.info("role bak {}", lsRoleBak);
                        roleBakDao.saveRoleBak(lsRoleBak);
                        //删除该roleCode下原有的记录
                        roleDao.delLSRole(lsRole);
                    }
                }
                // The replacement row leaves menu code and menu name unset.
                LSRole lsRole = new LSRole();
                lsRole.setId(UUID.randomUUID().toString());
                lsRole.setRoleCode(roleCode);
                lsRole.setRoleName(roleName);
                lsRole.setStatus(status);
                lsRole.setMakeDate(DateUtil.getDate());
                lsRole.setMakeTime(DateUtil.getTime());
                roleDao.saveRole(lsRole);
            }
        }
        return XmlUtil.getReturn(head);
    }
}
