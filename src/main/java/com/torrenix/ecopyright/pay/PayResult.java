/*
 * Parses the SDK's raw payment string, a ';'-separated list of key={value} entries, into
 * resultStatus, result and memo; empty input leaves all three null.
 */
package com.torrenix.ecopyright.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }

        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = extractField(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result")) {
                result = extractField(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = extractField(resultParam, "memo");
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={"
                + memo + "};result={" + result + "}";
    }

    /**
     * Takes the text after "key={" up to the last '}' in the entry, so braces inside the value are
     * kept; e.g. memo={ok} gives ok.
     */
    private String extractField(String item, String field) {
        String key = field + "={";
        return item.substring(item.indexOf(key) + key.length(),
                item.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public boolean isSuccess() {
        // Only status 9000 counts as success; 8000, which AliPay treats as still pending, does
        // not.
        return !TextUtils.isEmpty(resultStatus) && resultStatus.equals("9000");
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
