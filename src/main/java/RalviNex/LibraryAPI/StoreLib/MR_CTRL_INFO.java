/*
 * Controller information snapshot: identity buffers, interface and hardware sub-objects, memory
 * sizes and error counters, limits, API compatibility values, properties and capability sets. Each
 * is exposed by a public field and a getter that returns the same object or array. Every nested
 * object and all eight image component entries are created along with the snapshot, so no getter
 * returns null unless a public field is reassigned. Arrays are returned without copying, so
 * writing through a getter changes the snapshot.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_CTRL_INFO implements Serializable
{
	public char[] productName = new char[80];
	public char[] serialNo = new char[32];
	public pci_MR_CTRL_INFO pci_MR_CTRL_INFO = new pci_MR_CTRL_INFO();
	public hostInterface_MR_CTRL_INFO hostInterface_MR_CTRL_INFO = new hostInterface_MR_CTRL_INFO();
	public deviceInterface_MR_CTRL_INFO deviceInterface_MR_CTRL_INFO = new deviceInterface_MR_CTRL_INFO();
	/**
	 * Eight entries for ports 8 and up cover ports 8 through 15.
	 */
	public long[] DeviceInterfacePortAddr2 = new long[8]; // backend SAS addresses of ports 8 and up
	public int imageComponentCount;
	/**
	 * Only the first imageComponentCount entries carry data; the rest stay blank objects. For
	 * example, a count of 3 leaves slots 3 to 7 blank.
	 */
	public MR_FLASH_COMP_INFO[] imageComponent_MR_CTRL_INFO = filledMR_FLASH_COMP_INFO(8);
	public char[] fwPackageVersion = new char[24];
	public char[] ExpanderFwVersion = new char[12];
	public hwPresent_MR_CTRL_INFO hwPresent_MR_CTRL_INFO = new hwPresent_MR_CTRL_INFO();
	public short nvramSize; // KB
	/**
	 * nvramSize is in KB while the other three sizes are in MB. A short holds at most 32767, so
	 * larger values read negative unless masked with & 0xFFFF.
	 */
	public short memorySize; // MB
	public short flashSize; // MB
	public short ddfSize; // MB
	public int memCorrectableErrorCount;
	public int memUnCorrectableErrorCount;
	public int clusterActive;
	/**
	 * The char is used as an unsigned 16-bit number, not a character: (int) temperatureROC gives
	 * the degrees.
	 */
	public char temperatureROC; // degrees C
	public char temperatureCtrl; // degrees C
	public short maxLDs;
	public short maxArms;
	public int maxLDsPerArray;
	public short maxArrays;
	/**
	 * MaxSSCsize is an int and currentSSCsize is a long, both in GB; comparing them widens the int
	 * to long.
	 */
	public int MaxSSCsize; // GB
	public long currentSSCsize; // GB
	public int CacheIsPinned; // non-zero: preserved cache present
	public int LockKeyBinding; // 2, 3: pass phrase used; 4: EKM
	public int MrAPIBkwdCompatibility;
	public int MrAPIFwdCompatibility;
	public MR_CTRL_PROP properties = new MR_CTRL_PROP();
	public raidLevels_MR_CTRL_INFO raidLevels_MR_CTRL_INFO = new raidLevels_MR_CTRL_INFO();
	public adapterOperations_MR_CTRL_INFO adapterOperations_MR_CTRL_INFO = new adapterOperations_MR_CTRL_INFO();
	public adapterOperationsEx_MR_CTRL_INFO adapterOperationsEx_MR_CTRL_INFO = new adapterOperationsEx_MR_CTRL_INFO();
	public ldOperations_MR_CTRL_INFO ldOperations_MR_CTRL_INFO = new ldOperations_MR_CTRL_INFO();
	public pdOperations_MR_CTRL_INFO pdOperations_MR_CTRL_INFO = new pdOperations_MR_CTRL_INFO();
	public pdMixSupport_MR_CTRL_INFO pdMixSupport_MR_CTRL_INFO = new pdMixSupport_MR_CTRL_INFO();
	public AdapterStatus_MR_CTRL_INFO AdapterStatus_MR_CTRL_INFO = new AdapterStatus_MR_CTRL_INFO();

	public char[] getproductName() { return productName; }
	public char[] getserialNo() { return serialNo; }
	public pci_MR_CTRL_INFO getpci_MR_CTRL_INFO() { return pci_MR_CTRL_INFO; }
	public hostInterface_MR_CTRL_INFO gethostInterface_MR_CTRL_INFO() { return hostInterface_MR_CTRL_INFO; }
	public deviceInterface_MR_CTRL_INFO getdeviceInterface_MR_CTRL_INFO() { return deviceInterface_MR_CTRL_INFO; }
	public long[] getDeviceInterfacePortAddr2() { return DeviceInterfacePortAddr2; }
	public int getimageComponentCount() { return imageComponentCount; }
	public MR_FLASH_COMP_INFO[] getimageComponent_MR_CTRL_INFO() { return imageComponent_MR_CTRL_INFO; }
	public char[] getfwPackageVersion() { return fwPackageVersion; }
	public char[] getExpanderFwVersion() { return ExpanderFwVersion; }
	public hwPresent_MR_CTRL_INFO gethwPresent_MR_CTRL_INFO() { return hwPresent_MR_CTRL_INFO; }
	public short getnvramSize() { return nvramSize; }
	public short getmemorySize() { return memorySize; }
	public short getflashSize() { return flashSize; }
	public short getddfSize() { return ddfSize; }
	public int getmemCorrectableErrorCount() { return memCorrectableErrorCount; }
	public int getmemUnCorrectableErrorCount() { return memUnCorrectableErrorCount; }
	public int getclusterActive() { return clusterActive; }
	public char gettemperatureROC() { return temperatureROC; }
	public char gettemperatureCtrl() { return temperatureCtrl; }
	public short getmaxLDs() { return maxLDs; }
	public short getmaxArms() { return maxArms; }
	public int getmaxLDsPerArray() { return maxLDsPerArray; }
	public short getmaxArrays() { return maxArrays; }
	public int getMaxSSCsize() { return MaxSSCsize; }
	public long getcurrentSSCsize() { return currentSSCsize; }
	public int getCacheIsPinned() { return CacheIsPinned; }
	public int getLockKeyBinding() { return LockKeyBinding; }
	public int getMrAPIBkwdCompatibility() { return MrAPIBkwdCompatibility; }
	public int getMrAPIFwdCompatibility() { return MrAPIFwdCompatibility; }
	public MR_CTRL_PROP getproperties() { return properties; }
	public raidLevels_MR_CTRL_INFO getraidLevels_MR_CTRL_INFO() { return raidLevels_MR_CTRL_INFO; }
	public adapterOperations_MR_CTRL_INFO getadapterOperations_MR_CTRL_INFO() { return adapterOperations_MR_CTRL_INFO; }
	public adapterOperationsEx_MR_CTRL_INFO getadapterOperationsEx_MR_CTRL_INFO() { return adapterOperationsEx_MR_CTRL_INFO; }
	public ldOperations_MR_CTRL_INFO getldOperations_MR_CTRL_INFO() { return ldOperations_MR_CTRL_INFO; }
	public pdOperations_MR_CTRL_INFO getpdOperations_MR_CTRL_INFO() { return pdOperations_MR_CTRL_INFO; }
	public pdMixSupport_MR_CTRL_INFO getpdMixSupport_MR_CTRL_INFO() { return pdMixSupport_MR_CTRL_INFO; }
	public AdapterStatus_MR_CTRL_INFO getAdapterStatus_MR_CTRL_INFO() { return AdapterStatus_MR_CTRL_INFO; }

	/**
	 * Allocates n distinct blank entries; new MR_FLASH_COMP_INFO[n] alone would leave every slot
	 * null. It runs from the field initializer above, so the array is full from construction on.
	 */
	private static MR_FLASH_COMP_INFO[] filledMR_FLASH_COMP_INFO(int n)
	{
		MR_FLASH_COMP_INFO[] a = new MR_FLASH_COMP_INFO[n];
		for (int i = 0; i < n; i++)
			a[i] = new MR_FLASH_COMP_INFO();
		return a;
	}
}
