/*
 * Holds the state of a health check-in form: six habit flags, plus height and weight as strings.
 * An instance can be built empty, from explicit values, or from a SignInformation. In the last
 * case the sign-status codes switch flags on, and a "-1" height or weight is shown as "0". Plain
 * getters and setters let a caller edit every field afterwards.
 */
package com.altevan.ungout.model.entity.file;

import java.util.List;

public class HealthRecordEditRecord {
    /**
     * All flags start false, so any habit whose code is missing from the sign-status list stays
     * unchecked.
     */
    boolean sport=false;//锻炼

    boolean drinkwater=false;

    boolean forbidmouth=false;

    boolean eatmuch=false;

    boolean drinkwine=false;

    boolean stayuplate=false;

    String height;

    String weight;

    public HealthRecordEditRecord(){}

    /**
     * Copies weight and height, replacing the marker "-1" with "0". It then maps each status code
     * to one flag: "0" sport, "1" drinkwater, "2" forbidmouth, "3" drinkwine, "4" stayuplate, "5"
     * eatmuch. For example, ["1","5"] sets only drinkwater and eatmuch. Unknown codes are ignored,
     * and a repeated code sets the same flag again. A null weight, height or status list throws
     * NullPointerException, because equals is called on the weight and height and the loop
     * iterates the list.
     */
    public HealthRecordEditRecord(SignInformation signInformation){
        List<String> string=signInformation.getSignstatus();
        if (signInformation.getUser_weight().equals("-1")){
                this.weight="0";
            }else {
                this.weight=signInformation.getUser_weight();
            }
        if (signInformation.getUser_height().equals("-1")){
                this.height="0";
            }else {
                this.height=signInformation.getUser_height();
            }
            // The codes are distinct, so each status matches at most one branch; continue only
            // skips the remaining checks and does not change the result.
            for (String status:string){
                if (status.equals("0")){
                    this.sport=true;
                    continue;
                }
                if (status.equals("1")){
                    this.drinkwater=true;
                    continue;
                }
                if (status.equals("2")){
                    this.forbidmouth=true;
                    continue;
                }
                if (status.equals("3")){
                    this.drinkwine=true;
                    continue;
                }
                if (status.equals("4")){
                    this.stayuplate=true;
                    continue;
                }
                if (status.equals("5")){
                    this.eatmuch=true;
                    continue;
                }
            }


    }

    /**
     * Stores the values exactly as given, with no "-1" to "0" conversion, unlike the
     * SignInformation constructor.
     */
    public HealthRecordEditRecord(boolean sport, boolean drinkwater, boolean forbidmouth, boolean eatmuch, boolean drinkwine, boolean stayuplate, String height, String weight) {
        this.sport = sport;
        this.drinkwater = drinkwater;
        this.forbidmouth = forbidmouth;
        this.eatmuch = eatmuch;
        this.drinkwine = drinkwine;
        this.stayuplate = stayuplate;
        this.height = height;
        this.weight = weight;
    }

    public boolean isSport() {
        return sport;
    }

    public void setSport(boolean sport) {
        this.sport = sport;
    }

    public boolean isDrinkwater() {
        return drinkwater;
    }

    public void setDrinkwater(boolean drinkwater) {
        this.drinkwater = drinkwater;
    }

    public boolean isForbidmouth() {
        return forbidmouth;
    }

    public void setForbidmouth(boolean forbidmouth) {
        this.forbidmouth = forbidmouth;
    }

    public boolean isEatmuch() {
        return eatmuch;
    }

    public void setEatmuch(boolean eatmuch) {
        this.eatmuch = eatmuch;
    }

    public boolean isDrinkwine() {
        return drinkwine;
    }

    public void setDrinkwine(boolean drinkwine) {
        this.drinkwine = drinkwine;
    }

    public boolean isStayuplate() {
        return stayuplate;
    }

    public void setStayuplate(boolean stayuplate) {
        this.stayuplate = stayuplate;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
