/*
 * A plain holder whose fields are all public and unchecked.
 */
package com.dallatia.eagleee.modules.account.data.bean;

import com.dallatia.eagleee.base.source.SourceBean;

/**
 * What a screen asks of AccountManager.loginIfNeed: the login type, the page it is asked from
 * and why.
 */
public class AccountRequest {

    public String loginType;
    public SourceBean sourceBean;
    /**
     * loginIfNeed reads this only when sourceBean is null; otherwise it takes the page source from
     * sourceBean.
     */
    public String source;
    public int fromType;

    /**
     * Each setter writes into the one request it holds, and build returns that same object. Using
     * the builder after build therefore changes the request already handed out, and unset fields
     * stay null or 0.
     */
    public static class Builder {
        private final AccountRequest request = new AccountRequest();

        public Builder loginType(String loginType) {
            request.loginType = loginType;
            return this;
        }

        public Builder sourceBean(SourceBean sourceBean) {
            request.sourceBean = sourceBean;
            return this;
        }

        public Builder setSource(String source) {
            request.source = source;
            return this;
        }

        public Builder fromType(int fromType) {
            request.fromType = fromType;
            return this;
        }

        public AccountRequest build() {
            return request;
        }
    }
}
