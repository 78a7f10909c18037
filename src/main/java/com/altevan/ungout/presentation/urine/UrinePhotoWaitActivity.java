/*
 * Shows a 59-second countdown before a urine test paper photo, then starts the photo flow when the
 * countdown runs out or when the user taps the button. setupActivityComponent sets up the toolbar
 * and starts an Rx interval; each tick goes to updateCountdown, and completion calls takePhoto.
 * takePhoto passes the CAMERA and READ_EXTERNAL_STORAGE names to com.b.a.d and sends the Boolean
 * it emits to handlePermissionResult. On true, that method launches the camera through
 * CameraHelper and closes this screen. The countdown subscription is the shared state that
 * onDestroy ends.
 */
package com.altevan.ungout.presentation.urine;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.common.camera.CameraHelper;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.urine.UrineTestItem;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UrinePhotoWaitActivity extends UrineBaseActivity {


    /**
     * Used both as the number of ticks taken and as the value subtracted in updateCountdown, so
     * the label runs from 59 down to 1. Because it is static and not final, a change here affects
     * every instance.
     */
    private static int countdownSeconds = 59;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.imageview_urine_photo_circle)
    ImageView mCircleView;
    @BindView(R.id.textview_urine_photo_second)
    TextView tvSecond;
    /**
     * Set once in setupActivityComponent and held only so that onDestroy can unsubscribe it.
     */
    private Subscription countdown;

    public static Intent newIntent(Context context){
        return new Intent(context,UrinePhotoWaitActivity.class);
    }

    @Override
    protected void setupActivityComponent(AppComponent component){
        super.setupActivityComponent(component);

        setSupportActionBar(mToolbar);
        // This relies on setSupportActionBar having run on the line above; until a toolbar is set,
        // the support action bar may be null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.urine_paper_photo));

        // Emits 0, 1, 2 ... once per second on the main thread; take() stops after
        // countdownSeconds ticks and onCompleted then starts the photo flow automatically. The
        // subscription ends in onDestroy, so it cannot fire after the user leaves.
        countdown = Observable
                .interval(1,TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(countdownSeconds)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        takePhoto();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        updateCountdown(aLong);
                    }
                });
    }

    @OnClick(R.id.button_paper_photo_wait)
    public void takePhoto(){
        // The event is logged on both paths into this method, the button tap and the end of the
        // countdown.
        MobclickAgent.onEvent(this,"QUTPReadyTakePhotoNow");
        new com.b.a.d(this)
                .c(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        handlePermissionResult(aBoolean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /**
     * On true, the camera opens and the screen finishes, and onDestroy then ends the countdown. On
     * false, the permission_camera string goes to com.jess.arms.d.k.d and the screen stays open,
     * so the button can be tried again.
     */
    public void handlePermissionResult(Boolean result){
        if(result){
            CameraHelper.getInstance().launchCamera(UrinePhotoWaitActivity.this);
            finish();
        }else {
            com.jess.arms.d.k.d(getString(R.string.permission_camera));
        }
    }

    public void handleError(Throwable throwable){
        throwable.printStackTrace();
    }

    public void updateCountdown(Long currentSeconds){
        // Each tick spins the circle one full turn over 1000 ms at a linear rate, matching the
        // one-second tick so the turns join. In the label, tick 0 shows 59 and tick 58, the last,
        // shows 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mCircleView,"rotation",0,360);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000).start();

        tvSecond.setText(
                String.format(
                        getString(R.string.urine_photo_wait_second),
                        (countdownSeconds - currentSeconds)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdown.unsubscribe();
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_urine_photo_wait,null,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 0 is passed to the caller as RESULT_OK before this
        // screen closes. Any other result leaves the screen as it is.
        if(resultCode == RESULT_OK && requestCode == 0){
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Left empty; this screen shows no test items.
     */
    @Override
    public void showTestItems(List<UrineTestItem> testItems, boolean paged) {

    }
}
