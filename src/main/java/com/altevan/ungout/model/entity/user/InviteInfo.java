/*
 * Holds the invite-friends data as a tree of serializable beans: the top level carries the totals
 * and invite code and nests one page of invitees. The top level and each invitee have getters only
 * for most fields, so with private fields and no constructor those values can only be filled by
 * something that writes fields directly, such as reflection-based mapping or serialization. The
 * nested list, the paging flag and an invitee's creation time can also be set from code. Counts
 * and scores are kept as text, so any arithmetic on them needs parsing first.
 */
package com.altevan.ungout.model.entity.user;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请好友信息：邀请人数、获得积分、邀请码与分页的被邀请人列表
 */
public class InviteInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String total_people;
    private String total_score;
    private String invitecode;
    private InviteUserListBean invite_user_list;

    public String getTotal_people() {
        return total_people;
    }

    public String getTotal_score() {
        return total_score;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public InviteUserListBean getInvite_user_list() {
        return invite_user_list;
    }

    /**
     * 被邀请人列表与其分页
     */
    public static class InviteUserListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private PagingBean paging;
        private List<ListBean> list;

        public PagingBean getPaging() {
            return paging;
        }

        public void setPaging(PagingBean paging) {
            this.paging = paging;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 被邀请人列表的分页
         */
        public static class PagingBean implements Serializable {

            private static final long serialVersionUID = 1L;

            /**
             * A boolean field is false unless set, so a page that never receives the flag reads as
             * not the last page.
             */
            private boolean lastPage;

            public boolean isLastPage() {
                return lastPage;
            }

            public void setLastPage(boolean lastPage) {
                this.lastPage = lastPage;
            }
        }

        /**
         * 一位被邀请人：头像、昵称、注册时间与带来的积分
         */
        public static class ListBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String user_head_img;
            private String invitee_name;
            private String created;
            private String user_score;

            public String getUser_head_img() {
                return user_head_img;
            }

            public String getInvitee_name() {
                return invitee_name;
            }

            public String getCreated() {
                return created;
            }

            /**
             * created is the only invitee field with a setter, so it can be replaced in place
             * after loading, unlike the name, avatar and score.
             */
            public void setCreated(String created) {
                this.created = created;
            }

            public String getUser_score() {
                return user_score;
            }

        }
    }
}
