package KernelExceptions;

// The server (or the controller behind it) did not answer.
public class VKNotRespondingException extends Exception
{
	/**
	 * Fixed so serialized exceptions stay compatible across recompiles.
	 */
	private static final long serialVersionUID = 1L;

	public VKNotRespondingException()
	{
		super("Server not responding");
	}

	public VKNotRespondingException(String message)
	{
		super(message);
	}
}
