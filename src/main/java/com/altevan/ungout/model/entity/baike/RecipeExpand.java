/*
 * Pairs an expanded-or-collapsed flag with a num string for one item; the constructor sets both,
 * and the setters can change them later.
 */
package com.altevan.ungout.model.entity.baike;

public class RecipeExpand {

    private boolean isExpand;
    private String num;

    public RecipeExpand(boolean isExpand, String num) {
        this.isExpand = isExpand;
        this.num = num;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
