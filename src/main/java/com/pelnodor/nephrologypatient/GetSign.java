/*
 * Builds a request signature from a parameter map. Entries are sorted by key and joined as
 * key=value with "&", then the KEY pair is appended and the MD5 hex is uppercased. For example,
 * {b=2, a=1} is hashed as "a=1&b=2&key=" followed by KEY.
 */
package com.pelnodor.nephrologypatient;

import com.pelnodor.nephrologypatient.tools.MD5Util;

import java.util.Map;
import java.util.TreeMap;

public class GetSign {
    private static final String KEY = "nephrology-sign-key";

    /**
     * 参数按键名排序后以 key=value 用 & 连接，再加 &key=密钥，取 MD5 大写
     */
    public static String getSign(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // A null value signs as an empty string, so the entry appears as "a=", not "a=null".
            sb.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue());
        }
        sb.append("&key=").append(KEY);
        return MD5Util.MD5(sb.toString()).toUpperCase();
    }
}
