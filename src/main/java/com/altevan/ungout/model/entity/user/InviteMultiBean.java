/*
 * One row of a multi-type list: it implements MultiItemEntity so the adapter library picks a
 * layout from getItemType, and it holds one of three payloads, an InviteHead, an InviteMid or an
 * invited-user ListBean.
 */
package com.altevan.ungout.model.entity.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InviteMultiBean implements MultiItemEntity{
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;
    public static final int TYPE3 = 3;

    private int itemType;
    private InviteHead inviteHead;
    private InviteInfo.InviteUserListBean.ListBean inviteContent;
    private InviteMid inviteMid;
    /**
     * Each constructor sets the item type and exactly one payload, leaving the other two null.
     * itemType is stored as passed and has no setter, so it stays fixed for the entry's life.
     */
    public InviteMultiBean(int itemType, InviteHead inviteHead){
        this.itemType = itemType;
        this.inviteHead = inviteHead;
    }
    public InviteMultiBean(int itemType, InviteMid inviteMid){
        this.itemType = itemType;
        this.inviteMid = inviteMid;
    }
    public InviteMultiBean(int itemType, InviteInfo.InviteUserListBean.ListBean inviteContent){
        this.itemType = itemType;
        this.inviteContent = inviteContent;
    }

    public InviteHead getInviteHead() {
        return inviteHead;
    }

    public void setInviteHead(InviteHead inviteHead) {
        this.inviteHead = inviteHead;
    }

    public InviteMid getInviteMid() {
        return inviteMid;
    }

    public void setInviteMid(InviteMid inviteMid) {
        this.inviteMid = inviteMid;
    }

    public InviteInfo.InviteUserListBean.ListBean getInviteContent() {
        return inviteContent;
    }

    public void setInviteContent(InviteInfo.InviteUserListBean.ListBean inviteContent) {
        this.inviteContent = inviteContent;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
