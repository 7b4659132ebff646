/*
 * Holds one evidence record as a single nested Evidence object. Every field is a public string,
 * including ids and flags such as is_pay, so callers read them directly without getters.
 */
package com.torrenix.ecopyright.model.works;

public class EvidDetail {
    private Evidence evidence;

    public Evidence getEvidence() {
        return evidence;
    }

    public void setEvidence(Evidence evidence) {
        this.evidence = evidence;
    }

    /**
     * Evidence is static, so it can be built on its own without an EvidDetail.
     */
    public static class Evidence {
        public String ev_id;
        public String apply_state;
        public String is_pay;
        public String state_name;
        public String title;
        public String addtime;
        public String ev_sn;
        public String realname;
        public String remark;
        public String file_type;
        public String file_url;
        public String apply_state_name;
        public String state;
        public String certificate;
        public String address;

    }
}
