/*
 * Holds no data; an InviteMultiBean built with it carries only its item type.
 */
package com.altevan.ungout.model.entity.user;

public class InviteMid{

    public InviteMid() {

    }
}
