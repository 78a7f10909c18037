package com.altevan.ungout.model.entity.baike;

import java.io.Serializable;

/**
 * One article class (a tab of the knowledge screen): its id and display name.
 */
public class ArticleClass implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both fields are Strings and may be null, because the constructor does not check its
     * arguments.
     */
    private String id;
    private String name;

    public ArticleClass(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
