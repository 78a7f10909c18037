package com.altevan.ungout.model.entity.healthcenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Drug category tree (drug/getdrugtype.json): first-level types with their sub-types.
 */
public class MedicineList {

    /**
     * No setter: only JSON parsing fills this, and it stays null when the answer lacks the
     * "drug_type" key.
     */
    private List<DrugTypeBean> drug_type;

    public List<DrugTypeBean> getDrug_type() {
        return drug_type;
    }

    /**
     * A first-level drug category.
     */
    public static class DrugTypeBean {

        private String type_id;

        private String type_name;

        /**
         * Null when a category arrives without sub-types, so check before iterating.
         */
        private List<ChildtypeBean> childtype;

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

        public List<ChildtypeBean> getChildtype() {
            return childtype;
        }

        /**
         * A sub-category: the item rows under a category title in the drug query list.
         */
        public static class ChildtypeBean implements MultiItemEntity {

            private String type_id;

            private String type_name;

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

            /**
             * Item rows of the drug query list (MedicineQueryAdapter.TYPE_ITEM).
             */
            @Override
            public int getItemType() {
                // Must differ from the 0 of MedicineListTitle, since the adapter picks each row's
                // layout from this number alone.
                return 1;
            }
        }
    }
}
