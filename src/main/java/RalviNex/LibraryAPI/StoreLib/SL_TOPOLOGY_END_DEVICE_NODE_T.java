package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// A drive; deviceId is the drive's device id.
public class SL_TOPOLOGY_END_DEVICE_NODE_T extends SL_TOPOLOGY_GENERIC_NODE implements Serializable
{
}
