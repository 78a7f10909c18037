/*
 * Declares the two interfaces of the food-detail contract. FoodDetailsView lists the callbacks for
 * the header, list items, loading, empty and message states. FoodDetailsModel lists the data
 * operations, and each one delivers its result through an rx Observable instead of returning it
 * directly.
 */
package com.altevan.ungout.presentation.homepage.FoodDetails;

import com.altevan.ungout.model.entity.DataWrapped;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.entity.homepage.FoodComment;
import com.altevan.ungout.model.entity.purine.PurineDetail;
import com.altevan.ungout.model.entity.purine.PurineHeader;
import com.donkingliang.imageselector.entry.Image;

import java.util.List;

import rx.Observable;

public interface FoodDetailsContract {

    /**
     * List payloads are typed List<Object>, so entries of different types can travel in one list
     * to a multi-type list view.
     */
    interface FoodDetailsView extends com.jess.arms.c.c {
        void showHeader(PurineHeader item);

        void showItems(List<Object> list);

        void showItemsWithTitle(List<Object> list, String title, boolean hasNext);

        void showItemsWithFlag(List<Object> list, boolean isClearList);

        void appendItems(List<Object> list, String title, boolean hasNext);

        void showToast(String msg);

        void showLoading();

        void showErrorMessage(String message);

        void hideLoading();

        void showSuccessMessage(String message);

        void showWarning(String message);

        void showFailure(String message);

        void finishRefresh();

        void showEmpty();

        void hideEmpty();

        void clearList();

        /**
         * Shown while a submit is in flight; only the feedback screen shows anything.
         */
        default void showProgress() {
        }

        /**
         * It is a no-op by default, like showProgress, so an implementer overrides the pair only
         * where progress is actually shown.
         */
        default void hideProgress() {
        }
    }

    /**
     * Every parameter is passed as a String, including page numbers, page sizes and sort or range
     * selectors, so callers convert numbers before calling.
     */
    interface FoodDetailsModel extends com.jess.arms.mvp.IModel {

        Observable<PurineDetail> loadPurineDetail(String foodId);

        Observable<Msg> submitFoodFeedback(String foodId, String content);

        /**
         * This variant pages by a lastId plus a page size, while the two methods below page by
         * page number; all three emit a FoodComment.
         */
        Observable<FoodComment> loadFoodComments(String lastId, String foodId, String pageSize);

        Observable<FoodComment> loadFoodCommentsPage(String foodId, String sortType,
                String pageNo, String pageSize);

        Observable<FoodComment> loadFoodCommentsByRange(String foodId, String sortType,
                String range, String pageNo, String pageSize);

        /**
         * The selected images travel as a list of the image selector's Image entries next to the
         * text fields, and the result is a DataWrapped of Comment.
         */
        Observable<DataWrapped<Comment>> publishCommentWithImages(String foodId, String commentType, String parentId,
                String text, String at, List<Image> selectedImage);

        Observable<Msg> publishFoodFeedbackWithImages(final String userId, String comment, String noticeId, String sign, List<Image> selectedImage);

        Observable<FoodComment> loadFoodRelatedComments(String foodId, String commentType, String foodNo);

        Observable<Msg> likeFoodComment(String foodNo, String commentId, String commentNo, String keepType);

        Observable<Msg> reportFoodComment(String foodNo, String commentId, String complainNo, String complainReason);

    }
}
