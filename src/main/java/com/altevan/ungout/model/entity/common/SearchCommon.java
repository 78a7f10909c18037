/*
 * Wraps one row of the Q&A search list so that a multi-type list adapter can pick a layout from
 * getItemType. Each constructor pairs the type code with one payload (search text, a history
 * entry, the hot word list or a related question) and leaves the other three payload fields null.
 * Callers should read only the getter that matches the row's type, since the others return null.
 * The nested Search, History and Hot classes each wrap one string, and every type here is
 * Serializable, so a whole row can be passed along as one object.
 */
package com.altevan.ungout.model.entity.common;

import com.altevan.ungout.model.entity.homepage.QaRelevance;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 问答搜索页的多样式列表项：搜一搜、历史记录、热词、相关问题；只有与构造方法对应的字段有值
 */
public class SearchCommon implements MultiItemEntity, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Row type code returned to the adapter; nothing in this class checks that the code agrees
     * with the payload given to the constructor.
     */
    private int itemType;
    private Search search;
    private History history;
    /**
     * One row holds the whole hot word list, so all hot words appear inside a single item rather
     * than in one row each.
     */
    private List<Hot> listHot;
    private QaRelevance relevance;

    public SearchCommon(int itemType, Search search) {
        this.itemType = itemType;
        this.search = search;
    }

    public SearchCommon(int itemType, History history) {
        this.itemType = itemType;
        this.history = history;
    }

    /**
     * The four constructors differ only in the type of the second argument, so passing a bare null
     * literal there is ambiguous and will not compile without a cast.
     */
    public SearchCommon(int itemType, List<Hot> listHot) {
        this.itemType = itemType;
        this.listHot = listHot;
    }

    public SearchCommon(int itemType, QaRelevance relevance) {
        this.itemType = itemType;
        this.relevance = relevance;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Search getSearch() {
        return search;
    }

    public void setSearch(Search search) {
        this.search = search;
    }

    public History getHistory() {
        return history;
    }

    public void setHistory(History history) {
        this.history = history;
    }

    public List<Hot> getListHot() {
        return listHot;
    }

    public QaRelevance getRelevance() {
        return relevance;
    }

    /**
     * 搜一搜：输入的搜索文字
     */
    public static class Search implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The typed text itself; on the outer class getSearch returns this wrapper, so the string
         * is reached through getSearch().getSearch().
         */
        private String search;

        public Search(String search) {
            this.search = search;
        }

        public String getSearch() {
            return search;
        }

        public void setSearch(String search) {
            this.search = search;
        }
    }

    /**
     * 一条搜索历史
     */
    public static class History implements Serializable {

        private static final long serialVersionUID = 1L;

        private String history;

        public History(String history) {
            this.history = history;
        }

        public String getHistory() {
            return history;
        }

        public void setHistory(String history) {
            this.history = history;
        }
    }

    /**
     * 一个热词
     */
    public static class Hot implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Hot word text, fixed at construction because the class has no setter.
         */
        private String hot;

        public Hot(String hot) {
            this.hot = hot;
        }

        public String getHot() {
            return hot;
        }

    }
}
