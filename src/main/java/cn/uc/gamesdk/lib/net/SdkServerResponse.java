/*
 * Parses the server reply into an integer code and an optional data object, keeping the raw text;
 * isSuccess holds only for code 1.
 */
package cn.uc.gamesdk.lib.net;

import org.json.JSONObject;

public class SdkServerResponse {

    private int code;
    private Object data;
    private String rawResponse;

    /**
     * 解析{"code": N, "data": {...}}，无法解析时code为0
     */
    public SdkServerResponse(String rawResponse) {
        this.rawResponse = rawResponse;
        try {
            JSONObject obj = new JSONObject(rawResponse);
            code = obj.getInt("code");
            // optJSONObject yields null, without throwing, when data is absent or not an object.
            data = obj.optJSONObject("data");
        } catch (Exception e) {
            // Null or malformed text, or a missing code, leaves code 0 and data null.
            code = 0;
        }
    }

    public boolean isSuccess() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getRawResponse() {
        return rawResponse;
    }
}
