/*
 * Holds one drug type and its drugs as Gson fills them from the drug price answer. The field names
 * are the JSON keys themselves, in snake_case with no @SerializedName, so renaming a field unbinds
 * it from its key. MedicinePriceMulti rows wrap either a Title made of a type id and name or one
 * DatalistBean from here.
 */
package com.altevan.ungout.model.entity.medicine;

import java.util.List;

/**
 * Gson model of one drug type with its drugs, as listed by the drug price query.
 */
public class MedicinePrice {

    private String type_id;
    private String type_name;
    /**
     * Has no setter: only Gson writes it, and it stays null when the answer lacks the key, so
     * callers must check it before iterating.
     */
    private List<DatalistBean> datalist;

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /** One drug of the type: id, its type id, name, form, maker and picture URL. */
    public static class DatalistBean {
        private String drug_id;
        /**
         * Each drug repeats the type id of its group, the value a MedicinePriceMulti.Title keeps
         * as its type.
         */
        private String type_id;
        private String drug_name;
        private String form;
        private String company_name;
        private String img_url;

        public String getDrug_id() {
            return drug_id;
        }

        public void setDrug_id(String drug_id) {
            this.drug_id = drug_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getDrug_name() {
            return drug_name;
        }

        public void setDrug_name(String drug_name) {
            this.drug_name = drug_name;
        }

        public String getForm() {
            return form;
        }

        public void setForm(String form) {
            this.form = form;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
