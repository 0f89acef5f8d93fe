/*
 * Copies the resultStatus, result and memo entries of a payment result map into fields; toString
 * joins all three into one line.
 */
package com.bellanix.agentliveapp.project.model.normal;

import java.util.Map;

//支付宝支付结果
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * rawResult must not be null; a missing key leaves its field null.
     */
    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
