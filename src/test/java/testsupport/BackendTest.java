package testsupport;

import android.os.Looper;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.request.LoginParams;
import com.soltevik.bkgc.entity.response.LoginBean;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ApiService;
import app.core.UserSession;
import app.network.ApiClient;
import config.ConfigRepository;
import stubs.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests that run the app against the stand-in server, which the app reaches through its "app.server" setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected static StandInServer server;

    @Before
    public void startBackend() throws IOException {
        synchronized (BackendTest.class) {
            if (server == null) {
                server = new StandInServer();
                System.setProperty("app.server", server.start());
            }
        }
        ConfigRepository.cache.clear();
    }

    /** Logs in a new account through the app's own client and keeps it in UserSession; returns its token. */
    protected String login(String userId) {
        LoginParams params = new LoginParams();
        params.setThirdId(userId);
        params.setThirdToken(userId);
        params.setPlatform("MOCK");
        BaseResponseBean<LoginBean> response = ApiClient.getInstance().create(ApiService.class).login(params).blockingFirst();
        UserSession.getInstance().saveLoginBean(response.getData());
        return response.getData().getAuth();
    }

    /** Runs the main looper until the condition holds (answers come from the server on other threads). */
    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** As until, but the app's clock also runs a tenth of a second each round, so that delayed posts (a list's header or footer closing) fire. */
    protected static void untilOnTheClock(BooleanSupplier condition) {
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
