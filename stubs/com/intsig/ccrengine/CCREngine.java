/*
 * Stand-in for the IntSig card recognition engine (outside code, not served by any registry). The
 * engine is not here; what remains is the result that a scan screen hands back in an intent.
 */
package com.intsig.ccrengine;

import java.io.Serializable;

public class CCREngine {
    public static class ResultData implements Serializable {
        private final String cardNumber;

        public ResultData(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getCardNumber() {
            return cardNumber;
        }
    }
}
