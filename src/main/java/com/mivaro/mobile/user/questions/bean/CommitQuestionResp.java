package com.mivaro.mobile.user.questions.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Answer of the questionnaire commit: its code and message say whether the answers were taken.
 */
public class CommitQuestionResp extends BaseRespBean {
}
