package com.altevan.ungout.model.entity.healthcenter;

import java.util.List;

/**
 * Health-center page data (userhealthcard/v2/list): the cards and two switches.
 */
public class HealthCenterNet {

    private List<CardsBean> cards;

    private String ndf_switch;

    private String patient;

    public List<CardsBean> getCards() {
        return cards;
    }

    public void setCards(List<CardsBean> cards) {
        this.cards = cards;
    }

    public String getNdf_switch() {
        return ndf_switch;
    }

    public void setNdf_switch(String ndf_switch) {
        this.ndf_switch = ndf_switch;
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

        private String type;

        private String state;

        private Object extra;

        private String name;

        private String img_url;

        private String big_img;

        private String view_date;

        private String title;

        private String text1;

        private String text2;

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

        public void setBig_img(String big_img) {
            this.big_img = big_img;
        }

        public String getView_date() {
            return view_date;
        }

        public void setView_date(String view_date) {
            this.view_date = view_date;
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

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public String getBtn_name() {
            return btn_name;
        }

        public void setBtn_name(String btn_name) {
            this.btn_name = btn_name;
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
