/*
 * Acts as a collapsible heading in a multi-type list: it reports item type 0 and tracks whether it
 * is expanded. It also gathers the sub-category rows that the expandable adapter shows beneath it
 * when opened.
 */
package com.altevan.ungout.model.entity.healthcenter;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable category title of the drug query list; its sub-categories are the rows it unfolds.
 */
public class MedicineListTitle implements MultiItemEntity, IExpandable<MultiItemEntity> {

    private String name;

    private boolean expanded;

    /**
     * Created lazily: it is null until the first addSubItem, so getSubItems on a title with no
     * rows returns null rather than an empty list.
     */
    private List<MultiItemEntity> subItems;

    public MedicineListTitle(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Takes only ChildtypeBean rows, even though the list holds any MultiItemEntity; duplicates
     * are kept.
     */
    public void addSubItem(MedicineList.DrugTypeBean.ChildtypeBean subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }

    @Override
    public List<MultiItemEntity> getSubItems() {
        return subItems;
    }

    /**
     * Title rows of the drug query list (MedicineQueryAdapter.TYPE_TITLE).
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
