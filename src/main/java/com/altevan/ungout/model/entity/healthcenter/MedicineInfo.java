/*
 * Bundles a drug's detail view: the DrugInfomation record, a list of shop price offers, and a
 * first page of comments with its paging flag. MedicineDiscounts extends DrugPriceListBean for its
 * offer type, so fields added here also appear in the paged offers. Field names match the response
 * keys in snake_case.
 */
package com.altevan.ungout.model.entity.healthcenter;

import com.altevan.ungout.model.entity.bbs.Comment;

import java.util.List;

/**
 * Drug detail (drug/getdrugdetailbyid): the drug, its shop prices and the first comments.
 */
public class MedicineInfo {

    private DrugInfomation drug_information;

    /**
     * Has a setter, so the offer list can be replaced on its own.
     */
    private List<DrugPriceListBean> drug_price_list;

    private CommentsBean comments;

    public DrugInfomation getDrug_information() {
        return drug_information;
    }

    public List<DrugPriceListBean> getDrug_price_list() {
        return drug_price_list;
    }

    public void setDrug_price_list(List<DrugPriceListBean> drug_price_list) {
        this.drug_price_list = drug_price_list;
    }

    public CommentsBean getComments() {
        return comments;
    }

    /**
     * One shop offer for the drug.
     */
    public static class DrugPriceListBean {

        private String product_name;

        /**
         * Price and coupon are strings, so callers parse them before comparing or summing.
         */
        private String product_price;

        private String coupon;

        /**
         * create_time is the only offer field with a setter.
         */
        private String create_time;

        private String mall_img_url;

        private String url;

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_price() {
            return product_price;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMall_img_url() {
            return mall_img_url;
        }

        public String getUrl() {
            return url;
        }

    }

    /**
     * The first page of comments on the drug.
     */
    public static class CommentsBean {

        /**
         * Comment entries reuse the forum model's Comment type.
         */
        private List<Comment> comment;

        /**
         * Its lastPage reads false, the primitive default, unless the data sets it.
         */
        private CommentpageBean commentpage;

        public List<Comment> getComment() {
            return comment;
        }

        public void setComment(List<Comment> comment) {
            this.comment = comment;
        }

        public CommentpageBean getCommentpage() {
            return commentpage;
        }

        public void setCommentpage(CommentpageBean commentpage) {
            this.commentpage = commentpage;
        }

        /**
         * Paging state of the comments.
         */
        public static class CommentpageBean {

            private boolean lastPage;

            public boolean isLastPage() {
                return lastPage;
            }

            public void setLastPage(boolean lastPage) {
                this.lastPage = lastPage;
            }
        }
    }
}
