/*
 * Empty marker interface for the dependencies handed to AccountInitializer.initialize.
 */
package com.mivaro.mobile.epa.accountmodule.di;

public interface AccountDependency {
}
