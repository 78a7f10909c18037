/*
 * Serializable wrapper around one search word that can be set after creation; the word stays null
 * until it is set.
 */
package com.altevan.ungout.model.entity;

import java.io.Serializable;

/**
 * 搜索关键字（热门/历史/推荐）
 */
public class Keyword implements Serializable {

    private static final long serialVersionUID = 1L;

    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
