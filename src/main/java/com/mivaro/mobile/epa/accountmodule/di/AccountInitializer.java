/*
 * Contract for setting up the account code from a Context and an AccountDependency.
 */
package com.mivaro.mobile.epa.accountmodule.di;

import android.content.Context;

public interface AccountInitializer {

    void initialize(Context context, AccountDependency dependencyEPA);
}
