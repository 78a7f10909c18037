/*
 * Contract for entities indexed by a text field: a getter for the indexed text, a setter for it,
 * and a setter for a pinyin value.
 */
package com.altevan.ungout.model.entity.healthcenter;

/**
 * 可以根据汉字名字首字母索引重写这个接口。
 */

public interface IndexableEntity {
    public String getFieldIndexBy();

    public void setFieldIndexBy(String indexByField);

    public void setFieldPinyinIndexBy(String pinyin);


}
