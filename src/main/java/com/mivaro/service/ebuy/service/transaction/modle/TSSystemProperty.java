/*
 * Three fixed tags, with ordinals 0 for CCF, 1 for OFS and 2 for CPF.
 */
package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * 功能描述：【CCF】集团客户专属服务、【OFS】推荐积分、【CPF】客户专属功能
 */
public enum TSSystemProperty {
    CCF,
    OFS,
    CPF
}
