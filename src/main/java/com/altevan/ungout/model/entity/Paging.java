/*
 * Server paging flags kept as Boolean so a missing key reads as null; callers must null-check
 * before unboxing, since an absent lastPage unboxed in a condition throws NullPointerException.
 */
package com.altevan.ungout.model.entity;

import java.io.Serializable;

/**
 * 分页信息：是否有下一页、是否最后一页（服务端有时只给 nextPage）
 */
public class Paging implements Serializable {

    private static final long serialVersionUID = 1L;

    private Boolean nextPage;
    private Boolean lastPage;

    public Boolean getNextPage() {
        return nextPage;
    }

    public void setNextPage(Boolean nextPage) {
        this.nextPage = nextPage;
    }

    public Boolean getLastPage() {
        return lastPage;
    }

    public void setLastPage(Boolean lastPage) {
        this.lastPage = lastPage;
    }
}
