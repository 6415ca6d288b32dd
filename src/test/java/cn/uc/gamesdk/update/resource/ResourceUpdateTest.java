/*
 * Integration tests for IncrementUpdateCheck and FileDownloader, run under Robolectric so
 * android.os.Bundle works on the JVM, against a Python stub server started once for the class.
 * Each check first sets the sdkserver.url system property to its target, then builds the Bundle
 * and calls checkUpdate. The tests cover an up-to-date and an outdated version, three failure
 * statuses, and a download that fails.
 */
package cn.uc.gamesdk.update.resource;

import static org.junit.Assert.*;

import android.os.Bundle;

import java.io.File;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceUpdateTest {
    private static Process server;
    private static String serverUrl;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder("python3", "stubs/sdkserver.py", "0").start();
        // Port argument 0 lets the stub choose; its first printed line is read as that port,
        // blocking until printed.
        serverUrl = "http://localhost:" + new Scanner(server.getInputStream()).nextLine() + "/";
    }

    @AfterClass
    public static void stopServer() {
        // Stops the stub once every test has run.
        server.destroy();
    }

    private static Bundle check(String url, String ver, String up) {
        // The property is global and stays set until the next check overwrites it.
        System.setProperty("sdkserver.url", url);
        Bundle args = new Bundle();
        args.putString("currResource", "ui");
        args.putString("currResourceVer", ver);
        args.putString("upResource", up);
        return IncrementUpdateCheck.checkUpdate(args);
    }

    @Test
    public void olderVersionGetsUpdateThatDownloads() throws Exception {
        // Version 1.2 is current for "ui", so the data carries an empty resource URL.
        assertEquals("", check(serverUrl, "1.2", "ui").getBundle("data").getString("resourceUrl"));
        Bundle ret = check(serverUrl, "1.0", "ui");
        assertEquals(1, ret.getInt("status"));
        Bundle data = ret.getBundle("data");
        assertEquals("1.2", data.getString("resourceVer"));
        assertEquals(2, data.getInt("resourceType"));
        String saveName = FileDownloader.downloadByHttp(data.getString("resourceUrl"), tmp.getRoot().getPath());
        // The saved file must match the stub's ui-1.2.txt byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/files/ui-1.2.txt").toPath()),
                Files.readAllBytes(new File(tmp.getRoot(), saveName).toPath()));
    }

    @Test
    public void failedChecksGiveTheirStatus() {
        // Expected statuses: -1 for an empty current version, 2 for an unknown upgrade resource, 0
        // when nothing listens on port 1.
        assertEquals(-1, check(serverUrl, "", "ui").getInt("status"));
        assertEquals(2, check(serverUrl, "1.0", "none").getInt("status"));
        assertEquals(0, check("http://localhost:1/", "1.0", "ui").getInt("status"));
    }

    @Test
    public void failedDownloadGivesEmptyNameAndNoFile() {
        assertEquals("", FileDownloader.downloadByHttp(serverUrl + "files/none", tmp.getRoot().getPath()));
        // The rule gives each test a fresh folder, so zero entries means no partial file remains.
        assertEquals(0, tmp.getRoot().list().length);
    }
}
