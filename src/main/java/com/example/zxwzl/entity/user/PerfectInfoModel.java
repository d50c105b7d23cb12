/*
 * Only wraps a nested DataBean holding one identity name; the outer class has no fields of its
 * own.
 */
package com.example.zxwzl.entity.user;

/**
 * Identities to choose from.
 */
public class PerfectInfoModel {

    public static class DataBean {

        private String identityName;

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }
    }
}
