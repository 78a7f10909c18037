/*
 * Carries one page of a forum post list response: a status string, a message, the posts and the
 * paging data. All four fields stay null until their setters are called, so a reader should check
 * the status before trusting data or paging.
 */
package com.altevan.ungout.model.entity.bbs;

import com.altevan.ungout.model.entity.Paging;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the latest forum posts, with the status and message of the response.
 */
public class FeedListData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * "200" on success.
     */
    private String status;
    private String msg;
    /**
     * Posts of this page; null until setData is called, so callers iterating it must handle a
     * missing list.
     */
    private List<Feed> data;
    /**
     * Paging details of this page; null until setPaging is called.
     */
    private Paging paging;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Feed> getData() {
        return data;
    }

    public void setData(List<Feed> data) {
        this.data = data;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }
}
