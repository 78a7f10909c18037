package com.altevan.ungout.model.entity.baike;

import com.altevan.ungout.model.entity.Paging;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the articles of an article class, with its paging data.
 */
public class ArticleData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * data is null, not empty, when the key is missing, and paging likewise. Check both before
     * loading further pages.
     */
    private List<Article> data;
    private Paging paging;

    public List<Article> getData() {
        return data;
    }

    public void setData(List<Article> data) {
        this.data = data;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }
}
