/*
 * Command-line example: checks one resource for an update, prints the status and returned data,
 * and, when the data holds a non-empty resource URL, downloads it into the given directory and
 * prints the saved path.
 */
import android.os.Bundle;

import cn.uc.gamesdk.update.resource.FileDownloader;
import cn.uc.gamesdk.update.resource.IncrementUpdateCheck;

/**
 * 调用示例，参数: 资源 当前版本 下载目录
 */
public class UpdateExample {
    public static void main(String[] args) {
        Bundle check = new Bundle();
        check.putString("currResource", args[0]);
        check.putString("currResourceVer", args[1]);
        // The same resource name serves as both current and upgrade resource.
        check.putString("upResource", args[0]);
        Bundle ret = IncrementUpdateCheck.checkUpdate(check);
        Bundle data = ret.getBundle("data");
        System.out.println("status=" + ret.getInt("status") + " data=" + data);
        // A missing data bundle becomes an empty URL, skipping the download.
        String url = data == null ? "" : data.getString("resourceUrl");
        if (!url.isEmpty()) {
            System.out.println("saved to " + args[2] + "/" + FileDownloader.downloadByHttp(url, args[2]));
        }
    }
}
