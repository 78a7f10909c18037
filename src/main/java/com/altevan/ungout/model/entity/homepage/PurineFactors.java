/*
 * Groups nutrient figures for one food as strings, plus a high flag. Both constructors fill the
 * same six figures in the same order; only the first also takes high, so objects built with the
 * second start with high false until setHigh is called. Every value is stored and returned as
 * given, with no parsing or checking.
 */
package com.altevan.ungout.model.entity.homepage;

public class PurineFactors {

    /**
     * A primitive boolean, so it defaults to false rather than null when the six-argument
     * constructor is used.
     */
    private boolean high;
    private String axunge;
    private String purine;
    private String heat;
    private String carbohydrate;
    private String proteins;
    private String dietaryfiber;

    public PurineFactors(boolean high, String axunge, String purine, String heat, String carbohydrate, String proteins, String dietaryfiber) {
        this.high = high;
        this.axunge = axunge;
        this.purine = purine;
        this.heat = heat;
        this.carbohydrate = carbohydrate;
        this.proteins = proteins;
        this.dietaryfiber = dietaryfiber;
    }

    public boolean isHigh() {
        return high;
    }

    public void setHigh(boolean high) {
        this.high = high;
    }

    /**
     * Argument order must match the seven-argument form minus the flag; all six are Strings, so
     * swapping two of them compiles silently.
     */
    public PurineFactors(String axunge, String purine, String heat, String carbohydrate, String proteins, String dietaryfiber) {
        this.axunge = axunge;
        this.purine = purine;
        this.heat = heat;
        this.carbohydrate = carbohydrate;
        this.proteins = proteins;
        this.dietaryfiber = dietaryfiber;
    }

    public String getAxunge() {
        return axunge;
    }

    public void setAxunge(String axunge) {
        this.axunge = axunge;
    }

    public String getPurine() {
        return purine;
    }

    public void setPurine(String purine) {
        this.purine = purine;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getCarbohydrate() {
        return carbohydrate;
    }

    public void setCarbohydrate(String carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public String getProteins() {
        return proteins;
    }

    public void setProteins(String proteins) {
        this.proteins = proteins;
    }

    public String getDietaryfiber() {
        return dietaryfiber;
    }

    public void setDietaryfiber(String dietaryfiber) {
        this.dietaryfiber = dietaryfiber;
    }
}
