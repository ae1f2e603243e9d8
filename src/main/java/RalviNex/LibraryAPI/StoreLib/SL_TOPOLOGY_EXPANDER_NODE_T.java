package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// An expander.
public class SL_TOPOLOGY_EXPANDER_NODE_T extends SL_TOPOLOGY_GENERIC_NODE implements Serializable
{
}
