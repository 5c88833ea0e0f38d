/*
 * Reads the resultStatus and result entries out of a raw payment result map once, in the
 * constructor, and returns them unchanged; a key the map lacks reads as null.
 */
package com.jalneria.video.utils;

import java.util.Map;

/** An Alipay payV2 result; resultStatus "9000" means paid, "6001" cancelled. */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
