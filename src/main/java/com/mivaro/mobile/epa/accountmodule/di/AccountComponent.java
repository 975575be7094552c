/*
 * Declares the singleton-scoped Dagger component, built from AccountModule, that injects
 * AccountInitializerHolder.
 */
package com.mivaro.mobile.epa.accountmodule.di;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AccountModule.class)
public interface AccountComponent {

    void inject(AccountInitializerHolder target);
}
