/*
 * Exercises the hash endpoints over HTTP: one hash built with hmset and hset and read back field
 * by field, the timed variants that also set a time to live, and writes that fail on a string key.
 */
package com.tormeria.cache.server.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RedisHashControllerTest extends EndpointTest {

    @Test
    void hashCommands() {
        Map<String, String> map = new HashMap<>();
        map.put("a", "1");
        map.put("b", "2");
        assertEquals("OK", post("/hash/hmset?key=test:h", map));
        assertEquals(map, get("/hash/hgetall?key=test:h"));
        assertEquals(1, post("/hash/hset?key=test:h&field=c&value=3"));
        assertEquals("3", get("/hash/hget?key=test:h&field=c"));
        // hmget keeps the request order and gives null for a missing field, here x.
        assertEquals(Arrays.asList("1", null, "3"), get("/hash/hmget?key=test:h&fields=a&fields=x&fields=c"));
        // hincrby on a missing field starts from 0: 0+5=5, then 5+5=10.
        assertEquals(5, post("/hash/hincrby?key=test:h&field=n&value=5"));
        assertEquals(10, post("/hash/hincrby?key=test:h&field=n&value=5"));
        assertEquals(true, post("/hash/hexists?key=test:h&field=n"));
        assertEquals(4, get("/hash/hlen?key=test:h"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c", "n")),
                new HashSet<Object>((List<?>) get("/hash/key?key=test:h")));
        // Of a, n and x only the first two exist, so 2 are removed, leaving b and c.
        assertEquals(2, get("/hash/hdel?key=test:h&fields=a&fields=n&fields=x"));
        assertEquals(new HashSet<>(Arrays.asList("2", "3")), new HashSet<Object>((List<?>) get("/hash/hvals?key=test:h")));
        assertEquals(false, post("/hash/hexists?key=test:h&field=a"));
    }

    @Test
    void timedVariantsExpireTheHash() {
        assertEquals(1, post("/hash/hsetandexpire?key=test:e&field=a&value=1&second=60"));
        assertEquals("OK", post("/hash/hmsetandexpire?key=test:f&second=60", Collections.singletonMap("b", "2")));
        assertEquals("2", get("/hash/hget?key=test:f&field=b"));
        assertTtl("test:e", 60);
        assertTtl("test:f", 60);
    }

    @Test
    void wrongTypeAnswersNull() {
        post("/string/set?key=test:s&value=text");
        // hset on a string key fails and answers null, as does hmset with no body, and the string
        // stays as it was.
        assertNull(post("/hash/hset?key=test:s&field=a&value=1"));
        assertNull(post("/hash/hmset?key=test:h"));
        assertEquals("text", get("/string/get?key=test:s"));
    }
}
