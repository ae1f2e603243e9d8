/*
 * Pairs a connector index with a phy identifier, as one entry of MR_SAS_PHY_CONNECTIONS.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_SAS_PHY_CONNECTION implements Serializable
{
	public byte ConnectorIndex;
	public byte phyIdentifier;

	public byte getConnectorIndex() { return ConnectorIndex; }
	public byte getphyIdentifier() { return phyIdentifier; }
}
