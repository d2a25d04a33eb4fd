/*
 * Tests ConfigRepository against the server. fetchAll loads every key and calls its callback once.
 * getLatest reads the static in-memory cache, and for some keys it can fall back to a copy on
 * disk. loadIfMissing completes straight from the cache when the key is already present.
 */
package config;

import com.soltevik.bkgc.entity.config.ZmotionConfigBean;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class ConfigRepositoryTest extends BackendTest {

    @Test
    public void fetchAllCachesEachValueAndKeepsTheDiskOnesAcrossTheMemoryCache() {
        ConfigRepository repository = new ConfigRepository();
        AtomicInteger completed = new AtomicInteger();
        // The callback runs once after all keys have loaded, not once per key.
        repository.fetchAll(completed::incrementAndGet);
        until(() -> completed.get() == 1);

        ZmotionConfigBean price = repository.getLatest(ConfigKey.ZMOTION_CONFIG);
        assertEquals(10, price.getCredit());
        assertNotNull(repository.getLatest(ConfigKey.HOME_BANNER));

        // Clearing only the static memory cache shows which values are also kept on disk.
        // ZMOTION_CONFIG still reads back as 10, while HOME_BANNER becomes null.
        ConfigRepository.cache.clear();
        assertEquals(10, ((ZmotionConfigBean) repository.getLatest(ConfigKey.ZMOTION_CONFIG)).getCredit());
        assertNull(repository.getLatest(ConfigKey.HOME_BANNER));
    }

    @Test
    public void loadIfMissingAnswersFromTheCacheWithoutAsking() {
        ConfigRepository repository = new ConfigRepository();
        AtomicInteger completed = new AtomicInteger();
        repository.loadIfMissing(ConfigKey.HOME_BANNER, completed::incrementAndGet);
        until(() -> completed.get() == 1);
        int asked = server.requests().size();

        // The key is cached by now, so the callback runs synchronously and the server sees no new
        // request.
        repository.loadIfMissing(ConfigKey.HOME_BANNER, completed::incrementAndGet);
        assertEquals(2, completed.get());
        assertEquals(asked, server.requests().size());
    }
}
