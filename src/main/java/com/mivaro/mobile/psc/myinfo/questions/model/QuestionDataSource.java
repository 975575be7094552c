/*
 * Declares the three questionnaire network calls: load questions, commit answers and check the
 * answered state, each taking name-value parameters.
 */
package com.mivaro.mobile.psc.myinfo.questions.model;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;

import java.util.List;

public interface QuestionDataSource {
    void getQuestion(List<NameValuePair> params);

    void commitQuestion(List<NameValuePair> params);

    void checkAnswerQuestion(List<NameValuePair> params);
}
