/*
 * Stand-in for the CFCA mobile certificate SDK (outside code, not served by any registry): the
 * parts its first-commit classes (SCAP, NativeCrypto) and the pay screens name. The native crypto
 * kernel itself is not here.
 */
package cfca.mobile.constant;

import cfca.mobile.exception.CodeException;

public final class CFCAUtil {
    /** The code of a call that failed its parameter checks. */
    public static final long INVALID_PARAMETER = 0x30000001L;

    private CFCAUtil() {
    }

    public static void checkNotNull(Object value, String message) throws CodeException {
        if (value == null) {
            throw new CodeException(INVALID_PARAMETER, message);
        }
    }

    public static void checkArgument(boolean expression, String message) throws CodeException {
        if (!expression) {
            throw new CodeException(INVALID_PARAMETER, message);
        }
    }

    /** 0 is success; any other code is thrown with the message. */
    public static void checkResultCode(int code, String message) throws CodeException {
        if (code != 0) {
            throw new CodeException(code, message);
        }
    }
}
