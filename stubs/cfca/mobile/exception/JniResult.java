/*
 * Stand-in for the CFCA mobile certificate SDK (outside code, not served by any registry): the
 * parts its first-commit classes (SCAP, NativeCrypto) and the pay screens name. The native crypto
 * kernel itself is not here.
 */
package cfca.mobile.exception;

import java.util.List;

/** What a native call gives back: an error code (0 for success) and its data. */
public class JniResult {
    private final long errorCode;
    private final byte[] byteResult;
    private final List<byte[]> listByte;

    public JniResult(long errorCode, byte[] byteResult, List<byte[]> listByte) {
        this.errorCode = errorCode;
        this.byteResult = byteResult;
        this.listByte = listByte;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public byte[] getByteResult() {
        return byteResult;
    }

    public List<byte[]> getListByte() {
        return listByte;
    }
}
