/*
 * Implements the authorization-letter contract by wrapping each call in a request object, tagging
 * it with a fixed id and handing it to the RequestHost supplied at construction. The methods
 * return nothing; the host executes each request.
 */
package com.mivaro.mobile.lsy.order.model;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.order.request.GetAttorneyLetterUrlRequest;
import com.mivaro.mobile.lsy.order.request.UploadAuthorizationLetterRequest;

import java.io.File;

public class AuthorizationLetterRepository implements AuthorizationLetterDataSource {
    private RequestHost pscNetTask;

    public AuthorizationLetterRepository(RequestHost pscNetTask, SuningLsyBaseActivity pscBaseActivity) {
        this.pscNetTask = pscNetTask;
        // setActivity is called on the passed host object itself, so building this repository
        // changes that host too; a null host throws NullPointerException here.
        this.pscNetTask.setActivity(pscBaseActivity);
    }

    @Override
    public void getAuthorizationLetterImage(String orderId) {
        GetAttorneyLetterUrlRequest getAttorneyLetterUrlRequest = new GetAttorneyLetterUrlRequest(orderId);
        // Id 48 marks the letter lookup, while the upload below uses 49, so the two requests carry
        // different ids.
        getAttorneyLetterUrlRequest.setId(48);
        pscNetTask.execute(getAttorneyLetterUrlRequest);
    }

    @Override
    public void submitAuthorizationLetterImage(String orderNo, File file) {
        UploadAuthorizationLetterRequest request = new UploadAuthorizationLetterRequest(orderNo, file);
        request.setId(49);
        pscNetTask.execute(request);
    }

}
