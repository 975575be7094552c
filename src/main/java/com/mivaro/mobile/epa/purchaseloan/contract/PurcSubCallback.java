package com.mivaro.mobile.epa.purchaseloan.contract;

/**
 * ClassName: PurcSubCallback
 * PackageName:com.mivaro.mobile.epa.purchaseloan.contract
 */
public interface PurcSubCallback extends PurcContracts.PurcMessageCallback {
}
