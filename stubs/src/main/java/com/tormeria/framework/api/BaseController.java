package com.tormeria.framework.api;

import com.tormeria.framework.common.ResultInfo;

/**
 * Stand-in for the maker's framework base class of the same name, which can't be had: the base of
 * every controller, building its success answer.
 */
public class BaseController {

    /**
     * 返回成功结果, data为结果数据, msg为提示信息
     */
    public ResultInfo<Object> returnSucceed(Object data, String msg) {
        return new ResultInfo<>(ResultInfo.SUCCEED, msg, data);
    }
}
