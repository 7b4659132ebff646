/*
 * Pairs a count with a list of WorkDate rows, each a flat set of public string fields for one
 * work.
 */
package com.torrenix.ecopyright.model.works;

import java.util.List;

public class WorkList {
    /**
     * count is set separately from list and is not derived from list.size(), so the two can
     * differ.
     */
    private int count;
    private List<WorkDate> list;
    public void setList(List<WorkDate> list) {
        this.list = list;
    }

    public List<WorkDate> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /**
     * WorkDate is static, so rows can be created without a WorkList instance.
     */
    public static class WorkDate {
        public String is_pay;
        public String uid;
        public String addtime;
        public String right_id;
        public String works_id;
        public String right_sn;
        public String face;
        public String remark;
        public String state;
        public String catname;
        public String work_name;
        public String state_name;
        public String title;
        public String app_sn;
        public String appid;
        public String cid;
    }
}
