/*
 * Holds one recommended hot search word as a mutable, Serializable bean; the word is null until
 * setWord is called.
 */
package com.altevan.ungout.model.entity.common;

import java.io.Serializable;

/**
 * 热词推荐
 */
public class HotRecommend implements Serializable {

    private static final long serialVersionUID = 1L;

    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
