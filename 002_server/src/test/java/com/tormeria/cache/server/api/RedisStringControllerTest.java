/*
 * Exercises the string endpoints over HTTP: set and get, the timed set, mset with alternating key
 * and value parameters, mget, counters and key checks.
 */
package com.tormeria.cache.server.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class RedisStringControllerTest extends EndpointTest {

    @Test
    void stringCommands() {
        assertEquals("OK", post("/string/set?key=test:s&value=hello"));
        assertEquals("hello", get("/string/get?key=test:s"));
        assertEquals(1, post("/string/setandexpire?key=test:t&value=v&second=60"));
        assertTtl("test:t", 60);
        assertEquals("OK", post("/string/mset?keyValues=test:a&keyValues=1&keyValues=test:b&keyValues=2"));
        assertEquals(Arrays.asList("1", "2", null), get("/string/mget?keys=test:a&keys=test:b&keys=test:c"));
        // test:n is absent, so incr counts from 0: 1, then 2, and decr brings it back to 1.
        assertEquals(1, post("/string/incr?key=test:n"));
        assertEquals(2, post("/string/incr?key=test:n"));
        assertEquals(1, post("/string/decr?key=test:n"));
        assertEquals(true, get("/string/haskey?key=test:n"));
        assertEquals(false, get("/string/haskey?key=test:x"));
    }
}
