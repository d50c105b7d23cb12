/*
 * Three-level holder. The top level has a code; its DataBean has a String flag and text; inside
 * that, a VersionBean has a forced-update boolean and a download address. Each level starts null
 * until set, so calling getData().getVersion().isMust() on a partial reply throws a
 * NullPointerException.
 */
package com.example.zxwzl.entity;

/**
 * Version check (/config/getNewVersion): flag "0" means up to date.
 */
public class UpdateManagerBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * flag is a String, so any check against it must match the text exactly; "0" and "00" are
         * different values.
         */
        private String flag;
        private String discribe;
        private VersionBean version;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getDiscribe() {
            return discribe;
        }

        public void setDiscribe(String discribe) {
            this.discribe = discribe;
        }

        public VersionBean getVersion() {
            return version;
        }

        public void setVersion(VersionBean version) {
            this.version = version;
        }

        public static class VersionBean {

            /**
             * must is false when the field was never set.
             */
            private boolean must;
            private String downAddress;

            public boolean isMust() {
                return must;
            }

            public void setMust(boolean must) {
                this.must = must;
            }

            public String getDownAddress() {
                return downAddress;
            }

            public void setDownAddress(String downAddress) {
                this.downAddress = downAddress;
            }
        }
    }
}
