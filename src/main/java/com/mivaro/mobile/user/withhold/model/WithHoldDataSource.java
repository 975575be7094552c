/*
 * Lists six withholding operations; every method is void, so no result comes back from these calls
 * themselves.
 */
package com.mivaro.mobile.user.withhold.model;

public interface WithHoldDataSource {

    void getWithHoldSetting();

    void getWithHoldSelect(String code, String identity);

    void commitWithHoldSelect(String code, String selectedCodes);

    void getWithHoldSignInfo();

    void getWithHoldRescissionInfo();

    void getEnterpriseRescissionInfo();
}
