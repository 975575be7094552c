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
        RSA_1024, RSA_2048, SM2;

        /** The kernel's number: the position, from 1. */
        public int code() {
            return ordinal() + 1;
        }
    }

    public enum CERT_SYS {
        SINGLE_CERT, DUAL_CERT;

        /** The kernel's number: the position, from 1. */
        public int code() {
            return ordinal() + 1;
        }
    }

    public enum KEY_USAGE {
        USAGE_SIGN, USAGE_ENCRYPT, USAGE_SIGN_AND_ENCRYPT;

        /** The kernel's number: the position, from 1. */
        public int code() {
            return ordinal() + 1;
        }
    }

    public enum HASH_TYPE {
        HASH_SHA1, HASH_SHA256, HASH_SM3;

        /** The kernel's number: the position, from 1. */
        public int code() {
            return ordinal() + 1;
        }
    }

    public enum SIGN_FORMAT {
        SIGN_PKCS1, SIGN_PKCS7_ATTACH, SIGN_PKCS7_DETACH;

        /** The kernel's number: the position, from 1. */
        public int code() {
            return ordinal() + 1;
        }
    }

    public enum SYMMETRIC_ALGORITHM {
        DES3, AES, SM4;

        /** The kernel's number: the position, from 1. */
        public int code() {
            return ordinal() + 1;
        }
    }
}
