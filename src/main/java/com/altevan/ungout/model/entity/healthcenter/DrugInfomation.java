/*
 * Describes one drug for its detail view: identity and maker, four boolean caution flags, a link
 * to its discussion feed, and a nested package insert. The insert is made of a name pair and
 * titled text sections. Field names follow the response keys in snake_case with no mapping
 * annotations, so renaming a field stops it from being filled. The identity fields have setters,
 * while the flags, feed data and insert are read-only after loading.
 */
package com.altevan.ungout.model.entity.healthcenter;

import java.util.List;

/**
 * Drug information: names, maker, caution flags, its discussion feed and the package insert.
 */
public class DrugInfomation {

    private String drug_id;

    private String name;

    private String form;

    private String company_name;

    /**
     * These are four independent caution flags. Because they are primitives, any flag absent from
     * the data reads as false.
     */
    private boolean liver_injury;

    private boolean kidney_injury;

    private boolean intestinal_gastric_injury;

    private boolean cardiovascular_injury;

    /**
     * The discussion feed id and its comment count are both strings, so the count must be parsed
     * before it is compared or summed.
     */
    private String bbs_feed_id;

    private String bbs_feed_comment_count;

    /**
     * The package insert stays null unless filled, so callers check it before reading names or
     * sections.
     */
    private DrugMoreInformationBean drug_more_information;

    public String getDrug_id() {
        return drug_id;
    }

    public void setDrug_id(String drug_id) {
        this.drug_id = drug_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public boolean isLiver_injury() {
        return liver_injury;
    }

    public boolean isKidney_injury() {
        return kidney_injury;
    }

    public boolean isIntestinal_gastric_injury() {
        return intestinal_gastric_injury;
    }

    public boolean isCardiovascular_injury() {
        return cardiovascular_injury;
    }

    public String getBbs_feed_id() {
        return bbs_feed_id;
    }

    public String getBbs_feed_comment_count() {
        return bbs_feed_comment_count;
    }

    public DrugMoreInformationBean getDrug_more_information() {
        return drug_more_information;
    }

    /**
     * The package insert: names and description sections.
     */
    public static class DrugMoreInformationBean {

        private DrugNameBean drug_name;

        /**
         * Sections of the insert in the order the data gives them, each a title with its text.
         */
        private List<DrugDescriptionBean> drug_description;

        public DrugNameBean getDrug_name() {
            return drug_name;
        }

        public void setDrug_name(DrugNameBean drug_name) {
            this.drug_name = drug_name;
        }

        public List<DrugDescriptionBean> getDrug_description() {
            return drug_description;
        }

        /**
         * Trade name and common name.
         */
        public static class DrugNameBean {

            private String name;

            /**
             * Unlike name, the common name has no setter.
             */
            private String common_name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCommon_name() {
                return common_name;
            }

        }

        /**
         * One section of the insert: title and text.
         */
        public static class DrugDescriptionBean {

            /**
             * A section's title and text both have setters, so a section can be rewritten in
             * place.
             */
            private String title;

            private String data;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }
        }
    }
}
