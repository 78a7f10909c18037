/*
 * Carries one more page of fruit results, a list of HomePage.FruitsBean plus one
 * HomePage.FruitPageBean, both reused from HomePage's nested types and both null until set.
 */
package com.altevan.ungout.model.entity.homepage;

import java.util.List;

public class HomePageLoadMore {

    private List<HomePage.FruitsBean> fruits;
    private HomePage.FruitPageBean fruit_page;

    public List<HomePage.FruitsBean> getFruits() {
        return fruits;
    }

    public void setFruits(List<HomePage.FruitsBean> fruits) {
        this.fruits = fruits;
    }

    public HomePage.FruitPageBean getFruit_page() {
        return fruit_page;
    }

    public void setFruit_page(HomePage.FruitPageBean fruit_page) {
        this.fruit_page = fruit_page;
    }

}
