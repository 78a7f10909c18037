/*
 * Holds one parsed response for a list of Fruit entries: a status string, the entries under the
 * JSON key "data", a Pagingrand object for paging, and a msg string. Gson fills the annotated
 * fields by reflection through @SerializedName, so renaming a Java field is safe but changing a
 * key string stops that value from being read. The class is Serializable, so a whole instance can
 * be passed wherever a Serializable value is accepted.
 */
package com.altevan.ungout.model.entity.purine;

import com.altevan.ungout.model.entity.Pagingrand;
import com.altevan.ungout.model.entity.baike.Fruit;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PurineData implements Serializable {

    /**
     * Keeping this value fixed lets stored serialized instances still be read after compatible
     * field changes; changing it makes reading old forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = -8613513956413247142L;

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<Fruit> data = null;
    @SerializedName("pagingrand")
    @Expose
    private Pagingrand pagingrand;

    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Fruit> getData() {
        return data;
    }

    public void setData(List<Fruit> data) {
        this.data = data;
    }

    public Pagingrand getPagingrand() {
        return pagingrand;
    }

    public void setPagingrand(Pagingrand pagingrand) {
        this.pagingrand = pagingrand;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
