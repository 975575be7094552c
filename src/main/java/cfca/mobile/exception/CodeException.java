package cfca.mobile.exception;

/**
 * SDK异常，调用SDK某些接口时会抛出本异常实例
 */
public class CodeException extends Exception {

	/**
	 * The value is fixed so that serialized instances remain compatible; changing it makes
	 * previously serialized exceptions fail to deserialize.
	 */
	private static final long serialVersionUID = -4250114006581270822L;

	private long code;

	/**
	 * SDK异常
	 * @param code SDK异常错误码
	 */
	public CodeException(long code) {
		super();
		this.code = code;
	}

	/**
	 * SDK异常
	 * @param code SDK异常错误码
	 * @param message 异常错误信息
	 */
	public CodeException(long code,String message) {
		super(message);
		this.code = code;
	}

	/**
	 * SDK异常
	 * @param code SDK异常错误码
	 * @param cause 异常追踪错误
	 */
	public CodeException(long code,Throwable cause) {
		super(cause);
		this.code = code;
	}

	/**
	 * SDK异常
	 * @param code SDK异常错误码
	 * @param message 异常错误信息
	 * @param cause 异常追踪错误
	 */
	public CodeException(long code,String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}


	/**
	 * 获取异常错误码
	 * @return 错误码
	 */
	public long getCode(){
		// Returns the full 64-bit code exactly as it was given to the constructor.
		return this.code;
	}


}
