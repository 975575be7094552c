/*
 * Stand-in for the CFCA mobile certificate SDK (outside code, not served by any registry): the
 * parts its first-commit classes (SCAP, NativeCrypto) and the pay screens name. The native crypto
 * kernel itself is not here.
 */
package cfca.mobile.constant;

public final class CFCAPublicConstant {
    private CFCAPublicConstant() {
    }

    public enum CERT_TYPE {
        RSA_1024(1), RSA_2048(2), SM2(3);

        private final int code;

        CERT_TYPE(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    public enum CERT_SYS {
        SINGLE_CERT(1), DUAL_CERT(2);

        private final int code;

        CERT_SYS(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    public enum KEY_USAGE {
        USAGE_SIGN(1), USAGE_ENCRYPT(2), USAGE_SIGN_AND_ENCRYPT(3);

        private final int code;

        KEY_USAGE(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    public enum HASH_TYPE {
        HASH_SHA1(1), HASH_SHA256(2), HASH_SM3(3);

        private final int code;

        HASH_TYPE(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    public enum SIGN_FORMAT {
        SIGN_PKCS1(1), SIGN_PKCS7_ATTACH(2), SIGN_PKCS7_DETACH(3);

        private final int code;

        SIGN_FORMAT(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    public enum SYMMETRIC_ALGORITHM {
        DES3(1), AES(2), SM4(3);

        private final int code;

        SYMMETRIC_ALGORITHM(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }
}
