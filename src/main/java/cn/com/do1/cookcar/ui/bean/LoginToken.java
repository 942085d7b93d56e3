/*
 * Holds the login reply: the token and its expiry, the mobile number, and three nested parts for
 * personal, enterprise and account data. The only setter is setMobile, and the nested classes
 * expose getters only.
 */
package cn.com.do1.cookcar.ui.bean;

/**
 * 登录凭证：token 随请求头 X-Auth0-Token 发送，expireTime 格式为 yyyy-MM-dd HH:mm:ss
 */
public class LoginToken {
    private String token;
    private String mobile;
    private String expireTime;
    private InfoMyEntity infoMyEntity;
    private InfoEnterpriseEntity infoEnterpriseEntity;
    private DsfUserEntity dsfUserEntity;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returned as the raw string; nothing here parses it into a date.
     */
    public String getExpireTime() {
        return expireTime;
    }

    public InfoMyEntity getInfoMyEntity() {
        return infoMyEntity;
    }

    public InfoEnterpriseEntity getInfoEnterpriseEntity() {
        return infoEnterpriseEntity;
    }

    public DsfUserEntity getDsfUserEntity() {
        return dsfUserEntity;
    }

    /**
     * 个人信息：imIdStatus 为 "0" 未认证，"1" 企业账号，"2" 员工账号
     */
    public static class InfoMyEntity {
        private String imName;
        /**
         * Kept as a string, so compare it with "0", "1" or "2" as text, not as numbers.
         */
        private String imIdStatus;

        public String getImName() {
            return imName;
        }

        public String getImIdStatus() {
            return imIdStatus;
        }
    }

    /**
     * 企业信息
     */
    public static class InfoEnterpriseEntity {
        private String entName;

        public String getEntName() {
            return entName;
        }
    }

    /**
     * 用户账号
     */
    public static class DsfUserEntity {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
