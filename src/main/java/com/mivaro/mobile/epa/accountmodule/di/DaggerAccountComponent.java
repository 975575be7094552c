/*
 * Implements AccountComponent in the shape of Dagger generated code. The nested Builder demands an
 * AccountModule, the constructor wires a scoped AccountInitializer provider into a members
 * injector, and inject hands each target to that injector. Build the component once and reuse it,
 * because every build creates a fresh scoped provider and so a fresh cached initializer.
 */
package com.mivaro.mobile.epa.accountmodule.di;

import dagger.MembersInjector;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAccountComponent implements AccountComponent {
    private Provider<AccountInitializer> initializerProvider;

    private MembersInjector<AccountInitializerHolder> accountInitializer;

    private DaggerAccountComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // ScopedProvider caches the first instance the factory creates, so every get on this
        // provider returns the same AccountInitializer.
        this.initializerProvider = ScopedProvider.create(AccountModule_ProvideAccountInitializerFactory.create(builder.accountModule));

        this.accountInitializer = AccountInitializerHolder_MembersInjector.create(initializerProvider);
    }

    @Override
    public void inject(AccountInitializerHolder initializer) {
        accountInitializer.injectMembers(initializer);
    }

    public static final class Builder {
        private AccountModule accountModule;

        private Builder() {
        }

        public Builder setAccountModule(AccountModule accountModule) {
            if (accountModule == null) {
                throw new NullPointerException("accountModule");
            }
            this.accountModule = accountModule;
            return this;
        }

        public AccountComponent build() {
            // Fails fast here, before initialize reads builder.accountModule for the factory.
            if (accountModule == null) {
                throw new IllegalStateException("accountModule must be set");
            }
            return new DaggerAccountComponent(this);
        }
    }
}
