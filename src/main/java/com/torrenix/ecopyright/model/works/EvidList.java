/*
 * Same shape as RPList, but the rows are typed as EvidDetail.Evidence, so Gson builds those
 * directly.
 */
package com.torrenix.ecopyright.model.works;

import java.util.List;

/**
 * One page of evidence rows and the count of rows in all pages.
 */
public class EvidList {

    private int count;
    private List<EvidDetail.Evidence> list;

    public int getCount() {
        return count;
    }

    public List<EvidDetail.Evidence> getList() {
        return list;
    }
}
