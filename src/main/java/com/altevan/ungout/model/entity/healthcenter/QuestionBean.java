package com.altevan.ungout.model.entity.healthcenter;

import java.util.List;

/**
 * One question of the gout self-test questionnaire, with its options and the answer given.
 */
public class QuestionBean {

    /**
     * Question number, 1-based.
     */
    private int subjectId;

    /**
     * Answer kind: 0 a date, 1 a single choice, 2 and 3 multiple choice (the type-3 questions end
     * with a "none of these" option).
     */
    private int subjectType;

    /**
     * The answer sent to the server; "-1" for not answered.
     */
    private String answer;

    private String subjectTitle;

    private List<QuestionOptions> list;

    /**
     * Only answer can change after construction. The option list is stored as given, so ticking
     * options through getList changes this question's own options.
     */
    public QuestionBean(int subjectId, int subjectType, String answer, String subjectTitle,
                        List<QuestionOptions> list) {
        this.subjectId = subjectId;
        this.subjectType = subjectType;
        this.answer = answer;
        this.subjectTitle = subjectTitle;
        this.list = list;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Pass "-1" to mark the question as not answered again.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public List<QuestionOptions> getList() {
        return list;
    }

    /**
     * One option of a question: its value, its text and whether the user ticked it.
     */
    public static class QuestionOptions {

        private String id;

        private String content;

        private boolean check;

        public QuestionOptions(String id, String content, boolean check) {
            this.id = id;
            this.content = content;
            this.check = check;
        }

        public boolean ischeck() {
            return check;
        }

        /**
         * Ticking an option does not touch the question's answer string; the caller keeps the two
         * in step.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
