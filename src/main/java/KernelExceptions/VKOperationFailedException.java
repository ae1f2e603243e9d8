package KernelExceptions;

// A command was refused or failed: the error code, and where the controller gives one, an object
// explaining it (e.g. the BBU firmware status of a refused learn cycle).
public class VKOperationFailedException extends Exception
{
	private static final long serialVersionUID = 1L;

	private final int errorCode;

	/**
	 * Null when the one-argument constructor was used.
	 */
	private final Object obj;

	public VKOperationFailedException(int errorCode, Object obj)
	{
		// The message carries the code, e.g. "Operation failed (error code 5)".
		super("Operation failed (error code " + errorCode + ")");
		this.errorCode = errorCode;
		this.obj = obj;
	}

	public VKOperationFailedException(int errorCode)
	{
		this(errorCode, null);
	}

	public int GetErrorCode()
	{
		return errorCode;
	}

	public Object GetObject()
	{
		return obj;
	}
}
