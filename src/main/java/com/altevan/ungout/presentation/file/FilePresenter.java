/*
 * Loads, saves and deletes the signed-in user's file records by pairing a model that issues
 * requests with a view that renders their results. Most methods read the user id and token from
 * the injected WeApplication, call one model method, and either pass the result straight to the
 * view or first reshape it into an ordered list of mixed row objects such as Label, NoteColumn,
 * MapBean or EmrMulti. Many writes and first-page loads are bracketed by loading or paging
 * callbacks on the view. Failures go either to the shared RxErrorHandler through
 * ErrorHandleSubscriber or to a per-call action. A few successful writes also post FileEvent or
 * AuthEvent on the default RxBus. The handler and application fields are cleared in onDestroy, so
 * requests must start before the presenter is destroyed.
 */
package com.altevan.ungout.presentation.file;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.di.scope.ActivityScope;
import com.altevan.ungout.model.entity.ApiException;
import com.altevan.ungout.model.entity.EmrMulti;
import com.altevan.ungout.model.entity.Label;
import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.PageWrapped2;
import com.altevan.ungout.model.entity.file.Bmi;
import com.altevan.ungout.model.entity.file.Bua;
import com.altevan.ungout.model.entity.file.BuaLineChart;
import com.altevan.ungout.model.entity.file.Checklist;
import com.altevan.ungout.model.entity.file.Emr;
import com.altevan.ungout.model.entity.file.ExistItem;
import com.altevan.ungout.model.entity.file.FileDate;
import com.altevan.ungout.model.entity.file.FileInfo;
import com.altevan.ungout.model.entity.file.HealthAddData;
import com.altevan.ungout.model.entity.file.HealthFile;
import com.altevan.ungout.model.entity.file.HealthNote;
import com.altevan.ungout.model.entity.file.HealthRecordMonthBean;
import com.altevan.ungout.model.entity.file.HealthRecordMultiBean;
import com.altevan.ungout.model.entity.file.MapBean;
import com.altevan.ungout.model.entity.file.NoteCalendar;
import com.altevan.ungout.model.entity.file.NoteColumn;
import com.altevan.ungout.model.entity.file.NoteStatus;
import com.altevan.ungout.model.entity.file.Patient;
import com.altevan.ungout.model.entity.file.SignInformation;
import com.altevan.ungout.model.entity.user.ScoreRequired;
import com.altevan.ungout.model.event.AuthEvent;
import com.altevan.ungout.model.event.FileEvent;
import com.altevan.ungout.presentation.base.WeApplication;
import com.donkingliang.imageselector.entry.Image;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Every public method here follows one pattern: the request runs on the io scheduler, results are
 * observed on the Android main thread, and they are handed to the view through mRootView. Some pipelines
 * also pass through com.jess.arms.d.j.b(mRootView) before subscribing.
 */
@ActivityScope
public class FilePresenter extends BasePresenter<FileContract.FileModel, FileContract.FileView> {

    /**
     * Model and view go to the base class, which exposes them as mModel and mRootView. The
     * Application is cast to WeApplication here, so injecting any other Application subclass fails
     * at construction with ClassCastException rather than on the first request.
     */
    @Inject
    public FilePresenter(FileContract.FileModel model, FileContract.FileView rootView, me.jessyan.rxerrorhandler.core.RxErrorHandler handler, Application application) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = (WeApplication) application;
    }

    /**
     * Handler passed to each ErrorHandleSubscriber built below. Pipelines that subscribe with
     * plain Action1 pairs do not use it. It is set to null in onDestroy.
     */
    private me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler;
    /**
     * Source of getCurrentUser(), whose user id and token go into almost every request.
     * loadAddData is the only method that reads nothing from it.
     */
    private WeApplication application;
    /** log tag */
    private final String TAG = "FilePresenter";


    /**
     * Unlike savePatientAt, this shows no loading indicator and does not compose through
     * com.jess.arms.d.j.b. Success only calls dismissDialog. A failure is logged under TAG, and
     * dismissDialog is not called for it.
     */
    public void savePatient(Patient patient) {
        mModel.savePatient(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken(), patient)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Msg>() {
            @Override
            public void call(Msg msg) {
                mRootView.dismissDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d(TAG, "call: " + throwable);
            }
        });
    }

    /**
     * The total is not sent with the request. It is only echoed back through showTotal after the
     * save succeeds. Failures only show an error message, so showTotal is never called for them.
     */
    public void savePatientAt(Patient patient, final int total) {
        // This sends the same model request as savePatient. The difference is the loading
        // indicator around it and the total echoed back on success.
        mModel.savePatient(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken(), patient)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                mRootView.hideLoading();
            }
        }).subscribe(new Action1<Msg>() {
            @Override
            public void call(Msg msg) {
                mRootView.showTotal(total);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The branches differ only in the resource id they pass: exception_data_error for
                // ApiException, exception_network_error for anything else. The view is not told
                // about the failure through mRootView.
                if (throwable instanceof ApiException) {
                    com.jess.arms.d.k.d(com.jess.arms.d.k.d(R.string.exception_data_error));
                } else {
                    com.jess.arms.d.k.d(com.jess.arms.d.k.d(R.string.exception_network_error));
                }
            }
        });

    }


    /**
     * No loading is shown and errors go to errorHandler. The map step runs before observeOn, so
     * the list is assembled on the io thread and only showList runs on the main thread.
     */
    public void loadFileIndex() {
        mModel.fetchHealthFile(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken())
                .map(new Func1<HealthFile, List<Object>>() {
                    @Override
                    public List<Object> call(HealthFile healthFile) {
                        List<Object> list = new ArrayList<>();
                        // The complications travel separately in HealthFile. They are copied onto
                        // the patient before it is added, so the first row carries them.
                        if (healthFile.getPatient() != null) {
                            healthFile.getPatient().setComplications(healthFile.getComplications());
                            list.add(healthFile.getPatient());
                        } else {
                            // A blank Patient keeps index 0 a Patient even when the server sends
                            // none, so the row layout stays fixed.
                            list.add(new Patient());
                        }

                        // The resulting order is Patient, Label, Bmi, the ua value, Checklist,
                        // Label, then the columns. With three columns the list holds nine entries.
                        list.add(new Label(com.jess.arms.d.k.d(R.string.file_index_info)));
                        Bmi bmi = healthFile.getBmi();
                        // Index 2 is always a Bmi; a null one is replaced by an empty instance.
                        list.add(bmi == null ? new Bmi() : bmi);
                        list.add(healthFile.getUa());
                        // Only the count is turned into a row here; the checklist entries
                        // themselves are loaded page by page in loadChecklistPage.
                        list.add(new Checklist(healthFile.getChecklistcount()));
                        list.add(new Label(com.jess.arms.d.k.d(R.string.file_index_checklist_info)));
                        // getColumn must be non-null. addAll on null throws inside map, and the
                        // error then reaches errorHandler instead of showList.
                        list.addAll(healthFile.getColumn());
                        return list;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<List<Object>>(errorHandler) {
                    @Override
                    public void onNext(List<Object> value) {
                        mRootView.showList(value);
                    }
                });
    }

    /**
     * isFirstPage picks both the indicator pair and how the view merges the rows. pageNum and
     * pageSize are passed through to the model unchanged, along with isFirstPage.
     */
    public void loadBmiPage(int pageNum, int pageSize, final boolean isFirstPage) {
        mModel.fetchBmiPage(
                application.getCurrentUser().getUserId(),
                pageNum,
                pageSize,
                application.getCurrentUser().getUserToken(),
                isFirstPage
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The first page gets the full-screen loading pair. Later pages use
                        // startPage and finishPage, and the matching branch in doAfterTerminate
                        // keeps each pair balanced.
                        if (isFirstPage)
                            mRootView.showLoading();
                        else
                            mRootView.startPage();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                if (isFirstPage)
                    mRootView.hideLoading();
                else
                    mRootView.finishPage();

            }
        }).compose(com.jess.arms.d.j.b(mRootView)).subscribe(new Action1<PageWrapped2<List<Bmi>>>() {
            @Override
            public void call(PageWrapped2<List<Bmi>>
                                     listPageWrapped2) {
                // Every page starts with the same two rows, the first page or not: a plain header
                // string and a Label. With three Bmi records the list holds five entries.
                List<Object> list = new ArrayList<>();
                list.add(com.jess.arms.d.k.d(R.string.file_bmi_header));
                list.add(new Label(com.jess.arms.d.k.d(R.string.file_bmi_info)));
                list.addAll(listPageWrapped2.getData());
                // The paging's getLastPage value becomes the third argument, telling the view
                // whether more pages follow.
                mRootView.showPagedItems(
                        list
                        , isFirstPage, listPageWrapped2.getPaging().getLastPage());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the same two header rows are still shown and the third argument is
                // forced to true. Paging stops at this page instead of retrying, and the throwable
                // itself is dropped.
                List<Object> list = new ArrayList<>();
                list.add(com.jess.arms.d.k.d(R.string.file_bmi_header));
                list.add(new Label(com.jess.arms.d.k.d(R.string.file_bmi_info)));

                mRootView.showPagedItems(
                        list
                        , isFirstPage, true);
            }
        });
    }

    /**
     * The time string filters the page on the model side. Unlike loadBmiPage, no header rows are
     * added and the page goes to showNextPage rather than showPagedItems.
     */
    public void loadBmiPageByDate(final String time, int pageNum, int pageSize, final boolean isFirstPage) {
        mModel.fetchPagedObjects(
                application.getCurrentUser().getUserId(),
                time,
                pageNum,
                pageSize,
                application.getCurrentUser().getUserToken(),
                isFirstPage
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isFirstPage)
                            mRootView.showLoading();
                        else
                            mRootView.startPage();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (isFirstPage)
                            mRootView.hideLoading();
                        else
                            mRootView.finishPage();

                    }
                })
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<PageWrapped2<List<Object>>>(errorHandler) {
                    @Override
                    public void onNext(PageWrapped2<List<Object>> listPageWrapped2) {
                        // The page's data is passed through as built by the model, with its own
                        // last-page flag.
                        mRootView.showNextPage(
                                listPageWrapped2.getData()
                                , isFirstPage,
                                listPageWrapped2.getPaging().getLastPage()
                        );
                    }

                    // super.onError runs first so the shared error handler still sees the error.
                    // The message is then also handed to the view through onLoadError.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.onLoadError(t.getMessage());
                    }

                });
    }

    /**
     * id and date are passed through as given. On success finishWithResult is called and nothing
     * is removed locally.
     */
    public void deleteFile(String id, String date) {
        // The request carries the user id, token, id and date in that order. Errors go to
        // errorHandler, and hideLoading still runs through doAfterTerminate.
        mModel.deleteFile(
                application.getCurrentUser().getUserId(),
                application.getCurrentUser().getUserToken(),
                id,
                date
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        mRootView.finishWithResult();
                    }
                });
    }

    /**
     * Only type is sent, with no user id or token. date is final so the subscriber can read it
     * when the response arrives.
     */
    public void loadAddData(String type, final String date) {
        mModel.fetchHealthAddData(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<HealthAddData>(errorHandler) {
                    @Override
                    public void onNext(HealthAddData data) {
                        List<Object> list = new ArrayList<>();
                        // a given date wins over the one reported by the server
                        if (date != null && !StringUtils.isEmpty(date)) {
                            list.add(new FileDate(date));
                        } else {
                            list.add(new FileDate(data.getDatadate()));
                        }
                        // The type entries always follow the single FileDate row at index 0.
                        list.addAll(data.getTypeList());
                        mRootView.showItems(list);
                    }
                });
    }

    /**
     * The values list is sent through fetchScore together with type and date. The response is a
     * ScoreRequired, not a plain Msg.
     */
    public void saveHealthData(String type, String date, List<String> values) {
        mModel.fetchScore(
                application.getCurrentUser().getUserId(),
                type,
                application.getCurrentUser().getUserToken(),
                date,
                values
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<ScoreRequired>() {
                    @Override
                    public void call(ScoreRequired required) {
                        // required.getScore_acquired() must be non-null for equals. It must also
                        // be a decimal string for parseInt: "5" becomes 5 in share_add_score. If
                        // onNext throws, RxJava's safe subscriber routes the error to the failure
                        // action below, and finishWithResult is skipped.
                        if (required != null && !required.getScore_acquired().equals("0")) {
                            Toast.makeText(application,
                                    String.format(com.jess.arms.d.k.d(R.string.share_add_score),
                                            Integer.parseInt(required.getScore_acquired())), Toast.LENGTH_LONG).show();
                        }
                        // This runs whether or not a score message was shown, so any non-failing
                        // save ends the screen.
                        mRootView.finishWithResult();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // ApiException and any other failure map to two different resource strings
                        // passed to com.jess.arms.d.k.d. finishWithResult is not called in either case.
                        if (throwable instanceof ApiException) {
                            com.jess.arms.d.k.d(com.jess.arms.d.k.d(R.string.exception_data_error));
                        } else {
                            com.jess.arms.d.k.d(com.jess.arms.d.k.d(R.string.exception_network_error));
                        }
                    }
                });
    }

    /**
     * The date and item names are sent, and the matching ExistItem list goes to the view as
     * returned. No loading indicator is used.
     */
    public void checkExistItems(String date, List<String> items) {
        mModel.fetchExistItems(
                application.getCurrentUser().getUserId(),
                application.getCurrentUser().getUserToken(),
                date,
                items
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<List<ExistItem>>() {
                    @Override
                    public void call(List<ExistItem> existItems) {
                        mRootView.showExistItems(existItems);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only an ApiException surfaces its message through showMessage. Any other
                        // failure produces no view call at all.
                        if (throwable instanceof ApiException) {
                            mRootView.showMessage(throwable.getMessage());
                        }

                    }
                });
    }

    /**
     * This mirrors loadBmiPage with the checklist header and tip rows. Failures show the two rows
     * with last-page set to true.
     */
    public void loadChecklistPage(int pageNum, int pageSize, final boolean isFirstPage) {
        mModel.fetchChecklistPage(
                application.getCurrentUser().getUserId(),
                pageNum,
                pageSize,
                application.getCurrentUser().getUserToken(),
                isFirstPage
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isFirstPage)
                            mRootView.showLoading();
                        else
                            mRootView.startPage();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (isFirstPage)
                            mRootView.hideLoading();
                        else
                            mRootView.finishPage();
                    }
                })
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<PageWrapped2<List<Checklist>>>() {
                    @Override
                    public void call(PageWrapped2<List<Checklist>> listPageWrapped2) {
                        List<Object> list = new ArrayList<>();
                        list.add(com.jess.arms.d.k.d(R.string.file_checklist_header));
                        list.add(new Label(com.jess.arms.d.k.d(R.string.file_checklist_tip)));
                        list.addAll(listPageWrapped2.getData());
                        // With four checklist entries the list holds six items, and the header
                        // pair comes first on every page.
                        mRootView.showPagedItems(list, isFirstPage, listPageWrapped2.getPaging().getLastPage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        List<Object> list = new ArrayList<>();
                        list.add(com.jess.arms.d.k.d(R.string.file_checklist_header));
                        list.add(new Label(com.jess.arms.d.k.d(R.string.file_checklist_tip)));
                        mRootView.showPagedItems(list, isFirstPage, true);
                    }
                });
    }

    /**
     * The images are uploaded together with the date. The ScoreRequired result is not inspected;
     * success only calls finishWithResult.
     */
    public void saveChecklist(String date, List<Image> images) {
        mModel.uploadImages(
                application.getCurrentUser().getUserId(),
                application.getCurrentUser().getUserToken(),
                date,
                images
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<ScoreRequired>() {
                    @Override
                    public void call(ScoreRequired required) {
                        mRootView.finishWithResult();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An ApiException passes its own message to com.jess.arms.d.k.d. Any other
                        // failure passes the exception_save_checklist resource instead, and the
                        // screen stays open in both cases.
                        if (throwable instanceof ApiException) {
                            com.jess.arms.d.k.d(throwable.getMessage());
                        } else {
                            com.jess.arms.d.k.d(com.jess.arms.d.k.d(R.string.exception_save_checklist));
                        }
                    }
                });
    }

    /**
     * isRefresh suppresses the loading pair and the calendar. A refresh therefore only updates the
     * list rows.
     */
    public void loadHealthNote(String date, final boolean isRefresh) {
        mModel.fetchHealthNote(
                application.getCurrentUser().getUserId(),
                application.getCurrentUser().getUserToken(),
                date
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (!isRefresh) {
                            mRootView.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (!isRefresh) {
                            mRootView.hideLoading();
                        }
                    }
                })
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<HealthNote>() {
                    @Override
                    public void call(HealthNote note) {
                        List<Object> list = new ArrayList<>();
                        list.add(new Label(com.jess.arms.d.k.d(R.string.health_note_daily)));
                        list.add(new NoteColumn(com.jess.arms.d.k.d(R.string.health_note_status),
                                note.getSign()));
                        // getWeight must be non-null here, since isEmpty on null throws and the
                        // failure action only prints it. An empty weight gives the two-argument
                        // BMI column; any other value adds weight and height.
                        if (note.getWeight().isEmpty() && note.getWeight().length() <= 0) {
                            list.add(new NoteColumn(com.jess.arms.d.k.d(R.string.health_note_bmi),
                                    note.getBmi()));
                        } else {
                            list.add(new NoteColumn(com.jess.arms.d.k.d(R.string.health_note_bmi),
                                    note.getBmi(), note.getWeight(), note.getHeight()));
                        }
                        // the day's columns (with their ids) and its checklist row
                        if (note.getColumn() != null) list.addAll(note.getColumn());
                        // The row order is: Label, sign status, BMI, the day's columns, checklist
                        // count, NoteStatus, remark. saveSignAndReload builds the same order.
                        list.add(new NoteColumn(com.jess.arms.d.k.d(R.string.health_note_checklist),
                                note.getChecklistCount()));
                        list.add(new NoteStatus(note.getSignstatus()));
                        list.add(new NoteColumn(com.jess.arms.d.k.d(R.string.health_note_remark),
                                note.getSignRemark()));
                        // The calendar is sent only on a full load. A refresh keeps the calendar
                        // the view already shows.
                        if (!isRefresh) {
                            mRootView.showNoteCalendar(new NoteCalendar(note.getCalender()));
                        }
                        // isRefresh is forwarded, so the view can tell a refresh from a first
                        // load.
                        mRootView.appendItems(list, isRefresh);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only printed. doAfterTerminate still hides loading on a
                        // full load, but the view receives no rows.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * position is not sent to the server; it only identifies the row for showCount after success.
     * A failure only prints the stack trace.
     */
    public void deleteRecordAt(String id, final int position) {
        mModel.deleteItem(application.getCurrentUser().getUserId(), id, application.getCurrentUser().getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        mRootView.showCount(position);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The request matches deleteRecordAt's, but it shows loading and closes the screen on success.
     * compose comes before doAfterTerminate here; the loading pair still runs on both outcomes.
     */
    public void deleteRecord(String id) {
        mModel.deleteItem(application.getCurrentUser().getUserId(), id, application.getCurrentUser().getUserToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        // Success and failure pass different fixed literals to
                        // com.jess.arms.d.k.d. Only success goes on to finishWithResult.
                        com.jess.arms.d.k.d("\u5220\u9664\u6210\u529f\uff01");
                        mRootView.finishWithResult();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        com.jess.arms.d.k.d("\u5220\u9664\u5931\u8d25\uff01");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Saves height and weight for a date, with loading shown around the request.
     */
    public void saveFileDetail(String height, String weight, String date) {
        // Height, weight and date are sent as strings exactly as given. Errors go to errorHandler,
        // so a failed save leaves the screen open.
        mModel.saveFileDetail(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken(), height, weight, date)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        // FileEvent goes out on the default RxBus before the view finishes, the
                        // same order saveFileRecord uses.
                        RxBus.getDefault().post(new FileEvent());
                        mRootView.finishWithResult();
                    }
                });
    }

    /**
     * value is sent through updateStatus for the given id. Success reuses the showCount(position)
     * callback that deleteRecordAt and deleteItemAt also call.
     */
    public void updateRecordAt(String id, String value, final int position) {
        mModel.updateStatus(application.getCurrentUser().getUserId(), id, application.getCurrentUser().getUserToken(), value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        mRootView.showCount(position);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The model request matches deleteRecordAt's. The failure action has an empty body, so on
     * error no view call happens and nothing is logged.
     */
    public void deleteItemAt(String id, final int position) {
        mModel.deleteItem(application.getCurrentUser().getUserId(), id, application.getCurrentUser().getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        mRootView.showCount(position);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Success triggers no view call. Failures reach errorHandler.
     */
    public void saveItemList(ArrayList<String> items, String type, String date) {
        mModel.saveFileItems(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken(), items, type, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {

                    }
                });
    }

    /**
     * Sends one value for the given type, then calls finishWithResult.
     */
    public void submitRecord(String type, String value) {
        mModel.updateFile(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken(), type, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        // Errors go to errorHandler, so finishWithResult runs only after a
                        // successful update.
                        mRootView.finishWithResult();
                    }
                });
    }

    /**
     * fetchHealthNote is called for the same date only after updateFileInfo emits its Msg, so the
     * reload always follows the write. A failure in either step stops the chain and reaches
     * errorHandler.
     */
    public void saveSignAndReload(String sign, final String date) {
        mModel.updateFileInfo(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken(), sign, date)
                .flatMap(new Func1<Msg, Observable<HealthNote>>() {
                    @Override
                    public Observable<HealthNote> call(Msg msg) {
                        // The inner request is created on the thread that emitted the Msg, the io
                        // thread set by the subscribeOn below.
                        return mModel.fetchHealthNote(application.getCurrentUser().getUserId(),
                                application.getCurrentUser().getUserToken(), date);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<HealthNote>(errorHandler) {
                    @Override
                    public void onNext(HealthNote note) {
                        List<Object> list = new ArrayList<>();
                        list.add(new Label(com.jess.arms.d.k.d(R.string.health_note_daily)));
                        list.add(new NoteColumn(com.jess.arms.d.k.d(R.string.health_note_status),
                                note.getSign()));
                        // Here only null selects the short BMI column. Any non-null weight, even
                        // an empty string, gets the four-argument form with weight and height.
                        if (note.getWeight() != null) {
                            list.add(new NoteColumn(com.jess.arms.d.k.d(R.string.health_note_bmi),
                                    note.getBmi(), note.getWeight(), note.getHeight()));
                        } else {
                            list.add(new NoteColumn(com.jess.arms.d.k.d(R.string.health_note_bmi),
                                    note.getBmi()));
                        }
                        // the day's columns (with their ids) and its checklist row
                        if (note.getColumn() != null) list.addAll(note.getColumn());
                        list.add(new NoteColumn(com.jess.arms.d.k.d(R.string.health_note_checklist),
                                note.getChecklistCount()));
                        list.add(new NoteStatus(note.getSignstatus()));
                        list.add(new NoteColumn(com.jess.arms.d.k.d(R.string.health_note_remark),
                                note.getSignRemark()));
                        // Unlike loadHealthNote, the calendar is always sent and appendItems
                        // always gets true.
                        mRootView.showNoteCalendar(new NoteCalendar(note.getCalender()));
                        mRootView.appendItems(list, true);
                        // AuthEvent is posted only after the view has its new rows. A failed
                        // update or reload posts nothing.
                        RxBus.getDefault().post(new AuthEvent(2));
                    }
                });
    }

    public void loadMonthChart(int year, int month) {
        // Year and month are sent as decimal strings, so month 3 becomes "3" with no zero padding.
        mModel.fetchBua(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken(), "" + year, "" + month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<Bua>() {
                    @Override
                    public void call(Bua bua) {
                        List<BuaLineChart> list = new ArrayList<>();
                        for (Bua.UAUserHealthDateByTimesBean bean : bua.getUAUserHealthDateByTimes()) {
                            // Points whose data equals "-1" are skipped. getData must be non-null,
                            // since equals is called on it.
                            if (!bean.getData().equals("-1")) {
                                // date is "yyyy-MM-dd ...", day and month lose their leading zero
                                String[] parts = bean.getData_date().split("-");
                                // parts[2] still holds the day plus anything after a space, so the
                                // space split keeps only the day. A date string with fewer than
                                // three dash-separated parts throws here, and the failure action
                                // calls showError.
                                String day = parts[2].split(" ")[0];
                                if (day.startsWith("0")) {
                                    // substring(1, 2) keeps exactly one character, which covers
                                    // two-digit values: "07" becomes "7", while "10" does not
                                    // start with "0" and stays "10".
                                    day = day.substring(1, 2);
                                }
                                String monthText = parts[1];
                                if (monthText.startsWith("0")) {
                                    monthText = monthText.substring(1, 2);
                                }
                                // Year, month and day are passed as separate strings, with the
                                // data value as the fourth argument.
                                list.add(new BuaLineChart(parts[0], monthText, day, bean.getData()));
                            }
                        }
                        // An empty LastUAUserHealthDataBean stands in when the server has no
                        // latest value, so showUaChart never receives null.
                        if (bua.getLastUAUserHealthData() == null) {
                            mRootView.showUaChart(list, new Bua.LastUAUserHealthDataBean(), bua.getMaxUa());
                        } else {
                            mRootView.showUaChart(list, bua.getLastUAUserHealthData(), bua.getMaxUa());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure passes a fixed literal to showError. loadYearChart passes a
                        // different one, so the view can tell the two calls apart.
                        mRootView.showError("\u6708\u4efd");
                    }
                });
    }

    public void loadYearChart(int year) {
        // This sends the fixed month string "13" with the year. It parses the points exactly as
        // loadMonthChart does but hands them to showUaTable.
        mModel.fetchBua(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken(), "" + year, "13")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<Bua>() {
                    @Override
                    public void call(Bua bua) {
                        List<BuaLineChart> list = new ArrayList<>();
                        for (Bua.UAUserHealthDateByTimesBean bean : bua.getUAUserHealthDateByTimes()) {
                            // The same "-1" skip and zero stripping apply, so both charts get
                            // points in the same format.
                            if (!bean.getData().equals("-1")) {
                                String[] parts = bean.getData_date().split("-");
                                String day = parts[2].split(" ")[0];
                                if (day.startsWith("0")) {
                                    day = day.substring(1, 2);
                                }
                                String monthText = parts[1];
                                if (monthText.startsWith("0")) {
                                    monthText = monthText.substring(1, 2);
                                }
                                list.add(new BuaLineChart(parts[0], monthText, day, bean.getData()));
                            }
                        }
                        if (bua.getLastUAUserHealthData() == null) {
                            mRootView.showUaTable(list, new Bua.LastUAUserHealthDataBean(), bua.getMaxUa());
                        } else {
                            mRootView.showUaTable(list, bua.getLastUAUserHealthData(), bua.getMaxUa());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mRootView.showError("\u5e74");
                    }
                });
    }

    /**
     * The result goes to showFileInfo as returned. The failure action has an empty body, so a
     * failed load leaves the view unchanged.
     */
    public void loadFileInfo(String id, String type) {
        mModel.fetchFileInfo(application.getCurrentUser().getUserId(), id, application.getCurrentUser().getUserToken(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<FileInfo>() {
                    @Override
                    public void call(FileInfo info) {
                        mRootView.showFileInfo(info);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * This calls the same model method as deleteFile, with type in the position deleteFile uses
     * for the date. No subscribeOn follows doOnSubscribe here, so showLoading runs on whichever
     * thread calls this method.
     */
    public void deleteFileItem(String id, String type) {
        mModel.deleteFile(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken(), id, type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new Action1<Msg>() {
                    @Override
                    public void call(Msg msg) {
                        com.jess.arms.d.k.d("\u5220\u9664\u6210\u529f\uff01");
                        mRootView.finishWithResult();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only an ApiException's message is passed on. Other failures just end
                        // with hideLoading, and the screen stays open.
                        if (throwable instanceof ApiException) {
                            com.jess.arms.d.k.d(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * The two-row list and the raw SignInformation are both given to the view, in that order.
     */
    public void loadSignInformation(String date) {
        mModel.fetchSignInformation(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken(), date)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new Action1<SignInformation>() {
                    @Override
                    public void call(SignInformation information) {
                        List<HealthRecordMultiBean> list = new ArrayList<>();
                        list.add(new HealthRecordMultiBean(1, new NoteCalendar(information.getCalender())));
                        // is_empty selects the second row's first argument. For example, true
                        // yields rows with 1 and 3, false yields 1 and 2, and the calendar row is
                        // always first.
                        if (information.isIs_empty()) {
                            list.add(new HealthRecordMultiBean(3, information));
                        } else {
                            list.add(new HealthRecordMultiBean(2, information));
                        }
                        mRootView.showRecords(list);
                        mRootView.showSignInformation(information);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure passes the string "1" to showError and logs the throwable under
                        // TAG.
                        mRootView.showError("1");
                        Log.d(TAG, "call: " + throwable.toString());
                    }
                });
    }

    /**
     * isRefresh does not affect the loading pair, which always shows. It only reaches showMap and
     * onLoadStateChanged.
     */
    public void loadMonthRecords(String type, String year, String month, final boolean isRefresh) {
        mModel.fetchMonthRecords(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken(), type, year, month)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new Action1<HealthRecordMonthBean>() {
                    @Override
                    public void call(HealthRecordMonthBean bean) {
                        // The whole bean is logged through its toString under TAG before
                        // conversion.
                        Log.d(TAG, "call: " + bean);
                        List<MapBean> list = new ArrayList<>();
                        // The calendar is a map of maps. Each inner value must be a Map whose keys
                        // and values are Strings, or the casts throw ClassCastException and
                        // onLoadStateChanged is called.
                        for (Map.Entry<String, Object> entry : bean.getCalendar().entrySet()) {
                            String key = entry.getKey();
                            Map<?, ?> value = (Map<?, ?>) entry.getValue();
                            List<MapBean.Bean> beans = new ArrayList<>();
                            for (Map.Entry<?, ?> innerEntry : value.entrySet()) {
                                String innerKey = (String) innerEntry.getKey();
                                String innerValue = (String) innerEntry.getValue();
                                beans.add(new MapBean.Bean(innerKey, innerValue));
                            }
                            list.add(new MapBean(key, beans));
                        }
                        // The list is reversed from whatever order entrySet produced. Entries A,
                        // B, C reach showMap as C, B, A.
                        Collections.reverse(list);
                        mRootView.showMap(list, isRefresh);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only failures call onLoadStateChanged. On success the view learns the
                        // outcome through showMap.
                        mRootView.onLoadStateChanged(isRefresh);
                    }
                });
    }

    public void uploadData(String type, String value) {
        // type and value are sent through mModel.deleteNote. Success triggers no view call, and
        // errors reach errorHandler.
        mModel.deleteNote(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken(), type, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void saveItems(List<String> items, String type, String date) {
        // This behaves like saveItemList but accepts any List. There is no view call on success.
        mModel.saveFileItems(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken(), items, type, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void saveFileRecord(String type, String date, String content, List<Image> images, String remark, String extra) {
        // All eight arguments go to uploadFileImages in the order received, after the user id and
        // token. The loading pair wraps the upload.
        mModel.uploadFileImages(
                application.getCurrentUser().getUserId(),
                application.getCurrentUser().getUserToken(),
                type,
                date,
                content,
                images,
                remark,
                extra
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Msg>(errorHandler) {
                    @Override
                    public void onNext(Msg msg) {
                        // FileEvent is posted before finishWithResult, so other listeners see the change
                        // even if the view finishes right after.
                        RxBus.getDefault().post(new FileEvent());
                        mRootView.finishWithResult();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Delegating keeps errorHandler in charge, so a failed save leaves the
                        // screen open with loading hidden.
                        super.onError(t);
                    }
                });
    }

    public void loadEmr() {
        // This is the one loader here that does not compose through com.jess.arms.d.j.b. It builds
        // the entire record list in the success action on the main thread.
        mModel.fetchEmr(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new Action1<Emr>() {
                    @Override
                    public void call(Emr emr) {
                        // A raw List holds all rows as EmrMulti. map collects, per checklist date,
                        // the rows for that date's abnormal items.
                        List list = new ArrayList<>();
                        Map<String, List<EmrMulti>> map = new HashMap<>();
                        // Each section starts with an ItemDiv row (second argument 11) followed by
                        // an EmrMenu row (second argument 1). Field rows use 2, separated by
                        // ItemLine rows using 12.
                        list.add(new EmrMulti(12, 11, new EmrMulti.ItemDiv()));
                        list.add(new EmrMulti(12, 1,
                                new EmrMulti.EmrMenu("\u60a3\u8005\u57fa\u672c\u4fe1\u606f", "\u7f16\u8f91")));
                        Emr.BaseBean base = emr.getBase();
                        list.add(new EmrMulti(12, 2, new EmrMulti.EmrBase("\u59d3\u540d", base.getName())));
                        list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                        // getSex must be non-null. "0" and "1" pick two fixed labels, and any
                        // other value falls to a third.
                        if (base.getSex().equals("0")) {
                            list.add(new EmrMulti(12, 2, new EmrMulti.EmrBase("\u6027\u522b", "\u7537")));
                        } else if (base.getSex().equals("1")) {
                            list.add(new EmrMulti(12, 2, new EmrMulti.EmrBase("\u6027\u522b", "\u5973")));
                        } else {
                            list.add(new EmrMulti(12, 2, new EmrMulti.EmrBase("\u6027\u522b", "\u672a\u77e5")));
                        }
                        list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                        list.add(new EmrMulti(12, 2, new EmrMulti.EmrBase("\u51fa\u751f\u65e5\u671f", base.getBirth_day())));
                        list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                        list.add(new EmrMulti(12, 2, new EmrMulti.EmrBase("\u75be\u75c5\u7c7b\u578b", base.getType())));
                        list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                        list.add(new EmrMulti(12, 2, new EmrMulti.EmrBase("\u786e\u8bca\u65e5\u671f", base.getDiagnose_date())));
                        list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                        // getComplications must be non-null. An empty list takes the fixed
                        // fallback text instead of the join.
                        List<Emr.BaseBean.ComplicationsBean> complications = base.getComplications();
                        String complicationText;
                        if (complications.size() > 0) {
                            // join all complications with the Chinese enumeration comma
                            complicationText = null;
                            for (Emr.BaseBean.ComplicationsBean bean : complications) {
                                complicationText = complicationText != null
                                        ? complicationText + "\u3001" + bean.getExtra() : bean.getExtra();
                            }
                        } else {
                            complicationText = "\u65e0\u5e76\u53d1\u75be\u75c5";
                        }
                        list.add(new EmrMulti(12, 2, new EmrMulti.EmrBase("\u5e76\u53d1\u75be\u75c5", complicationText)));
                        list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                        // Only "0", "1" and "-1" add a row. Any other value adds none, and the
                        // ItemDiv that opens the next section still follows.
                        if (base.getIs_inheritance().equals("0")) {
                            list.add(new EmrMulti(12, 2,
                                    new EmrMulti.EmrBase("\u5bb6\u65cf\u53f2", "\u6ca1\u6709\u5bb6\u4eba\u75db\u98ce")));
                        } else if (base.getIs_inheritance().equals("1")) {
                            list.add(new EmrMulti(12, 2,
                                    new EmrMulti.EmrBase("\u5bb6\u65cf\u53f2", "\u6709\u5bb6\u4eba\u75db\u98ce")));
                        } else if (base.getIs_inheritance().equals("-1")) {
                            list.add(new EmrMulti(12, 2, new EmrMulti.EmrBase("\u5bb6\u65cf\u53f2", "\u4e0d\u77e5\u9053")));
                        }
                        list.add(new EmrMulti(12, 11, new EmrMulti.ItemDiv()));
                        list.add(new EmrMulti(12, 1, new EmrMulti.EmrMenu("\u8eab\u9ad8/\u4f53\u91cd", "\u6dfb\u52a0")));
                        Emr.HeightAndWeightBean heightAndWeight = emr.getHeight_and_weight();
                        list.add(new EmrMulti(12, 2, new EmrMulti.EmrBase("\u8eab\u9ad8", heightAndWeight.getHeight())));
                        list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                        list.add(new EmrMulti(12, 2, new EmrMulti.EmrBase("\u4f53\u91cd", heightAndWeight.getWeight())));
                        list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                        list.add(new EmrMulti(12, 2, new EmrMulti.EmrBase("BMI", heightAndWeight.getBmi())));
                        list.add(new EmrMulti(12, 11, new EmrMulti.ItemDiv()));
                        list.add(new EmrMulti(12, 1,
                                new EmrMulti.EmrMenu("\u8840\u5c3f\u9178\u53d8\u5316\u60c5\u51b5", "\u6dfb\u52a0\u8bb0\u5f55")));
                        // The UA bean is added as its own row with second argument 3, ahead of the
                        // title rows.
                        list.add(new EmrMulti(12, 3, emr.getUA()));
                        list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                        // The first arguments of each title row add up to 12: 4+4+4 here, 6+6 in
                        // the next section, and 4+3+2+3 for the pill section.
                        list.add(new EmrMulti(4, 4, new EmrMulti.EmrSecondaryTitle("\u65e5\u671f")));
                        list.add(new EmrMulti(4, 4, new EmrMulti.EmrSecondaryTitle("\u8840\u5c3f\u9178")));
                        list.add(new EmrMulti(4, 4, new EmrMulti.EmrSecondaryTitle("\u6765\u6e90")));
                        list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                        // Each of the UA, history and pill sections shows a single Nodata row
                        // (second argument 13) when empty.
                        if (emr.getUA().getUA_last_list().size() > 0) {
                            for (Emr.UABean.UALastListBean bean : emr.getUA().getUA_last_list()) {
                                list.add(new EmrMulti(12, 5, bean));
                            }
                        } else {
                            list.add(new EmrMulti(12, 13, new EmrMulti.Nodata()));
                        }
                        list.add(new EmrMulti(12, 11, new EmrMulti.ItemDiv()));
                        list.add(new EmrMulti(12, 1,
                                new EmrMulti.EmrMenu("\u75db\u98ce\u53d1\u4f5c\u60c5\u51b5", "\u6dfb\u52a0\u8bb0\u5f55")));
                        list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                        list.add(new EmrMulti(6, 4, new EmrMulti.EmrSecondaryTitle("\u6708\u4efd")));
                        list.add(new EmrMulti(6, 4, new EmrMulti.EmrSecondaryTitle("\u53d1\u4f5c\u5929\u6570")));
                        list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                        if (emr.getSign_history().size() > 0) {
                            for (Map<String, String> history : emr.getSign_history()) {
                                list.add(new EmrMulti(12, 6, history));
                            }
                        } else {
                            list.add(new EmrMulti(12, 13, new EmrMulti.Nodata()));
                        }
                        list.add(new EmrMulti(12, 11, new EmrMulti.ItemDiv()));
                        list.add(new EmrMulti(12, 1,
                                new EmrMulti.EmrMenu("\u836f\u54c1\u670d\u7528\u60c5\u51b5", "\u6dfb\u52a0\u8ba1\u5212")));
                        list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                        list.add(new EmrMulti(4, 4, new EmrMulti.EmrSecondaryTitle("\u670d\u7528\u65f6\u671f")));
                        list.add(new EmrMulti(3, 4, new EmrMulti.EmrSecondaryTitle("\u836f\u54c1")));
                        list.add(new EmrMulti(2, 4, new EmrMulti.EmrSecondaryTitle("\u8ba1\u91cf")));
                        list.add(new EmrMulti(3, 4, new EmrMulti.EmrSecondaryTitle("\u65b9\u6848")));
                        list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                        if (emr.getUser_pill().size() > 0) {
                            for (Emr.UserPillBean bean : emr.getUser_pill()) {
                                list.add(new EmrMulti(12, 7, bean));
                            }
                        } else {
                            list.add(new EmrMulti(12, 13, new EmrMulti.Nodata()));
                        }
                        list.add(new EmrMulti(12, 11, new EmrMulti.ItemDiv()));
                        list.add(new EmrMulti(12, 1, new EmrMulti.EmrMenu("\u8fd1\u671f\u68c0\u67e5\u60c5\u51b5", "")));
                        list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                        List<Emr.ChecklistBean> checklist = emr.getChecklist();
                        if (checklist.size() > 0) {
                            for (Emr.ChecklistBean bean : checklist) {
                                // getFalse_count must parse as an integer. A non-numeric value
                                // throws, and the failure action then shows an empty list.
                                if (Integer.parseInt(bean.getFalse_count()) > 0) {
                                    // abnormal items are also kept per date for expanding
                                    List<EmrMulti> falseItems = new ArrayList<>();
                                    list.add(new EmrMulti(12, 8,
                                            new EmrMulti.EmrCheckState(bean.getChecklist_date(),
                                                    bean.getFalse_count() + "\u9879\u5f02\u5e38", 0, true, bean.getFalse_list().size())));
                                    list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                                    for (Emr.ChecklistBean.FalseListBean falseBean : bean.getFalse_list()) {
                                        list.add(new EmrMulti(12, 9, falseBean));
                                        falseItems.add(new EmrMulti(12, 9, falseBean));
                                        // put runs for every item but always stores the same
                                        // falseItems list, so the map ends with one entry per date
                                        // holding all its items. If the false list is empty, the
                                        // date gets no entry.
                                        map.put(bean.getChecklist_date(), falseItems);
                                    }
                                    // continue skips the normal-state rows below. No ItemLine
                                    // follows the last abnormal item.
                                    continue;
                                }
                                // A count of 0 or less gives the normal state row, with third
                                // argument 1, false and 0.
                                list.add(new EmrMulti(12, 8,
                                        new EmrMulti.EmrCheckState(bean.getChecklist_date(), "\u65e0\u5f02\u5e38", 1, false, 0)));
                                list.add(new EmrMulti(12, 12, new EmrMulti.ItemLine()));
                            }
                        } else {
                            list.add(new EmrMulti(12, 13, new EmrMulti.Nodata()));
                        }
                        // The third argument is true on success. The name comes from the base
                        // section again, after every row has been built.
                        mRootView.showEmrList(list, map, true, emr.getBase().getName());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure sends an empty list and map, false and an empty name. The
                        // throwable is then logged under TAG.
                        mRootView.showEmrList(new ArrayList(), new HashMap(), false, "");
                        Log.d(TAG, "call: " + throwable.toString());
                    }
                });
    }

    public void loadPatient() {
        // The fetched Patient goes straight to showPatient. Errors reach errorHandler, and no
        // loading indicator is used.
        mModel.fetchPatient(application.getCurrentUser().getUserId(), application.getCurrentUser().getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.j.b(mRootView))
                .subscribe(new me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber<Patient>(errorHandler) {
                    @Override
                    public void onNext(Patient patient) {
                        mRootView.showPatient(patient);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // super.onDestroy() runs first. The fields are then cleared, so any method that reads application
        // afterwards throws NullPointerException.
        super.onDestroy();
        errorHandler = null;
        application = null;
    }
}
