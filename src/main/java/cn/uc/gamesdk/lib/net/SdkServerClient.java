/*
 * Posts an update-check request as JSON to the sdkserver.url system property (default
 * localhost:8080) plus the service path, with caller as a query parameter, and wraps the reply in
 * SdkServerResponse. Any exception is logged and leaves the raw text null, which yields code 0.
 */
package cn.uc.gamesdk.lib.net;

import cn.uc.gamesdk.lib.log.LogUtil;
import cn.uc.gamesdk.update.resource.UpdateCheckRequest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class SdkServerClient {

    /**
     * 以JSON POST到sdkserver.url + service
     */
    public static SdkServerResponse request(String service, UpdateCheckRequest request, String caller) {
        String rawResponse = null;
        try {
            URL url = new URL(System.getProperty("sdkserver.url", "http://localhost:8080/") + service + "?caller=" + caller);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Turning on output makes HttpURLConnection send a POST.
            conn.setDoOutput(true);
            conn.getOutputStream().write(request.getData().toString().getBytes("UTF-8"));
            // 读到流末尾，连接随之释放
            rawResponse = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            LogUtil.error("SdkServerClient", "request", "请求sdkserver失败: " + e);
        }
        return new SdkServerResponse(rawResponse);
    }
}
