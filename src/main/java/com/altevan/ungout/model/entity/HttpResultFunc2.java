/*
 * Same unwrap as for BaseJson2, but for BaseJson5, where success means status "10001": it returns
 * data, or throws ApiException with the server message or the constructor fallback.
 */
package com.altevan.ungout.model.entity;

import rx.functions.Func1;

/**
 * 返回-只需要决定返回值，用于JSON5
 */
public class HttpResultFunc2<T> implements Func1<BaseJson5<T>,T> {
    private String msg;

    public HttpResultFunc2(String msg) {
        this.msg = msg;
    }

    @Override
    public T call(BaseJson5<T> response) {
        if (!response.isSuccess()) { //返回不成功
            if (response.getMsg() != null) {
                msg = response.getMsg();
            }
            throw new ApiException(msg);
        }
        return response.getData();
    }

}
