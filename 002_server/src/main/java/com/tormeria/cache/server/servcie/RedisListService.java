package com.tormeria.cache.server.servcie;

import java.util.List;

/**
 * List commands. In the implementation shown, any Redis failure yields null rather than an
 * exception. Callers cannot tell a failed call from a missing element by the result alone. The
 * timed push variants reset the expiry on every call.
 */
public interface RedisListService {
    /**
     * 从右边放值
     *
     * @param key
     * @param values
     * @return
     */
    Long rpush(String key, String... values);

    /**
     * 从左边放值
     *
     * @param key
     * @param second
     * @param values
     * @return
     */
    Long lpush(String key, int second, String... values);

    /**
     * 从右边放值并设置过期时间
     *
     * @param key
     * @param second
     * @param values
     * @return
     */
    Long rpush(String key, int second, String... values);

    /**
     * 从左边
     *
     * @param key
     * @param values
     * @return
     */
    Long lpush(String key, String... values);

    /**
     * 返回列表长度
     *
     * @param key
     * @return
     */
    Long llen(String key);

    /**
     * 返回列表范围元素
     *
     * @param key
     * @param start
     * @param end
     * @return
     */
    List<String> lrange(String key, Long start, Long end);

    /**
     * 保留区间内的值
     *
     * @param key
     * @param start
     * @param end
     * @return
     */
    String ltrim(String key, Long start, Long end);

    /**
     * 获得指定下标
     *
     * @param key
     * @param index
     * @return
     */
    String lindex(String key, Long index);

    /**
     * 设置指定下标的值为value
     *
     * @param key
     * @param index
     * @param value
     * @return
     */
    String lset(String key, Long index, String value);

    /**
     * 从存储list的key中移除count个value
     *
     * @param key
     * @param count
     * @param value
     * @return
     */
    Long lrem(String key, Long count, String value);

    /**
     * 移除并返回左边第一个元素
     *
     * @param key
     * @return
     */
    String lpop(String key);

    /**
     * 移除并返回右边第一个元素
     *
     * @param key
     * @return
     */
    String rpop(String key);
}
