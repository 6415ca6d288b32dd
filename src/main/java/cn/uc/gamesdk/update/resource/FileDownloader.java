/*
 * Downloads a URL over HTTP into a folder and returns the saved file's name, or an empty string on
 * any failure; the name is HashUtil.hash of the URL. A shared synchronized set of URLs stops the
 * same URL from being fetched twice at once in this process. An exclusive lock on the target file
 * keeps other threads or processes from writing it at the same time.
 */
package cn.uc.gamesdk.update.resource;

import cn.uc.gamesdk.lib.log.LogUtil;
import cn.uc.gamesdk.lib.util.IoUtil;
import cn.uc.gamesdk.lib.util.security.HashUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileLock;
import java.util.HashSet;
import java.util.Set;

public class FileDownloader {
    public static final String TAG = "UIRexDownload";

    /**
     * 正在进行的下载
     */
    private static Set<String> activeDownloads = java.util.Collections.synchronizedSet(new HashSet<String>());

    /**
     * HTTP协议后台下载
     */
    public static String downloadByHttp(String url, String pathName) {
        String saveName = "";
        LogUtil.info(TAG, "downloadByHttp", String.format("HTTP后台下载：url=%s,saveTo: %s", url, pathName));
        FileOutputStream fos = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        FileLock lock = null;
        // 先查看下载路径是否存在，如果没有在创建
        File saveFolder = new File(pathName);
        if (!saveFolder.exists() && !saveFolder.mkdirs()) {
            LogUtil.error(TAG, "downloadByHttp", "创建下载目录失败");
            return saveName;
        }
        // 保存的文件名
        saveName = HashUtil.hash(url);
        // add returns false when the URL is already present; returning here, before the try,
        // leaves the other call's entry in place.
        if (!activeDownloads.add(url)) {
            //已经存在下载
            LogUtil.info(TAG, "downloadByHttp", "已经存在下载");
            saveName = "";
            return saveName;
        }
        String saveTo = pathName + (pathName.endsWith(File.separator) ? "" : File.separator) + saveName;
        File file = new File(saveTo);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // The file is opened in append mode so its current content survives until the lock is
            // held; it is emptied only after locking, by the truncate call below.
            fos = new FileOutputStream(file, true);
            lock = fos.getChannel().tryLock();
            // tryLock returns null rather than waiting when another process holds the lock; this
            // return still runs the finally block, which releases the URL entry.
            if (lock == null || !lock.isValid()) {
                LogUtil.info(TAG, "downloadByHttp", "下载文件已经被其他线程/进程锁定");
                saveName = "";
                return saveName;
            }
            LogUtil.info(TAG, "downloadByHttp", "获取下载文件锁成功");
            fos.getChannel().truncate(0);
            URL httpUrl = new URL(url);
            conn = (HttpURLConnection) httpUrl.openConnection();
            LogUtil.info(TAG, "downloadByHttp", "下载开始: " + saveTo);
            is = conn.getInputStream();
            byte[] buffer = new byte[4096];
            int readSize = 0;
            while ((readSize = is.read(buffer)) != -1) {
                fos.write(buffer, 0, readSize);
            }
            fos.flush();
            LogUtil.info(TAG, "downloadByHttp", "下载成功: " + saveTo);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the partly written file is removed, so no incomplete file stays
            // under the hashed name.
            file.delete();
            saveName = "";
        } finally {
            activeDownloads.remove(url);
            try {
                if (lock != null) {
                    lock.release();
                }
                IoUtil.close(fos);
                IoUtil.close(is);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return saveName;
    }
}
