package com.altevan.ungout.model.entity.homepage;

/**
 * One page of the food-list pager (a food category tab); the screen keeps a list of them but reads
 * no field yet.
 */
public class FoodListViewPager {

}
