/*
 * Holds the health-center page data: a list of cards plus two string switches. Each card carries a
 * type code that selects its kind and a state. It also has an untyped extra payload, display texts
 * and images, and a button described by a name, a type and a link.
 */
package com.altevan.ungout.model.entity.healthcenter;

import java.util.List;

/**
 * Health-center page data (userhealthcard/v2/list): the cards and two switches.
 */
public class HealthCenterNet {

    private List<CardsBean> cards;

    /**
     * The two switches are kept as strings, not booleans, so callers compare them with the exact
     * values sent.
     */
    private String ndf_switch;

    private String patient;

    public List<CardsBean> getCards() {
        return cards;
    }

    public String getNdf_switch() {
        return ndf_switch;
    }

    public String getPatient() {
        return patient;
    }

    public void setPatient(String patient) {
        this.patient = patient;
    }

    /**
     * One health-center card; type picks the card kind ("1" record ... "6" other), extra holds a
     * type-specific JSON object, left as Gson parsed it (a map).
     */
    public static class CardsBean {

        /**
         * Compared as a string such as "1", not as a number.
         */
        private String type;

        private String state;

        /**
         * Callers cast or convert this according to type; reading it as the wrong kind fails at
         * the cast.
         */
        private Object extra;

        private String name;

        private String img_url;

        private String big_img;

        /**
         * view_date and big_img have getters only.
         */
        private String view_date;

        private String title;

        private String text1;

        private String text2;

        /**
         * The card's button is given by a label, an action type and a link; type and link can be
         * replaced, but the label cannot.
         */
        private String btn_name;

        private String btn_type;

        private String btn_link;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public Object getExtra() {
            return extra;
        }

        public void setExtra(Object extra) {
            this.extra = extra;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getBig_img() {
            return big_img;
        }

        public String getView_date() {
            return view_date;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText1() {
            return text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public String getText2() {
            return text2;
        }

        public String getBtn_name() {
            return btn_name;
        }

        public String getBtn_type() {
            return btn_type;
        }

        public void setBtn_type(String btn_type) {
            this.btn_type = btn_type;
        }

        public String getBtn_link() {
            return btn_link;
        }

        public void setBtn_link(String btn_link) {
            this.btn_link = btn_link;
        }
    }
}
