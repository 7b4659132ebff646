/*
 * Shared helpers for the evidence tests: creating evidence, paying for it, and waiting on lists.
 * Evidence is saved and paid through the app's own HTTP calls as the logged-in user, so tests
 * start from server state the screens will load. saveEvidence returns the ev_id that tests pass as
 * the DATA extra. waitForRows lays a list out on every poll, so rows get bound while it waits.
 */
package com.torrenix.ecopyright.evidence;

import android.support.v7.widget.RecyclerView;

import com.torrenix.ecopyright.AppTest;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.works.RPEvid;

import java.util.Base64;

/** Helpers of the evidence area's tests: evidence made and paid through the app's calls, lists. */
abstract class EvidenceTestBase extends AppTest {

    /** A 1×1 PNG picture. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** Saves evidence of an uploaded file as the current user; returns its ev_id. */
    protected String saveEvidence(String title, int fileType, String url) {
        // Remark and address are fixed; detail tests expect "人民广场" as the shown address.
        Request r = new Request();
        r.put("file_type", fileType);
        r.put("file_url", url);
        r.put("title", title);
        r.put("remark", "说明");
        r.put("address", "人民广场");
        Response<RPEvid> saved = WorksCenter.evidenceSave(r.getRequest()).toBlocking().single();
        assertOk(saved);
        // The numeric ev_id becomes a string because screens receive it as a string extra.
        return String.valueOf(saved.getData().getEv_id());
    }

    /** Evidence of a picture, saved and paid from a recharged balance by the current user; returns its ev_id. */
    protected String paidEvidence() throws Exception {
        String id = saveEvidence("合同照片", 1, upload("photo.png", PNG));
        // Recharging 100 first lets the payment with payid 1 succeed from the balance.
        paidRecharge(100);
        Request pay = new Request();
        pay.put("ev_id", id);
        pay.put("payid", 1);
        assertOk(WorksCenter.evidencePay(pay.getRequest()).toBlocking().single());
        return id;
    }

    /** Lays a list out and waits until its adapter holds the given number of rows. */
    protected static void waitForRows(RecyclerView list, int rows) {
        waitFor(() -> {
            // Laying out on each poll binds new rows. A null adapter counts as not yet ready, and
            // the count must match exactly.
            layOut(list, 1600);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
    }
}
