/*
 * Unwraps a BaseJson4 whose data is a Msg. On status "200" it returns data; on failure it throws
 * ApiException with the first available message: the top-level msg, then data's own msg, then the
 * constructor fallback.
 */
package com.altevan.ungout.model.entity;

import rx.functions.Func1;

/**
 * 用于单独处理BaseJson4
 */
public class HttpResultFunc1<T extends Msg> implements Func1<BaseJson4<T>, T> {
    private String msg;

    public HttpResultFunc1(String msg) {
        this.msg = msg;
    }

    @Override
    public T call(BaseJson4<T> response) {
        if (!response.isSuccess()) { //返回不成功
            if (response.getMsg() != null) {
                msg = response.getMsg();
            } else if (response.getData().getMsg() != null) {
                msg = response.getData().getMsg();
            }
            throw new ApiException(msg);
        }
        return response.getData();
    }
}
