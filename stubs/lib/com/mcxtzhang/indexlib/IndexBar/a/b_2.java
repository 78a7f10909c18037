package com.mcxtzhang.indexlib.IndexBar.a;

/*
 * Stand-in for the index library's base bean of indexed rows (the library is not served; the app
 * calls it as IndexBar.a.b_2). A row gives the text it is indexed by (getTarget); the data helper
 * fills its index letter and sort key. Rows that are not indexed by text (headers) return false from
 * isNeedToPinyin and set their own letter and header title.
 */
public abstract class b_2 {
    private String indexTag;
    private String sortKey;

    /** The text the row is indexed by, e.g. a city's name. */
    public abstract String getTarget();

    /** Whether the data helper works out this row's letter from getTarget(). */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The letter of the row in the index bar ("#" when the text starts with no letter). */
    public String getIndexTag() {
        return indexTag;
    }

    public b_2 setIndexTag(String indexTag) {
        this.indexTag = indexTag;
        return this;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    /** The title of the header drawn above the first row of a letter. */
    public String getSuspensionTag() {
        return indexTag;
    }

    public boolean isShowSuspension() {
        return true;
    }
}
