package com.example.evralia_sdk_flutter;

import static com.example.evralia_sdk_flutter.ProxyJobTest.map;
import static com.example.evralia_sdk_flutter.ProxyJobTest.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Remote files, served by the native stand-in from a temp folder of this machine. */
@RunWith(RobolectricTestRunner.class)
public class RemoteFilesJobTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void remoteFilesAreListedDownloadedAndUploaded() throws Exception {
        File remote = tmp.newFolder("remote");
        File local = tmp.newFolder("local");
        Files.write(new File(remote, "a.txt").toPath(), "hello".getBytes());
        assertTrue(new File(remote, "sub").mkdir());
        Files.write(new File(local, "u.txt").toPath(), "up".getBytes());
        FlutterTestHost h = new FlutterTestHost(s -> { });
        h.call("connectRemoteDesktopOnRayFile", map("localProxyPort", 1, "rayFileLocalProxyPort", 2, "rayfilePort", 3,
                "handle", 4L, "deviceName", "pc", "deviceId", "d1", "accountName", "acc"), 0);
        waitFor(h, () -> !h.sent("rayFileConnectResult").isEmpty());
        assertEquals(map("success", true), h.sent("rayFileConnectResult").get(0));

        h.call("getListOnRayFile", map("path", remote.getPath()), 0);
        h.call("getListOnRayFile", map("path", remote.getPath() + "/none"), 0);
        waitFor(h, () -> h.sent("rayFileOnListResult").size() == 2);
        Map<?, ?> listed = listResult(h, remote.getPath());
        assertEquals(true, listed.get("success"));
        JSONArray files = new JSONArray((String) listed.get("fileList"));
        JSONObject a = files.getJSONObject(0);
        assertEquals(asList("a.txt", 0, 5L, "sub", 1), asList(a.getString("name"), a.getInt("fileType"),
                a.getLong("fileSize"), files.getJSONObject(1).getString("name"), files.getJSONObject(1).getInt("fileType")));
        Map<?, ?> missing = listResult(h, remote.getPath() + "/none");
        assertEquals(false, missing.get("success"));
        assertEquals("[]", missing.get("fileList"));

        assertEquals(true, h.call("downloadOnRayFile", map("remotePath", remote.getPath(), "name", "a.txt", "id", 5,
                "localPath", local.getPath()), 0).value);
        assertEquals(true, h.call("uploadOnRayFile", map("remotePath", remote.getPath() + "/sub", "name", "u.txt",
                "id", 6, "localPath", local.getPath() + "/u.txt"), 0).value);
        waitFor(h, () -> !h.sent("rayFileDownloadResult").isEmpty() && !h.sent("rayFileUploadResult").isEmpty());
        assertEquals(map("success", true, "errorCode", 0, "name", "a.txt", "id", 5), h.sent("rayFileDownloadResult").get(0));
        assertEquals(map("success", true, "errorCode", 0, "name", "u.txt", "id", 6), h.sent("rayFileUploadResult").get(0));
        List<Object> progress = h.sent("rayFileDownloadProgressChanged");
        assertEquals(5L, ((Map<?, ?>) progress.get(progress.size() - 1)).get("size_pos"));
        assertEquals("hello", new String(Files.readAllBytes(new File(local, "a.txt").toPath())));
        assertEquals("up", new String(Files.readAllBytes(new File(remote, "sub/u.txt").toPath())));

        h.call("exitOnRayFile", null, 0);
        assertTrue(h.readNativeLog().contains("EvraLiaRayFile.disconnect()"));
    }

    private static Map<?, ?> listResult(FlutterTestHost h, String path) {
        for (Object m : h.sent("rayFileOnListResult")) {
            if (path.equals(((Map<?, ?>) m).get("path"))) {
                return (Map<?, ?>) m;
            }
        }
        throw new AssertionError(path);
    }

    @Test
    public void transferTasksAreKeyedByTaskIdAndCancelledByTheirConnectId() {
        FlutterTestHost h = new FlutterTestHost(s -> { });
        Map<Integer, Long> tasks = EvraLiaRayFile.connectMap;
        tasks.clear();
        tasks.put(17, 170L);
        tasks.put(18, 180L);
        h.call("setMaxSpeedOnRayFile", map("maxSpeed", 9), 0);
        h.call("cancelTaskOnRayFile", map("id", 17), 0);
        assertEquals(true, h.call("cancelTaskOnRayFile", map("id", 99), 0).value); // unknown: nothing to destroy
        assertEquals(Collections.singleton(18), tasks.keySet());
        h.call("cancelTaskOnRayFile", map("id", -1), 0);
        assertTrue(tasks.isEmpty());
        // a new transfer under a busy task id first ends the old one
        tasks.put(15, 150L);
        h.call("downloadOnRayFile", map("remotePath", "/nonexistent", "name", "x", "id", 15, "localPath", "/tmp"), 0);
        waitFor(h, () -> !h.sent("rayFileDownloadResult").isEmpty());
        assertEquals(false, ((Map<?, ?>) h.sent("rayFileDownloadResult").get(0)).get("success"));
        List<String> log = h.readNativeLog();
        assertEquals(asList("EvraLiaRayFile.setMaxSpeed(9)", "EvraLiaRayFile.setClientMaxSpeed(170, 9)",
                "EvraLiaRayFile.setClientMaxSpeed(180, 9)", "EvraLiaRayFile.destroy(170)", "EvraLiaRayFile.destroy(180)",
                "EvraLiaRayFile.destroy(150)"), log.subList(0, 6));
        assertTrue(log.get(6).startsWith("EvraLiaRayFile.download(15, \"x\""));
    }
}
