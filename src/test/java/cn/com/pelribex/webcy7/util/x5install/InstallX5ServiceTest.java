/*
 * Robolectric tests for InstallX5Service. Before each test a loopback HttpServer starts on a free
 * port. It serves 100,000 bytes whole at /x5core.apk, or stalls /slow.apk after 10 bytes until
 * release is counted down. The test collects every StatusMessage text posted on the default
 * EventBus. startService passes the server URL under the settings' download URL key, and await
 * polls for a condition while idling the main looper.
 */
package cn.com.pelribex.webcy7.util.x5install;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import core.StatusMessage;

// The app start's X5 check comes first: the SDK's static state would hold a later one back.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class InstallX5ServiceTest {
    private final List<String> posted = new CopyOnWriteArrayList<>();
    /**
     * Holds the /slow.apk handler after its first 10 bytes; it is counted down in the test or in
     * stop, so no handler is left waiting after a test.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private final byte[] core = new byte[100_000];
    private HttpServer server;

    @Subscribe
    public void onStatus(StatusMessage message) {
        posted.add(message.getMessage());
    }

    @Before
    public void serve() throws Exception {
        EventBus.getDefault().register(this);
        // Port 0 takes any free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/x5core.apk", exchange -> {
            exchange.sendResponseHeaders(200, core.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(core);
            }
        });
        server.createContext("/slow.apk", exchange -> {
            // Announces the full length but sends and flushes only 10 bytes, so the download has
            // begun yet cannot finish until release is counted down.
            exchange.sendResponseHeaders(200, core.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(core, 0, 10);
                out.flush();
                release.await();
                out.write(core, 10, core.length - 10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        server.start();
    }

    @After
    public void stop() {
        // Released before stopping so that a /slow.apk handler still waiting can finish its write.
        release.countDown();
        server.stop(0);
        EventBus.getDefault().unregister(this);
    }

    private ServiceController<InstallX5Service> startService(String path) {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        Intent intent = new Intent().putExtra(X5Utils.settings.getDownloadUrlKey(), url);
        // Runs onCreate and then onStartCommand, with flags 0 and start id 1, before returning.
        return Robolectric.buildService(InstallX5Service.class, intent).create().startCommand(0, 1);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 seconds; each round idles the main looper so work
        // posted to it runs before the next check.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void appStartWithoutX5StartsInstallService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(InstallX5Service.class.getName(), started.getComponent().getClassName());
        // The start made at application start carries its own URL on port 8080, not this server's
        // random port.
        assertEquals("http://127.0.0.1:8080/x5core.apk", started.getStringExtra(X5Utils.settings.getDownloadUrlKey()));
    }

    @Test
    public void downloadedCoreIsInstalledThroughSdk() throws Exception {
        startService("/x5core.apk");
        await(() -> posted.contains("下载完成，正在初始化。"));
        assertTrue(posted.contains("100"));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), X5Utils.settings.getFileName());
        assertArrayEquals(core, Files.readAllBytes(file.toPath()));
        await(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.tag.startsWith("内核安装失败")));
    }

    @Test
    public void failedDownloadIsPosted() throws Exception {
        // No context serves this path, so the server answers 404.
        startService("/missing.apk");
        await(() -> posted.contains("下载失败，检查网络重试。"));
    }

    @Test
    public void stoppingServiceCancelsDownload() throws Exception {
        ServiceController<InstallX5Service> service = startService("/slow.apk");
        await(() -> posted.contains("0"));
        service.destroy();
        release.countDown();
        // Gives the released body time to arrive, and any late post time to reach the looper,
        // before checking that neither text was posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(posted.contains("100"));
        assertFalse(posted.contains("下载完成，正在初始化。"));
    }

    @Test
    public void coreInitFinishedIsPosted() {
        new PreInitCallback().onCoreInitFinished();
        // Index 0 holds because JUnit makes a new instance, with an empty list, for each test, and
        // this test starts no service itself.
        assertEquals("安装完成，请杀进程重启APP。", posted.get(0));
    }
}
