// Stand-in for the Alipay SDK's PayTask (billing): Alipay is not available here, so every payment answers unpaid.
package com.alipay.sdk.app;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Context context) {
    }

    /** Answers resultStatus "4000" (not paid) with an empty result, as the callers parse it. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        HashMap<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝不可用");
        return result;
    }
}
