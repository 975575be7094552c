/*
 * Bridges the SDK to native cryptographic libraries. Loading the class loads them, and
 * constructing an instance starts a native log file and initializes the native layer. Each native
 * method takes raw bytes, PINs and integer codes and returns a JniResult that carries an error
 * code and any output. The class is package-private, so SCAP, in the same package, wraps these
 * calls for outside callers.
 */
package cfca.mobile.scap;

import android.content.Context;
import android.os.Build;

import cfca.mobile.exception.JniResult;

import com.cfca.mobile.log.MLog;

import java.io.File;

@SuppressWarnings("all")
final class NativeCrypto {

	/**
	 * Size limit handed to MLog.init, 100 * 1024 = 102400.
	 */
	private static final int maxLogFile = 100 * 1024;

	/**
	 * Starts with a separator because it is appended directly to the files directory's absolute
	 * path, which ends without one.
	 */
	private static final String logFileName = File.separator + "cfcalog.log";
	
	static {
		// Loaded in this order when the class is first initialized, before any native method can
		// run; a library that cannot be found makes initialization throw UnsatisfiedLinkError.
		System.loadLibrary("cfcaMLog");
		System.loadLibrary("smkernel");
		System.loadLibrary("SCAP");
	}

	private final Context context;

	NativeCrypto(Context context) {
		super();
		this.context = context;
		// Logging starts before native init, writing to a file under the app's internal files
		// directory, e.g. <filesDir>/cfcalog.log, capped at maxLogFile.
		MLog.init(context.getFilesDir().getAbsolutePath() + logFileName,
				maxLogFile);
		// The second argument is built from the running device's API level, e.g. "Android_28" on
		// API 28.
		this.init(context, "Android_" + Build.VERSION.SDK_INT);
	}

	Context getContext() {
		return context;
	}

	native void init(Context context, String supportedMinSdkVersion);

	native JniResult importCert(byte[] cert);

	native JniResult importDoubleCert(byte[] signCert, byte[] encryptCert,
			String encryptPriKey);

	native JniResult deleteCert(byte[] cert);

	native JniResult deleteAllCert();

	native JniResult createP10Request(String info, String pin, int certType,
			int certSys);

	native JniResult getAllCert();

	native JniResult signMsg(String pin, byte[] data, int hashType,
			int signType, byte[] invokeCert);

	native JniResult signHashData(String pin, byte[] data, int hashType,
			int signType, byte[] invokeCert);

	native JniResult changePwd(String oldPin, String newPin, byte[] certData);

	native JniResult envelopeEncryption(byte[] data, int signType, byte[] cert);

	native JniResult envelopeDecryption(String pin, byte[] data, byte[] cert);

	native JniResult generateTimestampReq(int hashType, byte[] data);

	native JniResult updateTimestamp(byte[] pkcs7Sign, byte[] timeStampReq);

	native JniResult encodeP7WithTimestamp(byte[] pkcs1Sign, byte[] cert,
			byte[] timestampReq, byte[] data, boolean isDetach, int hashType);
}
