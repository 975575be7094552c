/*
 * Pairs the parameters of a contract-signing request with a nested result whose only content is a
 * success flag; both parts are plain fields with getters and setters and no logic.
 */
package com.mivaro.mobile.psc.myinfo.accoutsecurity.bean;

public class PaySignData {
    private SignContractParamDto singContractParamDto;
    private ReturnResult returnResult;

    public SignContractParamDto getSingContractParamDto() {
        return singContractParamDto;
    }

    public void setSingContractParamDto(SignContractParamDto singContractParamDto) {
        this.singContractParamDto = singContractParamDto;
    }

    public ReturnResult getReturnResult() {
        return returnResult;
    }

    public void setReturnResult(ReturnResult returnResult) {
        this.returnResult = returnResult;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing PaySignData.
     */
    private class ReturnResult{
        private boolean success;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
