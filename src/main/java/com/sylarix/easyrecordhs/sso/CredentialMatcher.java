/*
 * Accepts every credential pair without comparing anything, so a login succeeds or fails only on
 * what the realm that produced the AuthenticationInfo decided.
 */
package com.sylarix.easyrecordhs.sso;

import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.credential.SimpleCredentialsMatcher;

//密码已由UserPwdAuthorizingRealm经ldap认证，此处不再校验
public class CredentialMatcher extends SimpleCredentialsMatcher {
    @Override
    public boolean doCredentialsMatch(AuthenticationToken token, AuthenticationInfo info) {
        return true;
    }
}
