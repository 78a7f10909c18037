/*
 * Drives the health-center screens by turning model calls into view updates. Each load or submit
 * method subscribes once to a model Observable and reshapes the payload on success into the lists
 * the view expects: drug type trees, drug detail rows, price groups or comment pages. Loading
 * indicators are shown in doOnSubscribe and hidden in doAfterTerminate, so they bracket both
 * success and failure. Failures go to showQuestionIndex, showRefreshState, an empty price page or
 * the shared RxErrorHandler, depending on the method. The injected application supplies strings,
 * the current user's token and the Toast context, and onDestroy clears it along with the error
 * handler.
 */
package com.altevan.ungout.presentation.healthcenter.HealthCenterBase;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.CommentEmpty;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.bbs.Comment;
import com.altevan.ungout.model.entity.bbs.FeedComment;
import com.altevan.ungout.model.entity.bbs.FeedDetailTitle;
import com.altevan.ungout.model.entity.healthcenter.InspectionResult;
import com.altevan.ungout.model.entity.healthcenter.MedicineDiscounts;
import com.altevan.ungout.model.entity.healthcenter.MedicineInfo;
import com.altevan.ungout.model.entity.healthcenter.MedicineInfoList;
import com.altevan.ungout.model.entity.healthcenter.MedicineList;
import com.altevan.ungout.model.entity.healthcenter.MedicineListTitle;
import com.altevan.ungout.model.entity.healthcenter.QuestionBean;
import com.altevan.ungout.model.entity.medicine.MedicinePrice;
import com.altevan.ungout.model.entity.medicine.MedicinePriceMulti;
import com.altevan.ungout.model.event.AuthEvent;
import com.altevan.ungout.presentation.base.WeApplication;
import com.donkingliang.imageselector.entry.Image;
import com.jess.arms.d.j;
import com.jess.arms.d.k;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter for the health-center screens: every load runs the request on the io scheduler,
 * delivers on the main thread and reports results or failures to the view mRootView through the model
 * mModel.
 */
@ActivityScope
public class HealthCenterPresenter extends BasePresenter<HealthCenterBaseContract.Model, HealthCenterBaseContract.View2> {
    /**
     * Log tag, used only by the error path of loadMedicinePrices.
     */
    private final String TAG = "HealthCenterPresenter";


    /**
     * Passed to each ErrorHandleSubscriber, which publishComment, loadCommentPage and
     * loadHotCommentPage use; it is cleared in onDestroy.
     */
    private me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;

    /**
     * Source of localized strings, the Toast context and the current user's token.
     */
    private WeApplication application;

    /**
     * Injected constructor; the base class receives model and view, which the load methods then
     * use as mModel and mRootView.
     */
    @Inject
    public HealthCenterPresenter(HealthCenterBaseContract.Model model, HealthCenterBaseContract.View2 rootView
            , me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler, Application application) {
        super(model, rootView);

        this.errorHandler = errorHandler;
        // The cast means the running Application must be a WeApplication, or construction throws
        // ClassCastException.
        this.application = (WeApplication) application;
    }

    /**
     * Teardown hook: after super.onDestroy() the error handler and application are dropped, so no load
     * method may be called afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }


    /**
     * Loads the drug category tree and always shows the loading indicator, unlike the paged loads
     * whose flag controls it.
     */
    public void loadDrugTypes() {
        mModel.getMedicineList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();

                    }
                })
                // 让 doOnSubscribe 在主线程执行
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {

                        // Runs after either onCompleted or onError, so the indicator is hidden on
                        // both paths.
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new Action1<MedicineList>() {
                    @Override
                    public void call(MedicineList medicineList) {
                        handleMedicineList(medicineList);
                    }

                    //处理返回的medicineList对象
                    public void handleMedicineList(MedicineList medicineList){
                        // Builds two parallel views of the same categories in server order:
                        // entities holds one expandable MedicineListTitle per category with its
                        // child types as sub items, and titleList holds the raw beans. For
                        // example, two categories with 3 and 1 child types give two titles holding
                        // 3 and 1 sub items, plus a two-element titleList.
                        List<MedicineList.DrugTypeBean> medicineBeans = medicineList.getDrug_type();
                        List<MultiItemEntity> entities = new ArrayList<>();
                        List<MedicineList.DrugTypeBean> titleList = new ArrayList<>() ;
                        // An empty drug_type list still calls both show methods, each with an
                        // empty list.
                        for(MedicineList.DrugTypeBean bean : medicineBeans){
                            MedicineListTitle multiItemEntity = new MedicineListTitle(bean.getType_name());
                            for (MedicineList.DrugTypeBean.ChildtypeBean subbean : bean.getChildtype()) {
                                multiItemEntity.addSubItem(subbean);
                            }
                            entities.add(multiItemEntity);
                            titleList.add(bean);
                        }
                        mRootView.showItems(entities);
                        mRootView.showDrugTypes(titleList);
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // showQuestionIndex is the views' error callback: 0 means the server returned an
                    // ApiException, 1 any other failure such as network errors.
                    public void handleError(Throwable throwable){
                        if (throwable instanceof ApiException) {
                            mRootView.showQuestionIndex(0);
                        } else {
                            //其他错误
                            mRootView.showQuestionIndex(1);
                        }
                    }
                });

    }

    /**
     * Loads one page of drugs for a category, sending page as a string (3 becomes "3"). The form
     * flag decides whether the loading indicator shows and is passed unchanged to
     * showMedicineInfoList.
     */
    public void loadMedicineInfoList(String type_id, int page, String keyword, boolean form){
        mModel.getMedicineInfoList(type_id,page+"",keyword)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (form) {
                            mRootView.showLoading();
                        }
                    }
                })
                // 让 doOnSubscribe 在主线程执行
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Called even when form is false and showLoading was skipped.
                        mRootView.hideLoading();

                    }
                })
                .subscribe(new Action1<MedicineInfoList>() {
                    @Override
                    public void call(MedicineInfoList medicineInfoList) {
                        handleMedicineInfoList(medicineInfoList);
                    }

                    public void handleMedicineInfoList(MedicineInfoList medicineInfoList) {
                        mRootView.showMedicineInfoList(medicineInfoList,form);
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable){
                        // Same 0/1 error code as loadDrugTypes.
                        if (throwable instanceof ApiException) {
                            mRootView.showQuestionIndex(0);
                        } else {

                            mRootView.showQuestionIndex(1);

                        }
                    }
                });
    }

    /**
     * Loads a drug's detail page; userId is sent as its decimal string.
     */
    public void loadMedicineDetail(String drug_id, int userId, String content, boolean form) {
        mModel.getMedicineDetail(drug_id, userId + "", content)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (form) {
                            mRootView.showLoading();
                        }
                    }
                })
                // 让 doOnSubscribe 在主线程执行
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();

                    }
                }).subscribe(new Action1<MedicineInfo>() {
            @Override
            public void call(MedicineInfo medicineInfo) {
                handleMedicineDetail(medicineInfo);
            }

            public void handleMedicineDetail(MedicineInfo info) {
                boolean hasComment;

                // data feeds the full list, while cardData receives only the card part (drug
                // information and price rows) without the comment section.
                List<Object> data = new ArrayList<>();
                List<Object> cardData = new ArrayList<>();
                data.add(info.getDrug_information());
                cardData.add(info.getDrug_information());
                // The price header string and price rows are added only when the price list is
                // non-empty.
                if (info.getDrug_price_list().size() > 0) {
                    // 比价列表

                    data.add(application.getString(R.string.ComparePrice));
                    data.addAll(info.getDrug_price_list());
                    cardData.add(application.getString(R.string.ComparePrice));
                    cardData.addAll(info.getDrug_price_list());

                }

                // cardCount marks where the comment section starts in data. With two prices, data
                // is [information, header, price, price], so cardCount is 4; with no prices it is
                // 1.
                int cardCount = data.size();
                // The title row's third argument records whether comments exist. When there are
                // none, a CommentEmpty placeholder row follows the title, so the section always
                // has at least one row after it.
                if (info.getComments().getComment().size() > 0) {
                    hasComment = true;

                    data.add(new FeedDetailTitle("全部评价", 1, true));
                    data.addAll(info.getComments().getComment());

                } else {
                    hasComment = false;

                    data.add(new FeedDetailTitle("全部评价", 1, false));
                    data.add(new CommentEmpty());
                }

                // Also passes whether the comment page is the last one, and the drug's total
                // comment count taken from the information object.
                mRootView
                        .showFeedComments(
                                data,
                                form,
                                info.getComments().getCommentpage().isLastPage(),
                                cardCount,
                                hasComment,
                                cardData,
                                info.getDrug_information().getBbs_feed_comment_count()
                        );

            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);

            }

            public void handleError(Throwable throwable) {

                if (throwable instanceof ApiException) {
                    mRootView.showQuestionIndex(0);
                } else {
                    //其他错误
                    mRootView.showQuestionIndex(1);
                }

            }
        });
    }

    /**
     * Loads drug discounts starting at offset, sent as a string, for a region. The form flag gates
     * the loading indicator and is passed back to showMedicineDiscounts.
     */
    public void loadMedicineDiscounts(String drug_id,int offset,String region_id,boolean form){
        mModel.getMedicineDiscounts(drug_id,offset+"",region_id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (form) {
                            mRootView.showLoading();
                        }
                    }
                })
                // 让 doOnSubscribe 在主线程执行
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new Action1<MedicineDiscounts>() {
                    @Override
                    public void call(MedicineDiscounts medicineDiscounts) {
                        handleMedicineDiscounts(medicineDiscounts);
                    }

                    public void handleMedicineDiscounts(MedicineDiscounts medicineDiscounts) {
                        mRootView.showMedicineDiscounts(medicineDiscounts,form);
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable){
                        if (throwable instanceof ApiException) {
                            mRootView.showQuestionIndex(0);
                        } else {

                            mRootView.showQuestionIndex(1);
                        }
                    }
                });
    }

    /**
     * Submits the questionnaire answers with the current user's token, which is read when the
     * method is called, before anything is subscribed.
     */
    public void submitInspection(List<QuestionBean> questionBeans) {

        mModel.submitInspection(questionBeans, application.getCurrentUser().getUserToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new Action1<InspectionResult>() {
                    @Override
                    public void call(InspectionResult inspectionResult) {
                        handleInspectionResult(inspectionResult);
                    }

                    public void handleInspectionResult(InspectionResult inspectionResult){
                        mRootView.showInspectionResult(inspectionResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable){
                        // Unlike the other loads, a failure here does not call showQuestionIndex;
                        // the view only receives hideLoading.
                        k.e("网络异常，请重试！");
                    }
                });
    }

    /**
     *
     * @param id            评价对象 id
     * @param userId        用户 id
     * @param userToken     用户 token
     * @param title         标题
     * @param content       内容
     * @param images        图片
     */
    public void publishComment(String id, String userId, String userToken, String title, String content, List<Image> images) {
        // Publishes a comment with its images. Errors go to the shared RxErrorHandler through
        // ErrorHandleSubscriber, so there is no separate error branch in this method.
        mModel.publishFeedComment(id, userId, userToken, title, content, images)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // 显示发表提示
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<FeedComment>(errorHandler) {
                    @Override
                    public void onNext(FeedComment feedComment) {
                        handleFeedComment(feedComment);
                    }

                    public void handleFeedComment(FeedComment feedComment){
                        // The new comment is wrapped in a one-element list for showComments.
                        List<Object> data = new ArrayList<>();
                        data.add(feedComment.getComment());

                        // scoreAcquired is a string. Null shows nothing and "0" takes the plain
                        // branch. Any other value is parsed as an int and formatted into the
                        // share_add_score string; for example "5" formats with 5.
                        if(feedComment.getScoreAcquired() != null) {
                            if (!feedComment.getScoreAcquired().equals("0")) {
                                Toast.makeText(application,
                                        String.format(k.d(R.string.share_add_score), Integer.parseInt(feedComment.getScoreAcquired())),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                k.d("评价成功！");
                            }
                        }

                        // Posted after every successful publish, whatever scoreAcquired was, so
                        // subscribers to AuthEvent on RxBus are notified.
                        RxBus.getDefault().post(new AuthEvent(1));
                        mRootView.showComments(data, true);

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only delegates to the base subscriber, which hands the error to
                        // errorHandler.
                        super.onError(t);
                    }
                });
    }

    /**
     * 加载评论
     *
     * @param type      评论类型
     * @param position  分页到第几页
     * @param sort      排序方式
     */
    public void loadCommentPage(String type , int position, int sort){
        // No loading indicator here. Failed requests are re-subscribed through RetryWithDelay(3,
        // 2), so onError sees only a failure that remains after those retries.
        mModel.getComments(type,position,sort)
                .subscribeOn(Schedulers.io())
                .retryWhen(new me.jessyan.rxerrorhandler.handler.RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<PageWrapped2<List<Comment>>>(errorHandler) {
                    @Override
                    public void onNext(PageWrapped2<List<Comment>> commentListPageWrapped) {
                        handleCommentPage(commentListPageWrapped);
                    }

                    public void handleCommentPage(PageWrapped2<List<Comment>> commentListPageWrapped){
                        List<Object> data = new ArrayList<>();

                        // 第一页的话插入标题
                        boolean isFirst = false;
                        // Only page 1 gets the title row and isFirst true; later pages add comment
                        // rows only. The title's second argument is 0 here and 1 in
                        // loadHotCommentPage, matching the index passed to showPagedComments.
                        if (position == 1) {
                            data.add(new FeedDetailTitle("全部评价", 0, true));
                            isFirst = true;
                        }
                        data.addAll(commentListPageWrapped.getData());
                        mRootView.showPagedComments(data, commentListPageWrapped.getPaging().getLastPage(),0,isFirst);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // showRefreshState receives whether the failure was on page 1 and, only in
                        // that case, whether it was an ApiException; a failure on a later page
                        // always passes false, false.
                        if(position == 1){
                            if(t instanceof ApiException){
                                mRootView.showRefreshState(true,true);
                            }else {
                                mRootView.showRefreshState(true, false);
                            }
                        }else {
                            mRootView.showRefreshState(false,false);
                        }
                    }
                });
    }
    /**
     * 加载热点评论
     *
     * @param id        评论对象 id
     * @param position  分页到第几页
     * @param sort      排序方式
     */
    public void loadHotCommentPage(String id , int position, int sort){
        // Same flow as loadCommentPage but uses getFeedComments, with index 1 for both the title
        // and showPagedComments.
        mModel.getFeedComments(id,position,sort)
                .subscribeOn(Schedulers.io())
                .retryWhen(new me.jessyan.rxerrorhandler.handler.RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<PageWrapped2<List<Comment>>>(errorHandler) {
                    @Override
                    public void onNext(PageWrapped2<List<Comment>> commentListPageWrapped) {
                        handleCommentPage(commentListPageWrapped);
                    }

                    public void handleCommentPage(PageWrapped2<List<Comment>> commentListPageWrapped){
                        List<Object> data = new ArrayList<>();

                        // 第一页的话插入标题
                        boolean isFirst = false;
                        if (position == 1) {
                            data.add(new FeedDetailTitle("全部评价", 1, true));
                            isFirst = true;
                        }
                        data.addAll(commentListPageWrapped.getData());
                        mRootView.showPagedComments(data, commentListPageWrapped.getPaging().getLastPage(),1,isFirst);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        if(position == 1){
                            if(t instanceof ApiException){
                                mRootView.showRefreshState(true,true);
                            }else {
                                mRootView.showRefreshState(true, false);
                            }
                        }else {
                            mRootView.showRefreshState(false,false);
                        }
                    }
                });
    }


    /**
     * Loads a page of price groups. The isNew flag gates the loading indicator and is passed back
     * to showMedicinePrices.
     */
    public void loadMedicinePrices(String drug_id, int position, int userId, final boolean isNew){
        mModel.getMedicinePrices(drug_id,position,userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if(isNew) {
                            mRootView.showLoading();
                        }
                    }
                })
                // 让 doOnSubscribe 在主线程执行
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(j.b(mRootView))
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new Action1<PageWrapped2<List<MedicinePrice>>>() {
                    @Override
                    public void call(PageWrapped2<List<MedicinePrice>> listPageWrapped2) {
                        handleMedicinePrices(listPageWrapped2);
                    }

                    public void handleMedicinePrices(PageWrapped2<List<MedicinePrice>> listPageWrapped2){
                        // Flattens each group into a title row (kind 1, holding the type id and
                        // name) followed by its entries (kind 2). Two groups with 2 and 0 entries
                        // give [title, entry, entry, title].
                        List<MedicinePriceMulti> medicinePriceMultis = new ArrayList<>();
                        for (MedicinePrice price: listPageWrapped2.getData()) {
                            medicinePriceMultis.add(new MedicinePriceMulti(1, new MedicinePriceMulti
                                    .Title(price.getType_id(),price.getType_name())));
                            for (MedicinePrice.DatalistBean datalistBean : price.getDatalist()) {
                                medicinePriceMultis.add(new MedicinePriceMulti(2,datalistBean));
                            }
                        }

                        // The second argument marks success, and the third is the inverse of
                        // lastPage, so it is true while more pages remain.
                        mRootView.showMedicinePrices(medicinePriceMultis,true,!listPageWrapped2.getPaging().getLastPage(),isNew);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // A failure is shown to the view as an empty, unsuccessful page.
                    public void handleError(Throwable throwable){

                        // The more-pages flag is passed as true here, as it would be for a page
                        // that is not the last.
                        mRootView.showMedicinePrices(new ArrayList<MedicinePriceMulti>(), false, true, isNew);
                        Log.d(TAG, "call: " + throwable);
                    }
                });

    }
}
