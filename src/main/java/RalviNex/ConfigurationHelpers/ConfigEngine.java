package RalviNex.ConfigurationHelpers;

import RalviNex.SASAdapter.SASAdapter;

// Configuration engine of MR controllers (adapter types other than 2 and 3).
public class ConfigEngine extends BaseConfigEngine
{
	public ConfigEngine(SASAdapter adapter) throws ConfigurationNotAllowedException, IlligalConfigOperationException
	{
		super(adapter);
		// The base checks run first, so access and compatibility errors win over the type
		// mismatch.
		if (adapter.getAdapterType() == 2 || adapter.getAdapterType() == 3)
			throw new IlligalConfigOperationException("IR controller: use the IR configuration engine");
	}
}
