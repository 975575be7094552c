/*
 * An IOException subtype that adds no fields, constructors or behaviour.
 */
package com.mivaro.mobile.psc.loginregister.suning;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
    private static final long serialVersionUID = 3748521853598164770L;
}
