package com.altevan.ungout.model.entity.medicine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of the drug price list: item type 1 is a drug type title, 2 a drug. Each constructor sets
 * one payload; the other stays null.
 */
public class MedicinePriceMulti implements MultiItemEntity {

    /**
     * Neither constructor checks itemType against its payload. A row made with 2 and a Title has a
     * null getMedicineBean().
     */
    private int itemType;
    private Title title;
    private MedicinePrice.DatalistBean medicineBean;

    public MedicinePriceMulti(int itemType, Title title) {
        this.itemType = itemType;
        this.title = title;
    }

    /**
     * Pass 2 here so the adapter treats the row as a drug row with a bean.
     */
    public MedicinePriceMulti(int itemType, MedicinePrice.DatalistBean medicineBean) {
        this.itemType = itemType;
        this.medicineBean = medicineBean;
    }

    public Title getTitle() {
        return title;
    }

    public MedicinePrice.DatalistBean getMedicineBean() {
        return medicineBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /** Drug type title row: the type id and its name, which is the shown title. */
    public static class Title {
        /** The drug type id (a drug's type_id). */
        private String type;
        private String title;

        public Title(String type, String title) {
            this.type = type;
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }
}
