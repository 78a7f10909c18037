/*
 * Builds a fixed gout questionnaire of eleven QuestionBean objects once, from the constructor.
 * Each question gets a number from 1 to 11, a second integer code, "-1", its text and a list of
 * options. Every option gets an id, label text and false. getQuestions hands callers the list
 * itself, so changes they make to it show through every later call.
 */
package com.altevan.ungout.common.util;

import com.altevan.ungout.model.entity.healthcenter.QuestionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建痛风问卷
 */
public class QuestionnaireFactory {

    /**
     * This is the only list: getQuestions returns it directly, not a copy.
     */
    private List<QuestionBean> questions = new ArrayList<>();

    public QuestionnaireFactory() {
        loadQuestions();
    }

    public List<QuestionBean> getQuestions() {
        return questions;
    }

    /**
     * Each call appends eleven more questions, so calling it again after construction leaves 22
     * entries.
     */
    public void loadQuestions() {
        List<QuestionBean.QuestionOptions> options1 = new ArrayList<>();
        // Option ids are the string form of each option's position in its own list, starting at
        // "0".
        options1.add(new QuestionBean.QuestionOptions("0","小于240umol/L", false));
        options1.add(new QuestionBean.QuestionOptions("1","240umol/L - 360umol/L", false));
        options1.add(new QuestionBean.QuestionOptions("2","360umol/L - 480umol/L", false));
        options1.add(new QuestionBean.QuestionOptions("3","480 - 600umol/L", false));
        options1.add(new QuestionBean.QuestionOptions("4","大于600umol/L", false));
        options1.add(new QuestionBean.QuestionOptions("5","不清楚尿酸值", false));
        // The first argument numbers the questions in display order; the second is a code whose
        // values here are 0, 1, 2 and 3.
        QuestionBean questionBean1 = new QuestionBean(1, 1, "-1", "您最近一次检测的尿酸水平？", options1);

        List<QuestionBean.QuestionOptions> options2 = new ArrayList<>();
        options2.add(new QuestionBean.QuestionOptions("0", "确诊", false));
        options2.add(new QuestionBean.QuestionOptions("1", "未确诊", false));
        QuestionBean questionBean2 = new QuestionBean(2, 1, "-1", "您是否已确诊痛风？", options2);

        List<QuestionBean.QuestionOptions> options0 = new ArrayList<QuestionBean.QuestionOptions>();
        // The only question with code 0 and an empty option list; it asks for a time, so it offers
        // nothing to pick.
        QuestionBean questionBean0 = new QuestionBean(3, 0, "-1", "您的确诊时间是？", options0);

        List<QuestionBean.QuestionOptions> options3 = new ArrayList<>();
        options3.add(new QuestionBean.QuestionOptions("0", "近期频繁发作", false));
        options3.add(new QuestionBean.QuestionOptions("1", "一年两次以上", false));
        options3.add(new QuestionBean.QuestionOptions("2", "一年一次以下", false));
        QuestionBean questionBean3 = new QuestionBean(4, 1, "-1", "您目前的发作频率？", options3);

        List<QuestionBean.QuestionOptions> options4 = new ArrayList<>();
        options4.add(new QuestionBean.QuestionOptions("0", "出现", false));
        options4.add(new QuestionBean.QuestionOptions("1", "未出现", false));
        QuestionBean questionBean4 = new QuestionBean(5, 1, "-1", "您目前发作关节是否出现痛风石？", options4);

        List<QuestionBean.QuestionOptions> options5 = new ArrayList<>();
        options5.add(new QuestionBean.QuestionOptions("0", "高血压、冠心病及其他心血管疾病", false));
        options5.add(new QuestionBean.QuestionOptions("1", "糖尿病", false));
        options5.add(new QuestionBean.QuestionOptions("2", "高血压、肾结石或慢性肾病", false));
        options5.add(new QuestionBean.QuestionOptions("3", "肝指标异常", false));
        options5.add(new QuestionBean.QuestionOptions("4", "肠胃功能异常", false));
        options5.add(new QuestionBean.QuestionOptions("5", "没有并发疾病", false));
        // Code 3 is also used by the last two questions; all three say 多选 in their text.
        QuestionBean questionBean5 = new QuestionBean(6, 3, "-1", "您有没有下列疾病？（多选）", options5);

        List<QuestionBean.QuestionOptions> options6 = new ArrayList<>();
        options6.add(new QuestionBean.QuestionOptions("0", "发作中", false));
        options6.add(new QuestionBean.QuestionOptions("1", "未发作", false));
        QuestionBean questionBean6 = new QuestionBean(7, 1, "-1", "您目前是否在发作期？", options6);

        List<QuestionBean.QuestionOptions> options7 = new ArrayList<>();
        options7.add(new QuestionBean.QuestionOptions("0", "没疼过", false));
        options7.add(new QuestionBean.QuestionOptions("1", "疼过", false));
        QuestionBean questionBean7 = new QuestionBean(8, 1, "-1", "是否发生过关节疼痛？", options7);

        List<QuestionBean.QuestionOptions> options8 = new ArrayList<>();
        options8.add(new QuestionBean.QuestionOptions("0", "1.脚踝", false));
        options8.add(new QuestionBean.QuestionOptions("1", "2.第一拓趾关节", false));
        options8.add(new QuestionBean.QuestionOptions("2", "其他部位", false));
        // Code 2 appears only here, although this text also says 多选.
        QuestionBean questionBean8 = new QuestionBean(9, 2, "-1", "请选择您的疼痛部位(多选）？", options8);

        List<QuestionBean.QuestionOptions> options9 = new ArrayList<>();
        options9.add(new QuestionBean.QuestionOptions("0", "发作部位红肿", false));
        options9.add(new QuestionBean.QuestionOptions("1", "发作部位不能忍受按压和触摸", false));
        options9.add(new QuestionBean.QuestionOptions("2", "行走困难或活动受限", false));
        options9.add(new QuestionBean.QuestionOptions("3", "无上述症状", false));
        QuestionBean questionBean9 = new QuestionBean(10, 3, "-1", "选择下方符合您发作时状况的描述？（多选）", options9);

        List<QuestionBean.QuestionOptions> options10 = new ArrayList<>();
        options10.add(new QuestionBean.QuestionOptions("0", "疼痛发作在24小时内达到高峰", false));
        options10.add(new QuestionBean.QuestionOptions("1", "14天内疼痛缓解", false));
        options10.add(new QuestionBean.QuestionOptions("2", "急性关节炎缓解后一般无明显后遗症状", false));
        options10.add(new QuestionBean.QuestionOptions("3", "无上述症状", false));
        // Questions 10 and 11 share the same text and differ only in their options.
        QuestionBean questionBean10 = new QuestionBean(11, 3, "-1", "选择下方符合您发作时状况的描述？（多选）", options10);

        questions.add(questionBean1);
        questions.add(questionBean2);
        // questionBean0 holds number 3, so adding it third keeps the list in order 1 to 11 despite
        // the variable names.
        questions.add(questionBean0);
        questions.add(questionBean3);
        questions.add(questionBean4);
        questions.add(questionBean5);
        questions.add(questionBean6);
        questions.add(questionBean7);
        questions.add(questionBean8);
        questions.add(questionBean9);
        questions.add(questionBean10);
    }

}
