/*
 * Unwraps a BaseJson2 into its data plus its Paging for list screens, and throws ApiException on
 * any status other than "200". A successful response must carry paging, because its fields are
 * read and may be filled in.
 */
package com.altevan.ungout.model.entity;

import rx.functions.Func1;

/**
 * 返回-只需要paging包装类,处理BaseJson2
 */
public class HttpResultPagingFunc<T> implements Func1<BaseJson2<T>, PageWrapped2<T>> {

    private String msg;

    public HttpResultPagingFunc(String msg) {
        this.msg = msg;
    }

    @Override
    public PageWrapped2<T> call(BaseJson2<T> response) {
        if (!response.isSuccess()) { //返回不成功
            if (response.getMsg() != null) {
                msg = response.getMsg();
            }
            throw new ApiException(msg);
        }
        //lastPage有时候不给，却给了isNextPage,就取这个反
        if (response.getPaging().getLastPage() == null) {
            response.getPaging().setLastPage(!response.getPaging().getNextPage());
        }
        return new PageWrapped2<>(response.getData(), response.getPaging());

    }
}
