package com.tormeria.cache.server.servcie;

import java.util.List;

/**
 * String commands. The timed set returns the expire reply, not the OK of the plain set. incr and
 * decr treat a missing key as 0.
 */
public interface RedisStringService {
    /**
     * 设置字符串
     *
     * @param key
     * @param value
     * @return
     */
    String set(String key, String value);

    /**
     * 获取字符串
     *
     * @param key
     * @return
     */
    String get(String key);

    /**
     * 设置key的值并设置过期时间
     *
     * @param key
     * @param value
     * @param second :过期时间单位秒
     * @return
     */
    Long set(String key, String value, int second);

    /**
     * 获取多个key
     *
     * @param keys
     * @return
     */
    List<String> mget(String... keys);

    /**
     * 设置多个key，value
     *
     * @param keyValues
     * @return
     */
    String mset(String... keyValues);

    /**
     * 递增1
     *
     * @param key
     * @return
     */
    Long incr(String key);

    /**
     * 递减1
     *
     * @param key
     * @return
     */
    Long decr(String key);

    /**
     * 判断key是否存在
     *
     * @param key
     * @return
     */
    Boolean hasKey(String key);
}
