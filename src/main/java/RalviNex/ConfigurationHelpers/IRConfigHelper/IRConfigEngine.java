/*
 * Configuration engine that accepts only IR controllers, on top of the base checks.
 */
package RalviNex.ConfigurationHelpers.IRConfigHelper;

import RalviNex.ConfigurationHelpers.BaseConfigEngine;
import RalviNex.ConfigurationHelpers.ConfigurationNotAllowedException;
import RalviNex.ConfigurationHelpers.IlligalConfigOperationException;
import RalviNex.SASAdapter.SASAdapter;

// Configuration engine of IR controllers (adapter types 2 and 3).
public class IRConfigEngine extends BaseConfigEngine
{
	public IRConfigEngine(SASAdapter adapter) throws ConfigurationNotAllowedException, IlligalConfigOperationException
	{
		super(adapter);
		// This test runs after the base checks, so view-only access or incompatibility is reported
		// before a wrong type. Types 2 and 3 pass, which are exactly the ones ConfigEngine
		// rejects.
		if (adapter.getAdapterType() != 2 && adapter.getAdapterType() != 3)
			throw new IlligalConfigOperationException("Not an IR controller");
	}
}
