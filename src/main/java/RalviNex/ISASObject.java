package RalviNex;

import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;

// A device object of the client model: it caches its StoreLib data, refresh() re-reads it from the server.
public interface ISASObject
{
	/**
	 * Throws when the server does not answer or the read is refused.
	 */
	void refresh() throws VKNotRespondingException, VKOperationFailedException;
}
