/*
 * Gson fills only the keys a reply carries, so any field a reply lacks stays null.
 */
package com.torrenix.ecopyright.model.works;

/**
 * Shared by two replies: works/people fills id, the saved author's id; user-capital/forpay fills
 * the fees, certificate for a paper certificate and evidence for an evidence report.
 */
public class CommonBean {

    private String id;
    private String certificate;
    private EvidenceBean evidence;

    public String getId() {
        return id;
    }

    public String getCertificate() {
        return certificate;
    }

    public EvidenceBean getEvidence() {
        return evidence;
    }

    /**
     * The base fee, the fee per copy and the mailing fee.
     */
    public static class EvidenceBean {
        /**
         * Floats read as sent; each stays 0 when its key is missing, while certificate is kept as
         * a string.
         */
        public float amount;
        public float onenum;
        public float mail;
    }
}
