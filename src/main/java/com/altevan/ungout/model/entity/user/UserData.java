/*
 * Gson-mapped model for a user data payload: each field is tied to a JSON key by @SerializedName
 * and marked @Expose, so it is kept even when Gson skips unexposed fields. It groups sign-in
 * state, unread messages, the user and a page switch behind plain getters and setters with no
 * checks. Java serialization of it also requires the nested types to be serializable.
 */
package com.altevan.ungout.model.entity.user;

import com.altevan.ungout.model.entity.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserData implements Serializable{

	/**
	 * A fixed version id keeps earlier serialized forms readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = -7089288025995991731L;
	@SerializedName("sign")
	@Expose
	private SignOption sign;//最后一条签到记录
	@SerializedName("sign_description")
	@Expose
	private SignDescription signDescription;//当前签到记录
	@SerializedName("is_sign")
	@Expose
	private Boolean isSign;//是否已签到
	@SerializedName("sign_option")
	@Expose
	private List<SignOption> signOption = null;//签到信息列表
	@SerializedName("unread")
	@Expose
	private List<Unread> unread;//未读消息
	@SerializedName("user")
	@Expose
	private User user;//用户信息
	@SerializedName("ndf_switch")
	@Expose
	private Integer ndfSwitch;//是否显示存盘页面（0：不显示；1：显示）

	/**
	* 最后一个签到
	*/
	public SignOption getSign() {
		return sign;
	}

	/**
	* 最后一个签到
	*/
	public void setSign(SignOption sign) {
		this.sign = sign;
	}

	public SignDescription getSignDescription() {
		return signDescription;
	}

	public void setSignDescription(SignDescription signDescription) {
		this.signDescription = signDescription;
	}

	public Boolean getIsSign() {
		return isSign;
	}

	public void setIsSign(Boolean isSign) {
		this.isSign = isSign;
	}

	public List<SignOption> getSignOption() {
		return signOption;
	}

	public void setSignOption(List<SignOption> signOption) {
		this.signOption = signOption;
	}

	/**
	* 未读消息
	*/
	public List<Unread> getUnread() {
		return unread;
	}

	/**
	* 未读消息
	*/
	public void setUnread(List<Unread> unread) {
		this.unread = unread;
	}

	/**
	* 用户信息
	*/
	public User getUser() {
		return user;
	}

	/**
	* 用户信息
	*/
	public void setUser(User user) {
		this.user = user;
	}

	public Integer getNdfSwitch() {
		return ndfSwitch;
	}

	public void setNdfSwitch(Integer ndfSwitch) {
		this.ndfSwitch = ndfSwitch;
	}

}
