/*
 * Models a patient's electronic medical record as nested beans: base data with complications,
 * height, weight and BMI, a uric acid section, sign history, medication plans, and check-ups with
 * their abnormal items. Every value is kept as a string, including numbers and dates, so callers
 * must parse values before doing arithmetic or comparisons. The outer record has only getters, so
 * its sections are filled from outside, while the nested beans offer setters for some of their
 * fields. Field names mix snake case and capitals, and they must match the source keys if a
 * name-based mapper fills them.
 */
package com.altevan.ungout.model.entity.file;

import java.util.List;
import java.util.Map;

/**
 * Electronic medical record (base data, BMI, uric acid, attacks, pills, check-ups).
 */
public class Emr {
    private BaseBean base;
    private HeightAndWeightBean height_and_weight;
    /**
     * The field is named UA in capitals; a name-based JSON mapper looks for that exact key, so
     * renaming the field breaks the mapping unless a key annotation is added.
     */
    private UABean UA;
    /**
     * Each sign history entry is a free-form map of string keys to string values rather than a
     * typed bean, so a missing key simply returns null from get.
     */
    private List<Map<String, String>> sign_history;
    private List<UserPillBean> user_pill;
    private List<ChecklistBean> checklist;

    public BaseBean getBase() {
        return base;
    }

    public HeightAndWeightBean getHeight_and_weight() {
        return height_and_weight;
    }

    public UABean getUA() {
        return UA;
    }

    public List<Map<String, String>> getSign_history() {
        return sign_history;
    }

    public List<UserPillBean> getUser_pill() {
        return user_pill;
    }

    public List<ChecklistBean> getChecklist() {
        return checklist;
    }

    /**
     * Patient base data of the record.
     */
    public static class BaseBean {
        private String name;
        private String sex;
        /**
         * Birth day as text; unlike name and sex it has no setter, so it cannot be changed through
         * this class's methods.
         */
        private String birth_day;
        private String type;
        private String diagnose_date;
        /**
         * Inheritance flag kept as a string rather than a boolean, so compare it by content.
         */
        private String is_inheritance;
        /**
         * Complications as beans, each holding only its free text in extra.
         */
        private List<ComplicationsBean> complications;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirth_day() {
            return birth_day;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDiagnose_date() {
            return diagnose_date;
        }

        public String getIs_inheritance() {
            return is_inheritance;
        }

        public void setIs_inheritance(String is_inheritance) {
            this.is_inheritance = is_inheritance;
        }

        public List<ComplicationsBean> getComplications() {
            return complications;
        }

        public void setComplications(List<ComplicationsBean> complications) {
            this.complications = complications;
        }

        /**
         * A complication of the patient.
         */
        public static class ComplicationsBean {
            private String extra;

            public String getExtra() {
                return extra;
            }

            public void setExtra(String extra) {
                this.extra = extra;
            }
        }
    }

    /**
     * Latest height, weight and BMI.
     */
    public static class HeightAndWeightBean {
        private String height;
        private String weight;
        /**
         * BMI is stored as given and is not computed here from height and weight, so the three
         * values can disagree if only one of them is updated through a setter.
         */
        private String bmi;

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

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }
    }

    /**
     * Uric acid section: last reading, monthly series with its maximum, and the latest readings.
     */
    public static class UABean {
        private LastUABean Last_UA;
        /**
         * Maximum of the monthly series as text; it is not computed from UAlist_by_month, so the
         * two agree only if both come from the same source.
         */
        private String UAlist_by_month_MaxUA;
        private List<UAlistByMonthBean> UAlist_by_month;
        private List<UALastListBean> UA_last_list;

        public LastUABean getLast_UA() {
            return Last_UA;
        }

        public String getUAlist_by_month_MaxUA() {
            return UAlist_by_month_MaxUA;
        }

        public List<UAlistByMonthBean> getUAlist_by_month() {
            return UAlist_by_month;
        }

        public List<UALastListBean> getUA_last_list() {
            return UA_last_list;
        }

        /**
         * The last uric acid reading.
         */
        public static class LastUABean {
            private String data;
            private String data_date;

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public String getData_date() {
                return data_date;
            }

            public void setData_date(String data_date) {
                this.data_date = data_date;
            }
        }

        /**
         * Uric acid value of one month (date "yyyy-MM...").
         */
        public static class UAlistByMonthBean {
            /**
             * Date text; for a value in the "yyyy-MM..." form, substring(0, 7) yields just the
             * year and month part.
             */
            private String date;
            private String data;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }
        }

        /**
         * A recent uric acid reading and where it came from.
         */
        public static class UALastListBean {
            private String data_date;
            private String data;
            /**
             * Source of the reading, as text; no code here maps its values to meanings.
             */
            private String form;

            public String getData_date() {
                return data_date;
            }

            public void setData_date(String data_date) {
                this.data_date = data_date;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public String getForm() {
                return form;
            }

            public void setForm(String form) {
                this.form = form;
            }
        }
    }

    /**
     * A medication plan of the user.
     */
    public static class UserPillBean {
        private String pill_name;
        private String pill_num;
        private String pill_unit;
        private String start_time;
        /**
         * End time as text; unlike start_time it has no setter.
         */
        private String end_time;
        private String plan_n;

        public String getPill_name() {
            return pill_name;
        }

        public void setPill_name(String pill_name) {
            this.pill_name = pill_name;
        }

        public String getPill_num() {
            return pill_num;
        }

        public void setPill_num(String pill_num) {
            this.pill_num = pill_num;
        }

        public String getPill_unit() {
            return pill_unit;
        }

        public void setPill_unit(String pill_unit) {
            this.pill_unit = pill_unit;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getPlan_n() {
            return plan_n;
        }

    }

    /**
     * Check-up of one date with its abnormal items.
     */
    public static class ChecklistBean {
        private String checklist_date;
        /**
         * Count of abnormal items as text; it is delivered separately rather than derived from
         * false_list's size, so the two may differ.
         */
        private String false_count;
        private List<FalseListBean> false_list;

        public String getChecklist_date() {
            return checklist_date;
        }

        public String getFalse_count() {
            return false_count;
        }

        public List<FalseListBean> getFalse_list() {
            return false_list;
        }

        /**
         * An abnormal check-up item: value and normal range.
         */
        public static class FalseListBean {
            private String name;
            private String value;
            /**
             * Normal range as text, shown beside value; it has no setter, so it keeps whatever
             * value it was filled with.
             */
            private String normal;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getNormal() {
                return normal;
            }

        }
    }
}
