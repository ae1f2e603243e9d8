package KernelExceptions;

// The operation is not valid for the device in its current state.
public class VKInvalidOperationException extends Exception
{
	/**
	 * Fixed so serialized exceptions stay compatible across recompiles.
	 */
	private static final long serialVersionUID = 1L;

	public VKInvalidOperationException()
	{
		super("Invalid operation");
	}

	public VKInvalidOperationException(String message)
	{
		super(message);
	}
}
