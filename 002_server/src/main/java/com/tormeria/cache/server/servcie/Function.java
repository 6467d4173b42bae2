/*
 * Callback that maps one E input to a T result; the Redis services pass a Jedis connection through
 * it.
 */
package com.tormeria.cache.server.servcie;

public interface Function<E, T> {
    /**
     *  定义一个回调接口
     */
    T callback(E e);
}
