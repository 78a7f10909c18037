/*
 * Holds one page of drugs within a category, plus a flag telling whether that page is the last.
 * Each entry carries an id, name, form, maker and image URL, all of which have setters.
 */
package com.altevan.ungout.model.entity.healthcenter;

import java.util.List;

/**
 * One page of the drugs of a category (drug/getdruglistbyid).
 */
public class MedicineInfoList {

    private List<DrugListBean> drug_list;

    /**
     * May be null if the data omits it, so check it before reading lastPage.
     */
    private DrugListPageBean drug_list_page;

    public List<DrugListBean> getDrug_list() {
        return drug_list;
    }

    public DrugListPageBean getDrug_list_page() {
        return drug_list_page;
    }

    /**
     * One drug of the list.
     */
    public static class DrugListBean {

        private String drug_id;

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

    /**
     * Paging state of the drug list.
     */
    public static class DrugListPageBean {

        /**
         * A primitive boolean: it defaults to false, which treats another page as available until
         * the data says otherwise.
         */
        private boolean lastPage;

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }
    }
}
