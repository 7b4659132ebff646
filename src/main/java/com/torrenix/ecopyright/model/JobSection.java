package com.torrenix.ecopyright.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Section item for the adapter; the String is the header text or row payload.
 */
public class JobSection extends SectionEntity<String> {
    /**
     * Builds a non-header row holding this job name.
     */
    public JobSection(String job) {
        super(job);
    }

    public JobSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
