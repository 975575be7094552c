/*
 * Holds one answer: the id of a problem and the answer text for it, with plain getters and setters
 * and no checks.
 */
package com.mivaro.mobile.psc.myinfo.questions.bean;

public class Answer {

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
