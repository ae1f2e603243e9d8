package GUIHelper;
import GUI.venus.configuration.advanced.VirtualDrive;
import KernelExceptions.VKOperationFailedException;
import RalviNex.LibraryAPI.StoreLib.ADV_SYSTEM_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_PROP;
import RalviNex.LibraryAPI.StoreLib.MR_DRV_DRIVER_VERSION;
import RalviNex.LibraryAPI.StoreLib.MR_ENCL_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_LD_ALLOWED_OPS_LIST;
import RalviNex.LibraryAPI.StoreLib.MR_MFC_DEFAULTS;
import RalviNex.LibraryAPI.StoreLib.MR_SAS_PHY_CONNECTION;
import RalviNex.LibraryAPI.StoreLib.MR_SAS_PHY_CONNECTIONS;
import RalviNex.LibraryAPI.StoreLib.SL_ENCL_STATUS_T;
import RalviNex.LibraryAPI.StoreLib.pdType_MR_PD_INFO;
import RalviNex.Operations.OperationDetails;
import RalviNex.SASAdapter.SASAdapter;
import RalviNex.SASLogical.SASLogicalDrive;
import RalviNex.SASLogical.SASLogicalDriveOperationsAllowed;
import RalviNex.SASPhysical.SASEnclosure;
import RalviNex.SASPhysical.SASPhysicalDevice;
import RalviNex.SASPhysical.SASPhysicalDrive;
import RalviNex.SASServer;

import Services.KernelConstants;
import Utils.Resource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Observable;
import java.util.Vector;

public class AdapterHelper extends Observable implements GUIHelperInterface
{
    private SASAdapter adapter;
	private MR_CTRL_PROP adapterProperties;
	private MR_CTRL_INFO adapterInfo;
    private PhysicalDriveHelper [] pdHelpers = new PhysicalDriveHelper[0];
    private LogicalDriveHelper [] ldHelpers  = new LogicalDriveHelper[0];
    private ArrayHelper [] arrayHelpers      = null;

    public short MAX_LOGICAL_DRIVES;
    public short MAX_ARRAYS;
    public short MAX_ROW_SIZE;
    public short MIN_ROW_SIZE;
    public short MAX_LDS_PER_ARRAY;
    
    MR_DRV_DRIVER_VERSION m_drvDriverVersion = null;
    
    byte[] m_associatedLdIds = null;
    
    private boolean m_isSSCEnabled = false;
    private boolean m_isWarhawk = false;
    private String m_strCDevCapacity = null;

    /**
     * The first enclosure whose fault flag is 1 makes this false. Missing status or info counts as
     * no fault, and having no enclosures gives true.
     */
    public boolean isEnclosureOptimal(){
    	EnclosureHelper [] temp = getEnclosures();
    	for (EnclosureHelper encl : temp){
    		SL_ENCL_STATUS_T enclStatus =encl.getEnclosureStatus();
    		if (enclStatus != null) {
    			MR_ENCL_INFO info = enclStatus.getMR_ENCL_INFO();
    			if (info != null && info.getisFault() == 1)
    				return false;
    		}
    	}
    	return true;
    }
    
    /**
     * Any logical drive in a state other than 3 makes this false; with no drives it is true.
     */
    public boolean isVDOptimal() {
    	LogicalDriveHelper [] virtualDrives = getLogicalDrives();
    	for (LogicalDriveHelper vd : virtualDrives){
    		if (vd.getLdParameters().getstate() != 3){
    			return false;
    		}
    	}
    	return true;
    }

	/**
	 * Status is fixed at 0, and setStatus stores nothing.
	 */
	public int getStatus() {
		return 0;
	}

	public void setStatus(int status) {

	}
	
	/**
	 * Never queried on a CIMOM server, where this returns null. The first non-null reply is
	 * cached. A failed operation is only printed and leaves the cache null, so the next call asks
	 * again.
	 */
	public MR_DRV_DRIVER_VERSION getMrDrvDriverVersion() {
		if (((SASServer)adapter.parent()).isCIMOMServer())
			return null;
		
		if (m_drvDriverVersion == null) {
			OperationDetails opDetails = new OperationDetails(19, null);
			try {
				adapter.fireOperation(opDetails);
				m_drvDriverVersion = (MR_DRV_DRIVER_VERSION) opDetails.getParam();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return m_drvDriverVersion;
		}
		else
			return m_drvDriverVersion;
	}
	
	
	/**
	 * Matches "MegaSR", "megaSR" or "megasr" anywhere in the driver name; other spellings do not
	 * match. A null driver version, which is always the case on a CIMOM server, gives false.
	 */
	public boolean isSWRController() {
		MR_DRV_DRIVER_VERSION drvDriverVersion = getMrDrvDriverVersion();
		if (drvDriverVersion != null) {
			char[] driverName = drvDriverVersion.getdriverName();
			String driverNameStr = new String(driverName);
			if (driverNameStr.contains("MegaSR") || driverNameStr.contains("megaSR") || driverNameStr.contains("megasr"))
				return true;
		}
			
		return false;
	}

	/**
	 * Labels backplanes A to D in ascending device-ID order, so the lowest ID always gets A. With
	 * fewer than two backplanes nothing is labelled. Only four labels exist, so at most four
	 * backplanes can be labelled.
	 */
	private void assignBackplaneID(EnclosureHelper[] encls)
	{
		String[] backplaneIdentifiers = {"A","B","C","D"};
		
		Vector backplaneEnclList = new Vector();
		
		for (int enclItr=0; enclItr<encls.length; enclItr++)
		{
			if(encls[enclItr].isBackplane())
				backplaneEnclList.add(encls[enclItr]);
		}

		int bpCount = backplaneEnclList.size();


		if (bpCount < 2) {
			return;
		}

    // Sort all backplane enclosures based on the Device ID in ascending order

		for (int pass = 0; pass < bpCount - 1; pass++)
			for (int compare = 0; compare < bpCount - 1 - pass; compare++)
				if ( ((EnclosureHelper) backplaneEnclList.get(compare)).getDeviceID()
						> ((EnclosureHelper) backplaneEnclList.get(compare + 1)).getDeviceID() ) {
					// The strict > keeps enclosures with equal device IDs in the order they were
					// found.
					Collections.swap(backplaneEnclList, compare, compare + 1);
				}

		for(int bpId=0; bpId <bpCount; bpId++)
		{
			((EnclosureHelper) backplaneEnclList.get(bpId)).setBackplaneIdentifier(backplaneIdentifiers[bpId]);
		}
	}

	/**
	 * Matches the enclosure to a phy by connector index. The first index slot that is not 0xFF is
	 * used, else 0xFF itself. The first matching phy among getcount() entries wins. With no phy
	 * list or no match, the phy number is left as it was.
	 */
	private void setEnclosurePhyNum(EnclosureHelper encl)
	{
		byte[] connectorIndex = ((SASEnclosure)encl.getDeviceObject()).getInformation().getpathInfo_MR_PD_INFO1().getconnectorIndex();

		byte connectorIndexValue;

		if ( connectorIndex[0] != (byte)0xFF)
			connectorIndexValue = (byte)connectorIndex[0];
		else if ( connectorIndex[1] != (byte)0xFF)
			connectorIndexValue = (byte)connectorIndex[1];
		else
			connectorIndexValue = (byte)0xFF;

		MR_SAS_PHY_CONNECTIONS  smcc_list = adapter.getPhyConnections();

		if ( smcc_list != null )
		{
			MR_SAS_PHY_CONNECTION[] MR_SAS_PHY_connections = smcc_list.getphy();

			for(int phyItr=0; phyItr<smcc_list.getcount();phyItr++)
			{
				if ((MR_SAS_PHY_connections[phyItr].getConnectorIndex()) == connectorIndexValue )
				{
					encl.setPhyNum(MR_SAS_PHY_connections[phyItr].getphyIdentifier());
					break;
				}
			}
		}
	}

	/**
	 * Counts drives in states 0x0, 0x1 and 0x18. A null helper array counts as zero.
	 */
	public int findunconfiguredAndOnlinePdCnt()
	{
		int cnt = 0, length = 0;
		if (pdHelpers != null)
			length = pdHelpers.length;
		SASPhysicalDrive pDevice = null;
		for (int itr = 0; itr < length; itr ++)
		{
			pDevice = (SASPhysicalDrive)pdHelpers[itr].getDeviceObject();

			if( (pDevice.getState()== 0x0) || (pDevice.getState()== 0x1) || (pDevice.getState()== 0x18))
				cnt++;
		}
		return cnt;
	}
	
	/**
	 * Refresh the adapter before re-reading its information, or adapterInfo keeps the old data.
	 * adapterProperties is not updated here.
	 */
	public void  ctrlDataRefresh() {
		adapter.ctrlDataRefresh();
		adapterInfo = adapter.getInformation();
	}
	
	/**
	 * Keeps drives in state 64 that are neither foreign nor flagged notSupported, then drops the
	 * OS drive. Returns null rather than an empty array when nothing qualifies, so callers must
	 * test for null.
	 */
	public PhysicalDriveHelper[] getSystemDrivesList() {
        ArrayList list = new ArrayList();        
        if (pdHelpers != null)
        {
            SASPhysicalDrive phydrive = null;
            for (short itr = 0 ; itr < pdHelpers.length; itr ++ )
            {
                phydrive = (SASPhysicalDrive)pdHelpers[itr].getDeviceObject();
                pdType_MR_PD_INFO mr_pd_info = phydrive.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1();
                
                char notSupported = phydrive.getInformation().getnotSupported();
                if ((phydrive.getState() == 64 ) && mr_pd_info.getisForeign() != 1 && notSupported == 0)
                {
                    list.add(pdHelpers[itr]);
                }                  
            }

            // remove OS drive from the list...
            for (int itr = list.size() - 1; itr >=0; itr--) {
            	// Walking the list backward lets remove(itr) drop an entry without shifting the
            	// ones still to be checked.
            	SASPhysicalDevice drive = (SASPhysicalDevice)((PhysicalDriveHelper)list.get(itr)).getDeviceObject();
            	if (((SASPhysicalDrive)drive).isOSDrive()) 
            		list.remove(itr);
            }
            
           if (list.size() > 0)           
           {
                return (PhysicalDriveHelper []) list.toArray(new PhysicalDriveHelper[list.size()]);
           }
        }
        return null;
    }
	
	/**
	 * Any failure is printed and yields null. This includes a null reply, which fails on
	 * getMemStr.
	 */
	public ADV_SYSTEM_INFO getAdvSysInfo() {
		OperationDetails opDetails = new OperationDetails(60, null);
		try {
			adapter.fireOperation(opDetails);
			ADV_SYSTEM_INFO advSysInfo = (ADV_SYSTEM_INFO) opDetails.getParam();
			System.out.println("Advance System Info:");
			System.out.println(Resource.zeroTrim(advSysInfo.getMemStr()));			
			System.out.println(Resource.zeroTrim(advSysInfo.getOSStr()));
			System.out.println(Resource.zeroTrim(advSysInfo.getProcStr()));			
			
			return advSysInfo;
		} catch (VKOperationFailedException vk) {
			System.out.println("vk.GetErrorCode() " + vk.GetErrorCode());			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public ArrayList<CapacityHelper> getCapacityHelpers()
	{
		ArrayList<CapacityHelper> capacityList = null;
		ArrayHelper[] arrayList = getArrays();

		ArrayList<CapacityHelper> tempList = new ArrayList<CapacityHelper>();
		capacityList = new ArrayList<CapacityHelper>();

		for (int itr = 0; itr < arrayList.length; itr++)
		{
			tempList = arrayList[itr].getCapacityHelpers();
			for (int capItr = 0; capItr < tempList.size() ; capItr++)
			{
				capacityList.add(tempList.get(capItr));
			}
			// Entries are already copied into capacityList, so clearing here does not touch the
			// result.
			tempList.clear();
		}
		return capacityList;
	}
	
	/**
	 * Adapter types 2 and 3 get fixed limits: one LD per array, two arrays, and rows of at least
	 * two drives. Other types take the controller's limits, where a maxLDsPerArray of 0 stands for
	 * 16. Must run after adapterInfo is set.
	 */
	protected void initConstants() {
	
		MAX_LOGICAL_DRIVES = (short)adapterInfo.getmaxLDs();
		/**
		 * What we calculate is total physical disk in an array. 
		 */
		MAX_ROW_SIZE = (short)adapterInfo.getmaxArms();

		if (adapter.getAdapterType() == 2 || adapter.getAdapterType() == 3)
		{
			MAX_LDS_PER_ARRAY = 1;
			MAX_ARRAYS = 2; 
			MIN_ROW_SIZE = 2;
		}
		else
		{
			MAX_LDS_PER_ARRAY = (short) (adapterInfo.getmaxLDsPerArray()!=0?((short)adapterInfo.getmaxLDsPerArray()):16);
			MAX_ARRAYS = (short)adapterInfo.getmaxArrays();
			MIN_ROW_SIZE = 1;
		}

	}

	public MR_MFC_DEFAULTS getMFCDefaults()
	{
	    try
	    {
		    return adapter.getMFCDefaults();
	    }
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }

	    return null;
	}

    /**
     * With PS-max-with-cache support, policy 6 has its own label. Without it, 5 reads as Auto and
     * 6 as Max. Any other policy number is appended in decimal to the default text.
     */
    public String getPowerState()
	{
		if(isSupportPSMaxWithCache())
		{
            switch(adapterProperties.getdefaultLdPSPolicy())
            {
            case -2:
                return Resource.getString("DS_NONE", "None");
            case 1:
                return Resource.getString("DS_AUTO", "Auto");
            case 2:
                return Resource.getString("DS_MAX", "Max");
            case 6:
                return Resource.getString("DS_MAX_NO_CACHE", "Max without Cache");
            default:
                return Resource.getString("", "No power saving-0x0") + adapterProperties.getdefaultLdPSPolicy();
            }
       }
       else
       {
           switch(adapterProperties.getdefaultLdPSPolicy())
           {
           case -2:
               return Resource.getString("DS_NONE", "None");
           case 1:
           case 5:
               return Resource.getString("DS_AUTO", "Auto");
           case 2:
           case 6:
               return Resource.getString("DS_MAX", "Max");
           default:
               return Resource.getString("", "No power saving-0x0") + adapterProperties.getdefaultLdPSPolicy();
           }
       }
    }

    /**
     * Formats minutes as hours and minutes, omitting a zero part. For example, 90 gives "1hrs
     * 30mins", 120 gives "2hrs " with a trailing space, 45 gives "45mins" and 0 gives "0".
     */
    public String getSpinDownTime()
    {
        short spinDowntimeInMinutes = adapterInfo.getproperties().getspinDownTime();

        if(spinDowntimeInMinutes == 0)
            return "0";
        int hour = 0;
        int min = 0;
        StringBuffer spinDowntime = new StringBuffer("");
        hour = spinDowntimeInMinutes / 60;
        min = spinDowntimeInMinutes % 60;

        //
        // Append unit(hrs or mins) to spin down time value(if non zero)
        //
        if(hour != 0){
            spinDowntime.append(hour);
            spinDowntime.append("hrs ");
        }
        if(min != 0 ){
            spinDowntime.append(min);
            spinDowntime.append("mins");
        }
        return spinDowntime.toString();
    }


    public boolean isSupportPSMaxWithCache()
    {
	    if(adapterInfo.getldOperations_MR_CTRL_INFO().getSupportPSMaxWithCache() != 0)
		    return true;
	    else
		    return false;
	}

    public boolean isPIEnabledOnController()
    {
    	if(adapterInfo.getproperties().getOnOffProperties_MR_CTRL_PROP().getEnablePI()!= 0)
    		return true;
    	else
    		return false;
    }

    public boolean isPISupported()
    {
        if(adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getSupportPI() != 0)
            return true;
        else
            return false;
    }

    /* Returns true if at least one unconfigured, supported, non-foreign physical drive is PI capable */
    public boolean containsPIDrives()
    {
        PhysicalDriveHelper phyhelpers[] = getUnconfiguredPhysicalDrives();
        for( int i = 0; i < phyhelpers.length; i++ )
        {
            if(!(phyhelpers[i].isForeign()))
            {
                if(phyhelpers[i].getInformation().getnotSupported() == 0)
                {
                    if(phyhelpers[i].isPDPICapable())
                        return true;
                }
            }
        }
        return false;
    }

	public boolean isPowerSaveSupportedOnConfiguredDrives()
	{
		if(adapterInfo.getldOperations_MR_CTRL_INFO().getSupportPowerSavings() != 0)
			return true;
		else
			return false;
	}
	
	public boolean isBreakMirrorSupported()
	{
		if(adapterInfo.getldOperations_MR_CTRL_INFO().getSupportBreakMirror() != 0)
			return true;
		else 
			return false;   
	}

	/**
	 * The break leaves only the inner loop. Later arrays are still scanned but cannot reset the
	 * flag.
	 */
	public boolean isAnyReconInProgress(){
		boolean isReconInProgress = false;

		int ARR_COUNT = arrayHelpers.length;
		int ldItr = 0;

		for (short arrayItr = 0; arrayItr < ARR_COUNT; arrayItr++)
		{
			LogicalDriveHelper [] logicaldrivehelpers = arrayHelpers[arrayItr].getLogicalDriveHelpers();
			for (ldItr = 0; ldItr < logicaldrivehelpers.length ; ldItr++) {
				if (((SASLogicalDrive)logicaldrivehelpers[ldItr].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getrecon()){
					isReconInProgress = true;
					break;
				}
			}
		}

		return isReconInProgress;
	}
	
	/* SSCDs that are not optimal and have a non-zero write policy */
	public ArrayList<LogicalDriveHelper> getOfflineWBSSCDlist(){
		ArrayList<LogicalDriveHelper> ssdList = new ArrayList<LogicalDriveHelper>();
		LogicalDriveHelper[] sscds = getSSCDs();
		if (sscds!= null) {
			int length = sscds.length;
			for (int i = 0; i < length; i++) {
				SASLogicalDrive sscd = ((SASLogicalDrive)sscds[i].getDeviceObject());
				int ldState = sscd.getInformation().getldConfig().getparams().getstate();
				if (ldState != 0x03 && sscd.getWritePolicy() != 0) {
					ssdList.add(sscds[i]);
				}
			}
    	}
		return ssdList;
	}
	
	
    public boolean isSSCEnabled() {
    	return m_isSSCEnabled;
    }
	
	public ArrayList<LogicalDriveHelper> getNonSSCDsList(){
		ArrayList<LogicalDriveHelper> setNonSSCD = new ArrayList<LogicalDriveHelper>();
		int length = ldHelpers.length;
		for (int i=0; i< length; i++)
		{
			if (!ldHelpers[i].isSSCD()) {				
				setNonSSCD.add(ldHelpers[i]);
			}
		}
		return setNonSSCD;
	}
	
	/**
	 * Keeps drives with a nonzero PRL whose allowed ops include operation 6. Drives without an
	 * allowed-ops object are skipped. Returns an empty array, never null.
	 */
	public LogicalDriveHelper[] getCCCapableLogicalDrives(){
		ArrayList<LogicalDriveHelper> ldCCCapableArrayList = new ArrayList<LogicalDriveHelper>();
		if (ldHelpers != null)
		{
			int length = ldHelpers.length;
			LogicalDriveHelper[] ccCapableDrives = null;
			for (short i = 0; i < length ; i++)
			{
				if (ldHelpers[i].getLdParameters().getPRL() != 0x0) {
					SASLogicalDriveOperationsAllowed ldAllowedOps = ((SASLogicalDrive)ldHelpers[i].getDeviceObject()).getLDAllowedOps();
					if (ldAllowedOps != null && ldAllowedOps.isOperationAllowed(6)) {
						ldCCCapableArrayList.add(ldHelpers[i]);
					}
				}
			}
		}
		return (LogicalDriveHelper []) ldCCCapableArrayList.toArray(new 
				LogicalDriveHelper[ldCCCapableArrayList.size()]);
	}
	
	public byte[] getAssociatedLdIds() {
		return m_associatedLdIds;
	}
	
	/**
	 * Type 0 lists hold LogicalDriveHelper objects and type 1 lists hold VirtualDrive objects;
	 * only these two types set the target. The target ID indexes allowedOps directly, and an entry
	 * is kept only when bit 14 is set. Without an allowed-ops list the result is empty.
	 */
	public ArrayList getSSCCacheableLDList(ArrayList selectedLDList, int discoveryListType){
		MR_LD_ALLOWED_OPS_LIST mr_ld_allowed_ops = adapter.getLDAllowedOpsList();
    	
    	ArrayList list = new ArrayList();
    	if (mr_ld_allowed_ops == null)
    		return list;
                
        int[] allowedOps = mr_ld_allowed_ops.getMrLDAllowedOps();
    	short ldTarget = 0;
    	int size = selectedLDList.size();
    	for (int itr=0; itr<size; itr++) {
    		if (discoveryListType == 0) {
    			ldTarget = ((SASLogicalDrive)((LogicalDriveHelper)selectedLDList.get(itr)).getDeviceObject()).getID();
    		}
    		else if (discoveryListType == 1){
                ldTarget = ((VirtualDrive) selectedLDList.get(itr)).getTargetId();
    		}

    		if (KernelConstants.getBitValue(allowedOps[ldTarget], 14) != 0) {
    			list.add(selectedLDList.get(itr));
    		}
    	}
    	return list;
    }
	
	/**
	 * Only type 0 lists are examined; any other type yields an empty list. A cached drive is kept
	 * when bit 25 of its allowed-ops entry is clear.
	 */
	public ArrayList getDisassociatedSSCLDList(ArrayList selectedLDList, int discoveryListType){
		MR_LD_ALLOWED_OPS_LIST mr_ld_allowed_ops = adapter.getLDAllowedOpsList();
    	
    	ArrayList list = new ArrayList();
    	if (mr_ld_allowed_ops == null)
    		return list;
                
        int[] allowedOps = mr_ld_allowed_ops.getMrLDAllowedOps();
    	int ldTarget = 0;
    	int size = selectedLDList.size();
    	for (int itr=0; itr<size; itr++) {
    		if (discoveryListType == 0) {
    			LogicalDriveHelper ldHelper = (LogicalDriveHelper)selectedLDList.get(itr);
    			ldTarget = ((SASLogicalDrive)ldHelper.getDeviceObject()).getID();
    			if(ldHelper.isLdCached())
    			{
    				if (KernelConstants.getBitValue(allowedOps[ldTarget], 25) == 0) {
    					list.add(ldHelper);
    				}	
    			}
    		}
    	}	
    	return list;
	}
	
	/**
	 * Returns an empty list, never null, when no unconfigured SSD exists.
	 */
	public ArrayList<PhysicalDriveHelper> getUnconfGoodSSDList() {
		PhysicalDriveHelper[] pds = getUnconfiguredPhysicalDrives();
		ArrayList<PhysicalDriveHelper> ssdList = new ArrayList<PhysicalDriveHelper>();
		
		if (pds == null || pds.length == 0) {
				return ssdList;		
		}
		
		for (int i=0; i< pds.length; i++) {
			if (pds[i].isSSDDrive()) {
				ssdList.add(pds[i]);
			}
		}
		return ssdList;
	}
	
	
	// Smallest coerced size among the unconfigured good SSDs, converted to GB.
	public double getMinUnconfGoodSSDSizeInGB() {
		ArrayList<PhysicalDriveHelper> unconfGoodSSDList = getUnconfGoodSSDList();
		int maxSSDCount = MAX_LOGICAL_DRIVES;
		int ssdCount = unconfGoodSSDList.size();
		double minSSDSizeAvailable = 0;
		double tempSize;
		// With no SSDs the size stays 0 before conversion.
		if (ssdCount > 0) {
			minSSDSizeAvailable = unconfGoodSSDList.get(0).getInformation().getcoercedSize();
			for (int itr = 1; itr < ssdCount; itr++) {
				tempSize = unconfGoodSSDList.get(itr).getInformation().getcoercedSize(); 
				if (tempSize < minSSDSizeAvailable) {
					minSSDSizeAvailable = tempSize;
				}
			}
		}
		return KernelConstants.getSizeInSpecifiedUnit(minSSDSizeAvailable, 999, 3);

	}
	
	/**
	 * Returns null for non-Warhawk adapters or if counting fails. For status 90, counts the SSDs
	 * (object type 4096) that report 90 themselves. Only a count above one takes the plural "s",
	 * so a count of zero uses the singular form.
	 */
	public String getLifeCurveStatus() {
    	String status = null;
    	ArrayList ssdList = new ArrayList();
    	if (adapter.isWarhawk()) {
    		short curveStatus = adapter.getWhDDInfo().getLifeCurveStatus();
    		if (curveStatus == 100) {
    			status = Resource.getString("PROPERTY_NO_SSD_THROTTLING_TEXT", "No SSD is being throttled");
    		}
    		else if (curveStatus == 90) {
    			int throttledDDCount = 0;
    			try {
    				ssdList= adapter.getSASObjectsArrayList((short) 4096);	

    				SASPhysicalDevice tempDrive = null;
    				for (int itr=0; itr< ssdList.size(); itr++) {
    					tempDrive = (SASPhysicalDevice) ssdList.get(itr);

    					if (tempDrive.getSSDInformation().getLifeCurveStatus() == 90) {
    						throttledDDCount++;
    					}
    				}

    				if (throttledDDCount > 1) {
    					status = throttledDDCount + " " + Resource.getString("SSD_TEXT", "SSD") 
    						+ "s " + Resource.getString("THROTTLING_TEXT", "throttling")
    						+ "";
    				}
    				else  {
    					status = throttledDDCount + " " + Resource.getString("SSD_TEXT", "SSD") 
    						+ Resource.getString("THROTTLING_TEXT", "throttling")
    						+ "";
    				}
    			}
    			catch(Exception e) {
    				e.printStackTrace();
    			}

    		}
    		else {
    			status = Resource.getString("PROPERTY_DD_UNKNOWN_TEXT", "Unknown");
    		}
    	}
    	return status;
    }
	
	/**
	 * With a warning threshold of 20 and an error threshold of 10, 21 is Optimal, 11 to 20 is
	 * Needs Attention, and 10 or less is Exhausted. Returns null when the adapter is not Warhawk.
	 */
	public String getSSDLifeLeftStatus() {
    	String status = null;
    	if (adapter.isWarhawk()) {
    		int ssdLifeLeft = adapter.getWhDDInfo().getSSDLifeLeft();
    		if (ssdLifeLeft > adapter.getWhDDInfo().getDriveLifeWarningThreshold()) {
    			status = Resource.getString("PROPERTY_SSD_LIFE_LEFT_OPTIMAL_TEXT", "Optimal");
    		}
    		else if (ssdLifeLeft <= adapter.getWhDDInfo().getDriveLifeWarningThreshold() 
    				&& ssdLifeLeft > adapter.getWhDDInfo().getDriveLifeErrorThreshold()) {
    			status = Resource.getString("PROPERTY_SSD_LIFE_LEFT_NEEDS_ATTENTION_TEXT", "Needs Attention");
    		}
    		else {
    			status = Resource.getString("STATUS_EXHAUSTED", "Exhausted");
    		}
    	}
    	return status;
    }

    public boolean isShieldEnable()
    {
    	// The MFC defaults are read only when the support flag is exactly 1.
    	if ((adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getSupportShieldState() == 1) && (getMFCDefaults().isEnableShieldState()== true))
	    {
    		return true;
	    }
    	else
    	{
    		return false;
    	}
    }
    
    public boolean isWarhawk() {		
		return m_isWarhawk; 
	}

	public void setCacheDeviceCapacity(String capacity) {		
		m_strCDevCapacity = capacity;
	}
	
	public String getCacheDeviceCapacity() {
		return m_strCDevCapacity; 
	}
	
}
