package com.mivaro.mobile.epa.purchaseloan.activation;

import com.mivaro.mobile.epa.purchaseloan.base.ResultCallback;

/**
 * Contract.
 *
 */

public interface ActivationContract {

    /**
     * The view callback is typed to the presenter interface below, which ties each activation
     * screen to its presenter.
     */
    interface ActivationView extends ResultCallback<ActivationPresenter> {
        /**
         * show message.
         *
         * @param message string
         */
        void showMessage(String message);

        /**
         * show status.
         *
         * @param status status
         */
        void showStatus(int status);

        /**
         * Callback when get auth model.
         *
         * @param result result
         */
        void onAuthModelReceived(ActivationResult result);
    }

    /**
     * Actions the view drives on the presenter: an initial request for authorize info, then a
     * selection by index.
     */
    interface ActivationPresenter {
        /**
         * request authorize info.
         */
        void onRequest();

        /**
         * select with index.
         *
         * @param index index
         */
        void onSelect(int index);
    }

}
