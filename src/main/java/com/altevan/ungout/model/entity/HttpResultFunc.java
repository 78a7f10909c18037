/*
 * Unwraps a BaseJson2 response in an Rx map step. On status "200" it returns data alone; otherwise
 * it throws ApiException with the server message, or, if that is null, the fallback given to the
 * constructor.
 */
package com.altevan.ungout.model.entity;

import rx.functions.Func1;

/**
 * 返回只需要data 主体数据的类
 */
public class HttpResultFunc<T> implements Func1<BaseJson2<T>, T> {

    private String msg;

    public HttpResultFunc(String msg) {
        this.msg = msg;
    }

    @Override
    public T call(BaseJson2<T> response) {

        if (!response.isSuccess()) {  //返回不成功
            if (response.getMsg() != null) {
                msg = response.getMsg();
            }
            throw new ApiException(msg);
        }
        return response.getData();
    }
}
