package RalviNex.ConfigurationHelpers;

// Configuration is not allowed on this connection (view-only access).
public class ConfigurationNotAllowedException extends Exception
{
	/**
	 * Fixed so serialized exceptions stay compatible across recompiles.
	 */
	private static final long serialVersionUID = 1L;

	public ConfigurationNotAllowedException(String message)
	{
		super(message);
	}
}
