/*
 * Wraps one work's detail as a nested WorksDetailBean of public strings. It covers state and
 * certificate state with their display names, author names, file and face urls, and the payment
 * flag.
 */
package com.torrenix.ecopyright.model.works;

public class WorksDetail {

    private WorksDetailBean works;

    public WorksDetailBean getWorks() {
        return works;
    }

    public void setWorks(WorksDetailBean works) {
        this.works = works;
    }

    /**
     * All values are kept as strings, including times and ids such as works_id and cid, so callers
     * must parse them before any arithmetic or ordering.
     */
    public static class WorksDetailBean {
        public String works_sn;
        public String uid;
        public String state_name;
        public String maintain;
        /**
         * 图片的url
         */
        public String file_url;
        public String publish_time;
        public String state;
        public String addtime;
        public String realname;
        public String fin_time;

        public String remark;
        public String nickname;
        public String reason;
        public String cert_state;
        /**
         * 头像图片的url
         */
        public String face;
        public String cert_state_name;
        public String file_type;
        public String works_id;
        public String cid;
        public String catname;
        public String certificate;
        public String work_name;
        public String is_pay;

    }
}
