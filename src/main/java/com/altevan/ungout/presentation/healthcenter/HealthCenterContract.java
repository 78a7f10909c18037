/*
 * Defines what the health-center presenter expects from its view and its model. The model returns
 * RxJava Observables for health-center cards, user status, health-info submission and weather. The
 * view receives the results as a patient flag, a switch value, a card list, weather data or a
 * status code.
 */
package com.altevan.ungout.presentation.healthcenter;

import com.altevan.ungout.model.entity.Msg;
import com.altevan.ungout.model.entity.healthcenter.HealthCenterNet;
import com.altevan.ungout.model.entity.healthcenter.MultisBean;
import com.altevan.ungout.model.entity.healthcenter.WeatherInfo;

import java.util.List;

import rx.Observable;

public interface HealthCenterContract {

    interface View2 extends com.jess.arms.c.c {

        void setPatient(boolean patient);

        void setNdfSwitch(String ndfSwitch);

        /**
         * Receives one of the presenter's status codes: 1 for success, 2 for an API error, 3 for
         * not logged in and 4 for any other error.
         */
        void showMessage(int code);

        void showWeatherError(String msg);

        void showWeather(WeatherInfo message);

        void showCards(List<MultisBean> message);

        void showSuccess();

        void showFailure();
    }

    interface Model extends com.jess.arms.mvp.IModel {

        /**
         * The per-user variant needs the id and token of the logged-in user, while getHealthCenter
         * takes no credentials.
         */
        Observable<HealthCenterNet> getHealthCenterByUser(String user_id, String user_token);

        Observable<Msg> queryUserStatus(String user_id, String user_token);

        Observable<Msg> submitHealthInfo(String user_id, String user_token, String type, String value);

        Observable<HealthCenterNet> getHealthCenter();

        Observable<WeatherInfo> getWeather(String type);

        Observable<WeatherInfo> getWeatherByCity(String city);
    }
}
