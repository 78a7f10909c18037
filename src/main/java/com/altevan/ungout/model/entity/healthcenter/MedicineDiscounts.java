package com.altevan.ungout.model.entity.healthcenter;

import java.util.List;

/**
 * One page of the shop offers for a drug (drug/getalldrugprice).
 */
public class MedicineDiscounts {

    private List<DrugPriceListBean> drug_price_list;

    private DrugPageBean drug_page;

    public List<DrugPriceListBean> getDrug_price_list() {
        return drug_price_list;
    }

    public void setDrug_price_list(List<DrugPriceListBean> drug_price_list) {
        this.drug_price_list = drug_price_list;
    }

    public DrugPageBean getDrug_page() {
        return drug_page;
    }

    /**
     * One shop offer; the same fields as on the drug detail.
     */
    public static class DrugPriceListBean extends MedicineInfo.DrugPriceListBean {
    }

    /**
     * Paging state of the offers.
     */
    public static class DrugPageBean {

        /**
         * A missing lastPage defaults to false, so an absent flag reads as more pages.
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
