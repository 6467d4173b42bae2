package com.tormeria.cache.server.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class RedisCommonControllerTest extends EndpointTest {

    @Test
    void keyCommands() {
        post("/set/sadd?key=test:k&members=a");
        assertEquals("set", getResult("/common/type?key=test:k").getMessage());
        assertEquals("set", get("/common/type?key=test:k"));
        assertEquals(1, post("/common/expire?key=test:k&second=100"));
        assertTtl("test:k", 100);
        assertEquals(Collections.singletonList("test:k"), get("/common/pattern?pattern=test:*"));
        assertEquals(1, get("/common/del?key=test:k"));
        assertEquals("none", get("/common/type?key=test:k"));
        assertEquals(-2, get("/common/gettimeoutbykey?key=test:k"));
    }

    @Test
    void apiDocsListEndpoints() {
        String docs = rest.getForObject("/v2/api-docs", String.class);
        assertTrue(docs.contains("/api/v1/redis/common/del"));
        assertTrue(docs.contains("/api/v1/redis/set/saddandexpire"));
        assertTrue(docs.contains("/api/v1/redis/zset/zrevrangebyscore"));
    }
}
