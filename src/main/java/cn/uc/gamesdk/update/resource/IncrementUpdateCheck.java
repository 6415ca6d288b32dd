/*
 * Asks the SDK server whether an incremental resource update exists, using the current resource,
 * its version and the update resource taken from an argument Bundle. It returns a Bundle with an
 * int "status" and a nested "data" Bundle. Status -1 means an argument was empty and no request
 * was sent. Status 1 means success, with type, URL and version in data. Any other value is the
 * server's own code. The result is returned only after the server response is in hand.
 */
package cn.uc.gamesdk.update.resource;

import android.os.Bundle;

import cn.uc.gamesdk.lib.log.LogUtil;
import cn.uc.gamesdk.lib.net.SdkServerClient;
import cn.uc.gamesdk.lib.net.SdkServerResponse;
import cn.uc.gamesdk.lib.util.text.StringUtil;

import org.json.JSONObject;

public class IncrementUpdateCheck {

    private static final String TAG = "IncrementUpdateCheck";

    /**
     * data is null for every status except 1, so callers must check status before reading it.
     */
    private static final Bundle makeResult(int status, Bundle data) {
        Bundle ret = new Bundle();
        ret.putInt("status", status);
        ret.putBundle("data", data);
        return ret;
    }

    /**
     * 建议调用这个检查方法的线程不要是ui线程
     */
    public static Bundle checkUpdate(Bundle args) {
        Bundle ret = null;

        String currResource = args.getString("currResource");
        String currResourceVer = args.getString("currResourceVer");
        String upResource = args.getString("upResource");

        if (StringUtil.isEmpty(currResourceVer) || StringUtil.isEmpty(currResource) || StringUtil.isEmpty(upResource)) {
            ret = makeResult(-1, null);
        } else {
            UpdateCheckRequest request = new UpdateCheckRequest();
            request.setCurrResource(currResource);
            request.setCurrResourceVer(currResourceVer);
            request.setUpResource(upResource);

            LogUtil.debug(TAG, "checkUpdate", "检查下载－请求sdkserver,service=update.increment.check的data数据" + request.getData().toString());
            // 请求网络，获得更新结果
            SdkServerResponse bean = SdkServerClient.request("update.increment.check", request, "update_4.1.8.6");
            LogUtil.debug(TAG, "checkUpdate", "检查下载－请求sdkserver,service=update.increment.check的响应=" + bean.getRawResponse());
            // 请求成功时取出更新信息，否则返回服务端的状态码
            if (bean.isSuccess()) {
                JSONObject obj = (JSONObject) bean.getData();
                // 安装方式
                int resourceType = obj.optInt("resourceType", 1);
                // 下载地址
                String resourceUrl = obj.optString("resourceUrl", "");
                String resourceVer = obj.optString("resourceVer", "");

                Bundle data = new Bundle();
                data.putInt("resourceType", resourceType);
                data.putString("resourceUrl", resourceUrl);
                data.putString("resourceVer", resourceVer);
                ret = makeResult(1, data);
            } else {
                ret = makeResult(bean.getCode(), null);
            }

        }
        return ret;
    }

}
