/*
 * Turns a BaseJson2 carrying a Msg into either a success Msg or an ApiException. The message is
 * picked before the status is checked: data's msg if it is present and non-empty, else the
 * top-level msg, else the success and failure texts given to the constructor.
 */
package com.altevan.ungout.model.entity;

import com.altevan.ungout.common.util.StringUtils;

import rx.functions.Func1;

/**
 * 返回只需要Msg 主体数据的类
 */
public class HttpResultMsgFunc implements Func1<BaseJson2<Msg>, Msg> {

    private String msgSuccess;
    private String msgFail;

    public HttpResultMsgFunc(String msgSuccess, String msgFail) {
        this.msgSuccess = msgSuccess;
        this.msgFail = msgFail;
    }

    @Override
    public Msg call(BaseJson2<Msg> response) {
        // E.g. an empty data msg and msg "ok" set both texts to "ok"; a "200" status then returns
        // Msg(true, "ok").
        if (response.getData() != null && !StringUtils.isEmpty(response.getData().getMsg())) {
            msgSuccess = response.getData().getMsg();
            msgFail = response.getData().getMsg();
        } else if (!StringUtils.isEmpty(response.getMsg())) {
            msgSuccess = response.getMsg();
            msgFail = response.getMsg();
        }

        if (!response.isSuccess()) { //返回不成功
            throw new ApiException(msgFail);
        }
        return new Msg(true, msgSuccess);

    }
}
