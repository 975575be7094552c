package com.mivaro.mobile.epa.purchaseloan.base;

/**
 * ClassName: ResultCallback
 * PackageName:com.mivaro.mobile.epa.purchaseloan.base
 * Description [简单实现Presenter回调]
 */
public interface ResultCallback<P> {

    /**
     * Receives the P instance; the contracts here use their listener interfaces as P.
     */
    void onResult(P presenter);
}
