package com.tormeria.framework.utils;

import com.tormeria.framework.common.ResultInfo;

/**
 * Stand-in for the maker's framework class of the same name, which can't be had: builds the error
 * answer that a Feign fallback gives when a call to a service fails.
 */
public class ClientErrorUtil {

    /**
     * 返回失败结果, 提示信息为服务名和失败原因, data为null
     */
    public static <T> ResultInfo<T> byError(Throwable cause, String service) {
        return new ResultInfo<>(ResultInfo.ERROR, service + " error: " + cause, null);
    }
}
