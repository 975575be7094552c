/*
 * An empty class with no fields or methods.
 */
package com.mivaro.mobile.psc.accountbind.bean;

public class PerfectStaffInfoBean {
}
