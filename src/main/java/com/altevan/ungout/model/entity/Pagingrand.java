/*
 * Paging data for randomized lists; firstpage is a primitive, so it reads 0 when absent, while
 * nextPage stays null and needs a null check.
 */
package com.altevan.ungout.model.entity;

import java.io.Serializable;

/**
 * 随机分页信息：本轮的起始页 firstpage 与是否有下一页
 */
public class Pagingrand implements Serializable {

    private static final long serialVersionUID = 1L;

    private int firstpage;
    private Boolean nextPage;

    public int getFirstpage() {
        return firstpage;
    }

    public Boolean getNextPage() {
        return nextPage;
    }

    public void setNextPage(Boolean nextPage) {
        this.nextPage = nextPage;
    }
}
