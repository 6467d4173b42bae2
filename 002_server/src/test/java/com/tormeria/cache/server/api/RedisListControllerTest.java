/*
 * Exercises the list endpoints over HTTP, tracing the list's contents after each push, pop and
 * trim.
 */
package com.tormeria.cache.server.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class RedisListControllerTest extends EndpointTest {

    @Test
    void listCommands() {
        assertEquals(3, post("/list/lpush?key=test:l&values=a&values=b&values=c"));
        assertEquals(Arrays.asList("c", "b", "a"), get("/list/lrange?key=test:l&start=0&end=-1"));
        assertEquals(5, post("/list/rpush?key=test:l&values=d&values=a"));
        assertEquals(5, get("/list/llen?key=test:l"));
        assertEquals("a", get("/list/lindex?key=test:l&index=-1"));
        assertEquals("OK", post("/list/lset?key=test:l&index=0&value=x"));
        // After lset the list is x, b, a, d, a; count 0 removes every a, leaving x, b, d.
        assertEquals(2, get("/list/lrem?key=test:l&count=0&value=a"));
        assertEquals("x", get("/list/lpop?key=test:l"));
        assertEquals("d", get("/list/rpop?key=test:l"));
        // After both pops only b is left; trimming from index 1 to the end keeps nothing.
        assertEquals("OK", get("/list/ltrim?key=test:l&start=1&end=-1"));
        assertEquals(0, get("/list/llen?key=test:l"));
    }

    @Test
    void pushAndExpireKeepOrderAndSetTtl() {
        assertEquals(2, post("/list/lpushandexpire?key=test:p&second=60&values=a&values=b"));
        assertEquals(3, post("/list/rpushandexpire?key=test:p&second=60&values=c"));
        // lpush puts each value at the head in turn, so a, b becomes b, a, and rpush then adds c
        // at the tail.
        assertEquals(Arrays.asList("b", "a", "c"), get("/list/lrange?key=test:p&start=0&end=-1"));
        assertTtl("test:p", 60);
    }
}
