/*
 * Plain holder that pairs a problem id with the answer text for it; both fields start null and are
 * only read and written through the getters and setters.
 */
package com.mivaro.mobile.user.questions.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class Answer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String problemId;
    private String quizAnswer;

    public String getProblemId() {
        return problemId;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public String getQuizAnswer() {
        return quizAnswer;
    }

    public void setQuizAnswer(String quizAnswer) {
        this.quizAnswer = quizAnswer;
    }
}
