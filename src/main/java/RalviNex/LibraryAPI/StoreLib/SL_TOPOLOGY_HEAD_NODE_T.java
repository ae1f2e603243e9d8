package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// The controller.
public class SL_TOPOLOGY_HEAD_NODE_T extends SL_TOPOLOGY_GENERIC_NODE implements Serializable
{
}
