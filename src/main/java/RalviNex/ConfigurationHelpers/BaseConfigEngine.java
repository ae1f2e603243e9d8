/*
 * Base of the configuration engines: the constructor refuses a view-only connection or an
 * API-incompatible controller before it keeps the adapter.
 */
package RalviNex.ConfigurationHelpers;

import RalviNex.SASAdapter.SASAdapter;

// Common part of the configuration engines: the controller they configure.
public class BaseConfigEngine
{
	protected final SASAdapter adapter;

	public BaseConfigEngine(SASAdapter adapter) throws ConfigurationNotAllowedException, IlligalConfigOperationException
	{
		// The access check runs first, so a view-only connection to an incompatible controller
		// reports ConfigurationNotAllowedException.
		if (adapter.parent().getAccMode() == 1)
			throw new ConfigurationNotAllowedException("View-only access: configuration is not allowed");
		if (adapter.isMRApiIncompatible())
			throw new IlligalConfigOperationException("Incompatible controller");
		this.adapter = adapter;
	}
}
