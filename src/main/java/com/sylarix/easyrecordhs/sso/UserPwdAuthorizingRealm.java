/*
 * Shiro realm that checks a login by posting the username and password as JSON to the configured
 * LDAP URL, and accepts it only when the reply body is exactly "true". The LSUser looked up by
 * agent code becomes the principal, tagged with this class's name. Authorization later reads that
 * principal back and grants one role plus, as string permissions, every non-empty menu name stored
 * for that role.
 */
package com.sylarix.easyrecordhs.sso;

import com.alibaba.fastjson.JSONArray;
import com.sylarix.easyrecordhs.dao.RoleDao;
import com.sylarix.easyrecordhs.dao.UserDao;
import com.sylarix.easyrecordhs.entity.LSRole;
import com.sylarix.easyrecordhs.entity.LSUser;
import com.sylarix.easyrecordhs.util.HttpUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.cache.ehcache.EhCacheManager;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component("UserPwdAuthorizingRealm")
public class UserPwdAuthorizingRealm extends AuthorizingRealm {

    private static final Logger logger = LoggerFactory.getLogger(UserPwdAuthorizingRealm.class);

    @Autowired
    private UserDao userDao;
    @Autowired
    private RoleDao roleDao;
    @Autowired
    private EhCacheManager ehCacheManager;
    @Value("${ldap.url}")
    private String ldapUrl;

    public UserPwdAuthorizingRealm() {
        logger.info("UserPwdAuthorizingRealm()");
    }

    //用户权限配置
    @Override
    protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principalCollection) {
        // Takes the first principal this realm stored under its class name, which is the LSUser
        // placed there by doGetAuthenticationInfo, so the cast holds for logins made through this
        // realm.
        LSUser user= (LSUser) principalCollection.fromRealm(getClass().getName()).iterator().next();
        logger.info("doGetAuthorizationInfo {}" , user);
        Set<String> permissionList = new HashSet<>();
        Set<String> roleNameList = new HashSet<>();
        //唯一角色
        roleNameList.add(user.getRole());
        //角色拥有的功能权限
        List<LSRole> roles = roleDao.findByRoleName(user.getRole());
        // Each role row can contribute one menu name; blank names are skipped and repeated names
        // collapse into one entry in the set.
        for (LSRole role : roles) {
            if (!StringUtils.isEmpty(role.getMenuName())) {
                permissionList.add(role.getMenuName());
            }
        }
        SimpleAuthorizationInfo info = new SimpleAuthorizationInfo();
        //把菜单权限传入
        info.setStringPermissions(permissionList);
        info.setRoles(roleNameList);
        return info;
    }

    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authenticationToken)
            throws AuthenticationException {
        UsernamePasswordToken upt = (UsernamePasswordToken) authenticationToken;
        String userName = upt.getUsername();
        String password = new String(upt.getPassword());
        //登录用户验证
        LSUser lsUser = userDao.findByAgentCode(userName);
        //密码经ldap认证
        Map<String, String> ldap = new HashMap<>();
        ldap.put("userName", userName);
        ldap.put("password", password);
        // Any reply other than the exact string "true" counts as a wrong password, including null,
        // "TRUE" or text with surrounding whitespace.
        if (!"true".equals(HttpUtil.doPost(ldapUrl, JSONArray.toJSONString(ldap), null, null))) {
            throw new IncorrectCredentialsException();
        }
        // The submitted password is returned as the credentials, so token and info carry the same
        // value, and the realm name given here is what doGetAuthorizationInfo later filters on.
        return new SimpleAuthenticationInfo(lsUser, password, getClass().getName());
    }
}
