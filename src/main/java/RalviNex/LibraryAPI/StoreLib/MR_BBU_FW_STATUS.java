package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// Battery firmware status flags; getW() packs them into the status word the helpers mask.
public class MR_BBU_FW_STATUS implements Serializable
{
	public boolean packMissing;
	public boolean voltageLow;
	public boolean temperatureHigh;
	public boolean chargeActive;
	public boolean dischargeActive;
	public boolean learnCycleRequested;
	public boolean learnCycleActive;
	public boolean learnCycleFailed;
	public boolean learnCycleTimeout;
	public boolean i2cErrorsDetected;
	public boolean replacePack;
	public boolean remainingCapacityLow;
	public boolean transparentLearn;
	public boolean predictiveFailure;

	public boolean getpackMissing() { return packMissing; }
	public boolean getvoltageLow() { return voltageLow; }
	public boolean gettemperatureHigh() { return temperatureHigh; }
	public boolean getchargeActive() { return chargeActive; }
	public boolean getdischargeActive() { return dischargeActive; }
	public boolean getlearnCycleRequested() { return learnCycleRequested; }
	public boolean getlearnCycleActive() { return learnCycleActive; }
	public boolean getlearnCycleFailed() { return learnCycleFailed; }
	public boolean getlearnCycleTimeout() { return learnCycleTimeout; }
	public boolean geti2cErrorsDetected() { return i2cErrorsDetected; }
	public boolean getreplacePack() { return replacePack; }
	public boolean getremainingCapacityLow() { return remainingCapacityLow; }
	public boolean gettransparentLearn() { return transparentLearn; }
	public boolean getpredictiveFailure() { return predictiveFailure; }

	// Bit n of the word is the n-th flag above in declaration order (packMissing bit 0 ... predictiveFailure bit 13); the TMMC mask bits 14, 16, 17 are not modelled and stay 0.
	public int getW()
	{
		// This order is the bit layout: moving or inserting a flag shifts every later bit and
		// breaks callers' masks.
		boolean[] flags = { packMissing, voltageLow, temperatureHigh, chargeActive, dischargeActive, learnCycleRequested, learnCycleActive, learnCycleFailed, learnCycleTimeout, i2cErrorsDetected, replacePack, remainingCapacityLow, transparentLearn, predictiveFailure };
		// No flags set gives 0.
		int w = 0;
		for (int i = 0; i < flags.length; i++)
			if (flags[i])
				w |= 1 << i;
		return w;
	}
}
