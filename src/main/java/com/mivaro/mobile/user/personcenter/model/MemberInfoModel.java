/*
 * Holds the member info answer as nested beans: DataBean splits into the user, the company with
 * its address, the invoice status text and the withholding state, and each bean only stores what
 * its setters were given. PersonCenterPresenter passes DataBean whole to the view, and only when
 * data is set. Every field starts null and nothing here fills in defaults, so a reader must check
 * each level before reaching down, as company and then companyAddress.
 */
package com.mivaro.mobile.user.personcenter.model;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Answer of the member info request: the user (name, phone, account, head image), the company and its address,
 * the invoice state, and whether withholding is open for the user and for the company.
 */
public class MemberInfoModel extends BaseRespBean {
    /**
     * Null when the answer has no data; the presenter then shows nothing, even for a successful
     * answer.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Everything the person centre shows comes from this bean; its four parts may each be absent
     * on their own.
     */
    public static class DataBean {
        private UserBean userInfoVO;
        private CompanyBean company;
        /**
         * Text as sent, to be shown as it is; no status code comes with it.
         */
        private String invoiceStatusMsg;
        /**
         * Null when the answer carries no withholding info.
         */
        private WithHoldBaseBean withholdBaseInfo;

        public UserBean getUserInfoVO() {
            return userInfoVO;
        }

        public void setUserInfoVO(UserBean userInfoVO) {
            this.userInfoVO = userInfoVO;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
        }

        public String getInvoiceStatusMsg() {
            return invoiceStatusMsg;
        }

        public void setInvoiceStatusMsg(String invoiceStatusMsg) {
            this.invoiceStatusMsg = invoiceStatusMsg;
        }

        public WithHoldBaseBean getWithholdBaseInfo() {
            return withholdBaseInfo;
        }

        public void setWithholdBaseInfo(WithHoldBaseBean withholdBaseInfo) {
            this.withholdBaseInfo = withholdBaseInfo;
        }

        /**
         * Contact details of the user; headUrl holds the head image's address as a string.
         */
        public static class UserBean {
            private String name;
            private String phone;
            /**
             * The user's account, kept apart from name and phone.
             */
            private String snAccount;
            private String headUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getSnAccount() {
                return snAccount;
            }

            public void setSnAccount(String snAccount) {
                this.snAccount = snAccount;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }
        }

        /**
         * The company the user belongs to, with its merchant code and a nested address.
         */
        public static class CompanyBean {
            private String merchantCode;
            private String companyName;
            /**
             * May be null even when the company is set.
             */
            private CompanyAddressBean companyAddress;

            public String getMerchantCode() {
                return merchantCode;
            }

            public void setMerchantCode(String merchantCode) {
                this.merchantCode = merchantCode;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public CompanyAddressBean getCompanyAddress() {
                return companyAddress;
            }

            public void setCompanyAddress(CompanyAddressBean companyAddress) {
                this.companyAddress = companyAddress;
            }

            /**
             * The address split into five levels, from province through city, district and town to
             * the street detail, each a separate string so the screen can join them as it needs.
             */
            public static class CompanyAddressBean {
                private String provinceName;
                private String cityName;
                private String districtName;
                private String townName;
                private String detailAddress;

                public String getProvinceName() {
                    return provinceName;
                }

                public void setProvinceName(String provinceName) {
                    this.provinceName = provinceName;
                }

                public String getCityName() {
                    return cityName;
                }

                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public String getDistrictName() {
                    return districtName;
                }

                public void setDistrictName(String districtName) {
                    this.districtName = districtName;
                }

                public String getTownName() {
                    return townName;
                }

                public void setTownName(String townName) {
                    this.townName = townName;
                }

                public String getDetailAddress() {
                    return detailAddress;
                }

                public void setDetailAddress(String detailAddress) {
                    this.detailAddress = detailAddress;
                }
            }
        }

        public static class WithHoldBaseBean {
            /**
             * The user's withholding status, held as a string, not a boolean, so it is compared as
             * text.
             */
            private String openStatus;
            /**
             * The same status for the company, held apart from the user's, so the two can differ.
             */
            private String enterpriseOpenStatus;
            /** The withhold entry's status text, as the server words it. */
            private String openStatusMsg;

            public String getOpenStatusMsg() {
                return openStatusMsg;
            }

            public void setOpenStatusMsg(String openStatusMsg) {
                this.openStatusMsg = openStatusMsg;
            }

            public String getOpenStatus() {
                return openStatus;
            }

            public void setOpenStatus(String openStatus) {
                this.openStatus = openStatus;
            }

            public String getEnterpriseOpenStatus() {
                return enterpriseOpenStatus;
            }

            public void setEnterpriseOpenStatus(String enterpriseOpenStatus) {
                this.enterpriseOpenStatus = enterpriseOpenStatus;
            }
        }
    }
}
