package RalviNex.ConfigurationHelpers;

// The configuration engine does not fit the controller.
public class IlligalConfigOperationException extends Exception
{
	/**
	 * Fixed so serialized exceptions stay compatible across recompiles.
	 */
	private static final long serialVersionUID = 1L;

	public IlligalConfigOperationException(String message)
	{
		super(message);
	}
}
