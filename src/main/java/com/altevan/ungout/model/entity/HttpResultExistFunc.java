/*
 * Maps a BaseJson5 response in an Rx chain. On status "10001" it yields a PageWrapped3 holding
 * data and the server message; on failure it throws ApiException with the server message, or with
 * the constructor's text when that message is null.
 */
package com.altevan.ungout.model.entity;

import rx.functions.Func1;

/**
 * 返回-该字段判定是否存在
 */
public class HttpResultExistFunc<T> implements Func1<BaseJson5<T>, PageWrapped3<T>> {

    private String msg;

    public HttpResultExistFunc(String msg) {
        this.msg = msg;
    }

    @Override
    public PageWrapped3<T> call(BaseJson5<T> response) {

        if (!response.isSuccess()) {  //返回不成功
            if (response.getMsg() != null) {
                msg = response.getMsg();
            }
            throw new ApiException(msg);
        }
        return new PageWrapped3<>(response.getData(), response.getMsg());
    }
}
