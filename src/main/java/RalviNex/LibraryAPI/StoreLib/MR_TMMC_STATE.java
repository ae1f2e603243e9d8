/*
 * Energy-pack state in two numbers: stored energy in joules and capacitance as a percentage.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_TMMC_STATE implements Serializable
{
	public int ComputedPackEnergy; // Joules
	public int capacitance; // percent

	public int getComputedPackEnergy() { return ComputedPackEnergy; }
	public int getcapacitance() { return capacitance; }
}
