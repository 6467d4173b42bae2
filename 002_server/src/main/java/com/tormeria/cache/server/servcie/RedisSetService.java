package com.tormeria.cache.server.servcie;

import java.util.List;
import java.util.Set;

/**
 * Set commands. The store variants overwrite dstkey with the result and return its size. The
 * counted srandmember returns distinct members for a positive count. A negative count may repeat
 * members.
 */
public interface RedisSetService {
    /**
     * 添加members到set集合
     *
     * @param key
     * @param members
     * @return
     */
    Long sadd(String key, String... members);

    /**
     * 添加members到set集合并设置过期时间
     *
     * @param key
     * @param second
     * @param members
     * @return
     */
    Long sadd(String key, int second, String... members);

    /**
     * 删除key中的对应的member
     *
     * @param key
     * @param members
     * @return
     */
    Long srem(String key, String... members);

    /**
     * 移除并返回key的随机元素
     *
     * @param key
     * @return
     */
    String spop(String key);

    /**
     * 返回集合key的基数
     *
     * @param key
     * @return
     */
    Long scard(String key);

    /**
     * 判断member是否存在与key中
     *
     * @param key
     * @param member
     * @return
     */
    Boolean sismember(String key, String member);

    /**
     * 返回给定集合的交集
     *
     * @param keys
     * @return
     */
    Set<String> sinter(String... keys);

    /**
     * 两者两者的交集据存储到distkey
     *
     * @param dstkey
     * @param keys
     * @return
     */
    Long sinterstore(String dstkey, String... keys);

    /**
     * 返回给定集合的并集
     *
     * @param keys
     * @return
     */
    Set<String> sunion(String... keys);

    /**
     * 和集结果存储distkey
     *
     * @param dstkey
     * @param keys
     * @return
     */
    Long sunionstore(String dstkey, String... keys);

    /**
     * 返回给定集合的差集
     *
     * @param keys
     * @return
     */
    Set<String> sdiff(String... keys);

    /**
     * 差集结果存储distkey
     *
     * @param dstkey
     * @param keys
     * @return
     */
    Long sdiffstore(String dstkey, String... keys);

    /**
     * 返回集合中所有元素
     *
     * @param key
     * @return
     */
    Set<String> smembers(String key);

    /**
     * 随机返回集合中的一个元素
     *
     * @param key
     * @return
     */
    String srandmember(String key);

    /**
     * 随机返回集合中的count个元素
     *
     * @param key
     * @param count
     * @return
     */
    List<String> srandmember(String key, int count);
}
