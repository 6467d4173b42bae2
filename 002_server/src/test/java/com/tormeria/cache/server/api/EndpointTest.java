package com.tormeria.cache.server.api;

import com.tormeria.framework.common.ResultInfo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * The started server on a random port against the Redis on this machine, with a pool of two
 * connections. Tests use keys under test: and each test starts with none of them.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.redis.jedis.pool.max-active=2", "spring.redis.jedis.pool.max-wait=2000"})
abstract class EndpointTest {
    @Autowired
    TestRestTemplate rest;
    @Autowired
    JedisPool jedisPool;

    @BeforeEach
    void deleteTestKeys() {
        try (Jedis jedis = jedisPool.getResource()) {
            Set<String> keys = jedis.keys("test:*");
            if (!keys.isEmpty()) {
                jedis.del(keys.toArray(new String[0]));
            }
        }
    }

    ResultInfo getResult(String path) {
        return rest.getForObject("/api/v1/redis" + path, ResultInfo.class);
    }

    Object get(String path) {
        return getResult(path).getData();
    }

    /**
     * The key's time to live, read through gettimeoutbykey, is within ten seconds below seconds.
     */
    void assertTtl(String key, int seconds) {
        int ttl = (Integer) get("/common/gettimeoutbykey?key=" + key);
        assertTrue(ttl > seconds - 10 && ttl <= seconds, key + " ttl " + ttl);
    }

    Object post(String path) {
        return post(path, null);
    }

    Object post(String path, Object body) {
        return rest.postForObject("/api/v1/redis" + path, body, ResultInfo.class).getData();
    }
}
