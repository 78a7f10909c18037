/*
 * Carries one of four health-center payloads with a view-type code for a multi-item adapter. The
 * constructors are overloaded by payload type, so the declared type of the argument decides which
 * field is filled. The other three fields stay null.
 */
package com.altevan.ungout.model.entity.healthcenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiBean implements MultiItemEntity {

    private int itemType;

    /**
     * Layout codes passed as itemType. The constructors do not check that the code matches the
     * payload.
     */
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;
    public static final int TYPE3 = 3;
    public static final int TYPE4 = 4;

    private HealthCenterGenaralBean data;

    private HealthCenterOtherBean bean;

    private HealthCenterfbConditionBean fbdata;

    private HealthCenterPicBean picbean;

    /**
     * With four overloads, a bare null argument such as new MultiBean(1, null) does not compile
     * because the call is ambiguous; the null must be cast to a payload type.
     */
    public MultiBean(int itemType, HealthCenterGenaralBean data){
        this.itemType=itemType;
        this.data=data;
    }

    public MultiBean(int itemType, HealthCenterOtherBean bean){
        this.itemType=itemType;
        this.bean=bean;
    }

    public MultiBean(int itemType, HealthCenterfbConditionBean data){
        this.itemType=itemType;
        this.fbdata=data;
    }

    public MultiBean(int itemType, HealthCenterPicBean data){
        this.itemType=itemType;
        this.picbean=data;
    }

    /**
     * Null unless this object was built with a HealthCenterGenaralBean or setData was called.
     */
    public HealthCenterGenaralBean getData() {
        return data;
    }

    public HealthCenterfbConditionBean getFbdata() {
        return fbdata;
    }

    public void setFbdata(HealthCenterfbConditionBean fbdata) {
        this.fbdata = fbdata;
    }

    public HealthCenterPicBean getPicbean() {
        return picbean;
    }

    public void setPicbean(HealthCenterPicBean picbean) {
        this.picbean = picbean;
    }

    public void setData(HealthCenterGenaralBean data) {
        this.data = data;
    }

    public HealthCenterOtherBean getBean() {
        return bean;
    }

    public void setBean(HealthCenterOtherBean bean) {
        this.bean = bean;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
