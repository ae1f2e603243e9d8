package GUIHelper;
import GUI.VivaldiStartupDialog;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_FW_STATUS;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_PROP;
import RalviNex.LibraryAPI.StoreLib.MR_PD_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_PD_PROGRESS;
import RalviNex.LibraryAPI.StoreLib.MR_PR_STATUS;
import RalviNex.LibraryAPI.StoreLib.pdType_MR_PD_INFO;
import RalviNex.SASAdapter.SASAdapter;
import RalviNex.SASAdapter.SASBatteryBackUp;
import RalviNex.SASPhysical.SASPhysicalDrive;
import RalviNex.SASServer;

import Utils.CustomMsgBox;
import Utils.Resource;

import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Observable;

import javax.swing.ImageIcon;

/**
 * Observable helper around one SASAdapter. The drive helper arrays start empty rather than null,
 * so the loops here can use their length directly.
 */
public class AdapterHelper extends Observable implements GUIHelperInterface
{
    private SASAdapter adapter;
    private MR_CTRL_PROP adapterProperties;
    private MR_CTRL_INFO adapterInfo;
    private PhysicalDriveHelper[] pdHelpers = new PhysicalDriveHelper[0];
    private LogicalDriveHelper[] ldHelpers = new LogicalDriveHelper[0];
    private BBUHelper bbuHelper = null;
    private String m_dashboardStatusString = "";
    private String m_dashboardStatusIcon = "";
    private boolean m_isControllerOptimal = false;

    /**
     * Returns null, not an empty array, when no foreign drive has power state 1 or
     * disabledForRemoval set.
     */
    public PhysicalDriveHelper[] getForeignPhysicalDrivesInPowerSaveMode()
    {
        ArrayList al = new ArrayList();
        
        if(pdHelpers!=null && pdHelpers.length > 0)
        {
            for (int i = 0; i < pdHelpers.length; i++)
            {
            	MR_PD_INFO information = ((SASPhysicalDrive) pdHelpers[i]
									.getDeviceObject()).getInformation();
            	pdType_MR_PD_INFO pdTypeMRPDINFO = information.getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1();
                if((information.getPowerState() == 1||information.getdisabledForRemoval()==1)&&pdTypeMRPDINFO.getisForeign() == 1)
                {
                    al.add(pdHelpers[i]);
                } 
            }
            if(al.size()>0)
                return (PhysicalDriveHelper[])al.toArray(new PhysicalDriveHelper[al.size()]);
        }
        
        return null;
    }
    
    public boolean isDriveMixAllowed(byte type, byte mediaType, byte newDrivetype, byte newDriveMediaType, boolean showMessage)
    {
    	boolean status=false;
    	String msg=new String();
    	
		int mixSSDHDDSupported=getAdapterInfo().getpdMixSupport_MR_CTRL_INFO().getallowMixSSDHDDInLD();
		int mixESSEDSSDSupported=getAdapterInfo().getpdMixSupport_MR_CTRL_INFO().getallowSSDMixInLD();
		int mixSASSATASupported=getAdapterInfo().getpdMixSupport_MR_CTRL_INFO().getallowMixInLD();
		// When both type and media type match, this returns true at once. For adapter types other
		// than 2 and 3, mismatched drives fall through to the flag checks below. For types 2 and
		// 3, the SAS/SATA message is prepared, but a later branch may replace it or accept the
		// mix.
		if((adapter.getAdapterType() != 2 && adapter.getAdapterType() != 3) ||
     		(newDrivetype == type && newDriveMediaType == mediaType))
		{
			if(type == newDrivetype && mediaType == newDriveMediaType)
			{
				return true;
			}
		}
		else
		{
			if(showMessage == true)
				msg = Resource.getString("MSG_SAS_SATA_MIX_NOT_ALLOWED",
            		"Configuration is not possible with SAS/SATA mixed drives. Please select same types of drive to add into this array.");
		}

		// From here the controller's pdMix flags decide. A zero flag means that mix is not
		// allowed. Returns taken directly below skip the message box at the end.
		if(mediaType != newDriveMediaType && mixSSDHDDSupported==0)
		{
			status=false;
			if(showMessage == true)
				msg = Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES","The drive group contains an unsupported mix of drives. You cannot mix")+" "
				+ Resource.getString("TEXT_DRIVE_TYPE_SSD","SSD")+" "
				+ Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT1","drives with")+" "
				+ Resource.getString("TEXT_DRIVE_TYPE_NON_SSD", "non-SSD")+" "
				+ Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT2","drives.");
		}			
		else if(mixSASSATASupported==0 && mixESSEDSSDSupported==0)
		{
			if(type == newDrivetype)
				status=true;
			else
			{
				status=false;
				if(showMessage == true)
					msg = Resource.getString("MSG_SAS_SATA_MIX_NOT_ALLOWED",
            		"Configuration is not possible with SAS/SATA mixed drives. Please select same types of drive to add into this array.");				
			}	
		}
		else if(mixSASSATASupported==0 && mixESSEDSSDSupported!=0)
		{
			// Differing media types, or a new media type of 1, are accepted outright. Past this
			// point both media types are equal and not 1, so only a differing drive type is
			// rejected.
			if(newDriveMediaType != mediaType || newDriveMediaType == 1)
				return true;

			if(type != newDrivetype && mediaType == newDriveMediaType && newDriveMediaType != 1)
			{
				status=false;
				msg = Resource.getString("MSG_SAS_SATA_MIX_NOT_ALLOWED",
            			"Configuration is not possible with SAS/SATA mixed drives. Please select same types of drive to add into this array.");										
			}
			else if(type != newDrivetype && newDriveMediaType==1 && mediaType != newDriveMediaType)
			{
				status=false;
				msg = Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES","The drive group contains an unsupported mix of drives. You cannot mix")+" "
				+ Resource.getString("TEXT_DRIVE_TYPE_SSD_SAS","SSD(SAS)")+" "
				+ Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT1","drives with")+" "
				+ Resource.getString("TEXT_DRIVE_TYPE_SSD_SATA","SSD(SATA)")+" "
				+ Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT2","drives.");								
			}
			else
				status=true;
		}
		else if(mixSASSATASupported!=0 && mixESSEDSSDSupported!=0)
			return true;
		else
		{
			// Differing media types, or a media type of 1, are accepted outright. Any pair that
			// reaches the checks below ends with status true.
			if(newDriveMediaType != mediaType || mediaType == 1)
				return true;

			if(type != newDrivetype && mediaType == newDriveMediaType && newDriveMediaType == 1)
			{
				status=false;
				msg = Resource.getString("MSG_SAS_SATA_MIX_NOT_ALLOWED",
            			"Configuration is not possible with SAS/SATA mixed drives. Please select same types of drive to add into this array.");							
			}
			else if(type != newDrivetype && newDriveMediaType!=1 && mediaType != newDriveMediaType)
			{
				status=false;
				msg = Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES","The drive group contains an unsupported mix of drives. You cannot mix")+" "
				+ Resource.getString("TEXT_DRIVE_TYPE_SSD_SAS","SSD(SAS)")+" "
				+ Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT1","drives with")+" "
				+ Resource.getString("TEXT_DRIVE_TYPE_SSD_SATA","SSD(SATA)")+" "
				+ Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT2","drives.");								
			}
			else
				status=true;
		}

		// The message box appears only for a rejection made in this method's own branches. Early
		// returns never show one.
		if(showMessage == true && status == false)
			new CustomMsgBox(msg);	
    	return status;
    }   
   
    /**
     * Apart from the case of two global hot spares, the result depends only on the drive and media
     * types of both drives.
     */
    public boolean isDriveMixAllowed(SASPhysicalDrive drive,SASPhysicalDrive spare, boolean showMessage)
    {
    	// two global hotspares are always accepted, whatever their types
    	if(drive.getState() == 0x2 && spare.getState() == 0x2)
    	{
    		if(((PhysicalDriveHelper.getHotspareType(drive)).equals("Global")) == true &&
        			((PhysicalDriveHelper.getHotspareType(spare)).equals("Global")) == true)
    			return true;
    	}
    		
    	return isDriveMixAllowed(drive.getDriveType(), drive.getMediatype(), spare.getDriveType(),spare.getMediatype(), showMessage);
    }
    
    /**
     * Returns null, not an empty array, when no drive qualifies.
     */
    public PhysicalDriveHelper[] getUnconfiguredPhysicalDrives()
    {
        ArrayList al = new ArrayList();
        
        if(pdHelpers!= null)
        {
            for (short i = 0; i < pdHelpers.length; i++)
            {
                SASPhysicalDrive pd = (SASPhysicalDrive)pdHelpers[i].getDeviceObject();
                pdType_MR_PD_INFO pdTypeMRPDINFO = pd.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1();
                char isNonSAFEDriveToProceed=pd.getInformation().getnotSupported();
                
                // First pass keeps state-0, non-foreign drives whose notSupported value is 0. The
                // second pass then drops OS drives and drives with an erase in progress.
                if(pd.getState() == (short)0x0 && pdTypeMRPDINFO.getisForeign() != 1 && isNonSAFEDriveToProceed == 0)
                {
                    al.add(pdHelpers[i]);
                }
            }                                        
            
            // Walks backwards so removing an entry does not shift the entries still to be checked.
            for (int index = al.size() - 1; index >= 0; index--)
            {
                SASPhysicalDrive pdForCheck = (SASPhysicalDrive)((PhysicalDriveHelper) al.get(index)).getDeviceObject();
                MR_PD_PROGRESS prgInfo = pdForCheck.getInformation().getprogInfo();
                
                if (pdForCheck.isOSDrive() || prgInfo.getactive_MR_PD_PROGRESS1().getErase() != 0)
                {
                    al.remove(index);                    
                }     
            }
            
            if(al.size()>0)
                return (PhysicalDriveHelper[])al.toArray(new PhysicalDriveHelper[al.size()]);
        }
        
        return null;
    }
    
    public boolean treatRAID1EasRAID10()
    {
		// Defaults to true. Only adapter types 1 and 3 consult the MFC default, and a failure
		// while reading it keeps the default.
		boolean treatR1EAsR10 = true;
		if(adapter.getAdapterType() == 3 || 
			adapter.getAdapterType() == 1)
		{			
			try
			{
				if(1 == adapter.getMFCDefaults().gettreatR1EAsR10())
					treatR1EAsR10 =  true;
				else
					treatR1EAsR10 = false;
			}
			catch (Exception e)
			{
				treatR1EAsR10 = true;
				e.printStackTrace();
			}
		}    	
    	return treatR1EAsR10;
    }
    
    public MR_PR_STATUS getPatrolReadStatus()
	{
    	// Returns null if the adapter call throws, so callers must check the result.
    	MR_PR_STATUS prInfo = null;
		try
		{
			prInfo=adapter.getPatrolReadStatus();
		}
		catch (Exception e)
		{
			System.out.println(" Get PR status failed");
		}
		return prInfo;
	}

    public int getNoOfOnlinePds()
    {
        PhysicalDriveHelper[] physicalDriveHelper = getPhysicalDrives();
        int numOfOnlinePds = 0;
        
        for (PhysicalDriveHelper pdHelper : physicalDriveHelper)
        {
            SASPhysicalDrive device = (SASPhysicalDrive) pdHelper.getDeviceObject();
            pdType_MR_PD_INFO pdInfo = device.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1();
            // States 2 and 24 count as online. Foreign drives are excluded, matching
            // getUsedCapacity.
            if ((device.getState() == 2 || device.getState() == 24)
                && pdInfo.getisForeign() != 1)
            {
                numOfOnlinePds++;
            }
        }
        
        return numOfOnlinePds;
    }

    
    /**
     * @return true if EKM is supported by firmware 
     */
    public boolean isEKMSupported()
    {
    	return getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportEKM();
    }
    /**
     * @return true if reboot is recommended
     */
    public boolean isRebootRequiredToEnableEKM()
    {
    	return getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isLockKeyRebootRequired();
    }
    /**
     * @return true if EKMC present
     */
    public boolean isEKMCPresent()
    {   	
    	try
		{
			// Reads the same EKMStatus field as isBAPresent: 16 here, 1 there. Any exception is
			// reported as not present.
			if(adapter.getBIOSData().getEKMStatus()==16)
				return true;
		    else
		    	return false;
		}
		catch (Exception e)
		{			
			e.printStackTrace();
			return false;
		}
    }
    /**
     * @return true if BA present
     */
    public boolean isBAPresent()
    {
    	try
		{
			if(adapter.getBIOSData().getEKMStatus()== 1)
				return true;
		    else
		    	return false;
		}
		catch (Exception e)
		{			
			e.printStackTrace();
			return false;
		}
    }
    /**
     * @return true if EKMS option possible
     */
    public boolean isEKMSPossible()
    {
    	// Needs firmware support plus either of the two EKMStatus values.
    	if(isEKMSupported() && (isEKMCPresent()||isBAPresent()))
    		return true;
		else
			return false;
    	
    }
    /*
     * Keeps the leading letters and digits of the FRU string, stopping at the first other character.
     * */
    private String formatFRUString(String backendFRUString)
    {
    	char[] chars=backendFRUString.toCharArray();
    	char[] validFruNumber=new char[8];
    		for(int index=0;index<chars.length;index++)
    		{
    			char ch=chars[index];
    			if(ch>='a' && ch<='z')
    			{
    				validFruNumber[index]=ch;
    			} else	if(ch>='A' && ch<='Z')
    			{
    				validFruNumber[index]=ch;
    			} else	if(ch>='0' && ch<='9')
    			{
    				validFruNumber[index]=ch;
    			} else
    			{
    				break;
    			}
    		}    	
    	return new String(validFruNumber);
    }
    /**
     * This method return ImageIcon from the classpath.
     * 
     * @param path icon path.
     * @return icon image
     */
    public ImageIcon getImageIcon(String path)
    {
        ImageIcon icon = null;
        try
        {
            icon = new ImageIcon( Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource(path)));
        }
        catch(Exception e)
        {}
        return icon;
    }

	public boolean isAnyPDtransitioning() {
		int totalPD = pdHelpers.length;
		for (int pdCount = 0; pdCount < totalPD; pdCount++)
		{
			// A power state of -1 is treated as transitioning.
			if ( pdHelpers[pdCount].getInformation().getPowerState() == -1)
				return true;
		}
		return false;
	}
	
	/**
	 * Returns an empty list, never null, when nothing is transitioning.
	 */
	public ArrayList<PhysicalDriveHelper> getTransitioningPDs() 
	{
		int totalPD = pdHelpers.length;
		ArrayList<PhysicalDriveHelper> transitioningPdHelpers = new ArrayList<PhysicalDriveHelper>();
		for (int pdCount = 0; pdCount < totalPD; pdCount++)
		{
			if ( pdHelpers[pdCount].getInformation().getPowerState() == -1)
				transitioningPdHelpers.add(pdHelpers[pdCount]);
		}
		return transitioningPdHelpers;
	}
	
	/**
	 * Returns null both when there are no unconfigured drives and when none of them is an SSD.
	 */
	public PhysicalDriveHelper[] getUnconfiguredGoodSSDDrives()
	{
		PhysicalDriveHelper[] unConfPds = this.getUnconfiguredPhysicalDrives();
		ArrayList al = new ArrayList();
		
		if (unConfPds != null)
		{
			for (int i = 0; i < unConfPds.length; i++)
			{
				if (unConfPds[i].isSSDDrive())
					al.add(unConfPds[i]);
			}
			
			if (al.size() > 0)
			{
				return (PhysicalDriveHelper[])al.toArray(new PhysicalDriveHelper[al.size()]);
			}
			
			return null;
		}
		else
		{
			return null;
		}
		
	}
	/**
	 * Counts first so the array is sized exactly. Unlike the other getters here, returns an empty
	 * array, not null, when there are no SSCDs.
	 */
	public LogicalDriveHelper[] getSSCDs()
	{
		LogicalDriveHelper[] sscds = null;
	    int ssccds = 0, k = 0;
	    int noOfLds = ldHelpers.length;

	    for(int i = 0; i < noOfLds; i++)
        {
            if (ldHelpers[i].isSSCD())
            	ssccds++;
        }
	    sscds = new LogicalDriveHelper[ssccds];
	    
	    for(int i = 0; i < noOfLds; i++)
        {
            if (ldHelpers[i].isSSCD())
            	sscds[k++] = ldHelpers[i];
        }
		return sscds;
		
	}
	public long getMaxSSCSizeInBlocks()
	{
		SASAdapter sasAdapter = (SASAdapter)(getDeviceObject());
		
		long maxSSCSize = sasAdapter.getInformation().getMaxSSCsize();
		// The multiplication is done in long. For example, a reported size of 1 gives 1 * 2048 *
		// 1024 = 2,097,152.
		long maxSSCSizeInBlocks = maxSSCSize * 2048L * 1024L;
		return maxSSCSizeInBlocks;
	}
	
	public long getCurrentSSCSizeInBlocks()
	{
		SASAdapter sasAdapter = (SASAdapter)(getDeviceObject());
		
		long currSSCSize = sasAdapter.getInformation().getcurrentSSCsize();
		// Same scaling as the maximum size: a reported size of 3 gives 6,291,456.
		long currSSCSizeInBlocks = currSSCSize * 2048L * 1024L;
		return currSSCSizeInBlocks;
	}
	public boolean isWindowsAndNotDell()
	{
		boolean isWindows = true;
		// The OS name match ignores case. Any OEM_TYPE of 2561 yields false, even on Windows.
		if (((SASServer)adapter.parent()).getInformation().OperatingSystemName().toLowerCase().contains("windows") 
				&& (VivaldiStartupDialog.OEM_TYPE != 2561))
		{
			return isWindows;
		}
		else
		{
			return false;
		}
	}
	
	public boolean isViewOnlyMode()
	{
		boolean isViewOnly = false;
		// Access mode 1 is the only value treated as view-only.
		if (((SASServer)adapter.parent()).getAccMode() == 1)
		{
			isViewOnly = true;
		}
		
		return isViewOnly;
	}
	public boolean canVDsBeSpunDown()
	{
		boolean canSpinDown = false;
		try
		{
			// Any exception, including from the power-save check, reports false.
			if(isPowerSaveSupportedOnConfiguredDrives() && adapterProperties.getdefaultLdPSPolicy()!=-2)
			{
				canSpinDown = true;
			}
		}
		catch (Exception e)
		{
			canSpinDown=false;
		}
		return canSpinDown;
	}

	/**
	 * @return The list of EKM secured PDs, which are locked that needs to be acted upon.
	 */
	public PhysicalDriveHelper[] getEKMSecuredLockedDrives() {
		int index = 0;
		int indxPHD = 0;
		PhysicalDriveHelper[] listPHD = null;
		PhysicalDriveHelper[] allPHD = getLockedPhysicalDrives();
		for (int i = 0; i < allPHD.length; i++)
		{
			if (allPHD[i].isEKMSecuredLockedDrive())
			{
				index++;
			}
		}
		if (index > 0)
		{
			listPHD = new PhysicalDriveHelper[index];
			for (int i = 0; i < allPHD.length; i++)
			{
				if (allPHD[i].isEKMSecuredLockedDrive())
				{
					listPHD[indxPHD++] = allPHD[i];
				}
			}
		}
		return listPHD;
	}

	/**
	 * @return The list of LKM secured PDs, which are locked that needs to be acted upon.
	 */
	public PhysicalDriveHelper[] getLKMSecuredLockedDrives() {
		
		int index = 0;
		int indxPHD = 0;
		PhysicalDriveHelper[] listPHD = null;
		PhysicalDriveHelper[] allPHD = getLockedPhysicalDrives();
		for (int i = 0; i < allPHD.length; i++)
		{
			if (!allPHD[i].isEKMSecuredLockedDrive())
			{
				index++;
			}
		}
		if (index > 0)
		{
			listPHD = new PhysicalDriveHelper[index];
			for (int i = 0; i < allPHD.length; i++)
			{
				if (!allPHD[i].isEKMSecuredLockedDrive())
				{
					listPHD[indxPHD++] = allPHD[i];
				}
			}
		}
		return listPHD;
	}

	/**
	 * @return returns the Key Manaegment mode
	 */
	public String getKeyManagementMode()
	{
		String mode;
		if(isLockKeyAssigned())
		{
			// A lock-key binding of 4 maps to EKM. Any other binding with an assigned key maps to
			// LKM.
			if(((SASAdapter)(this.getDeviceObject())).getInformation().getLockKeyBinding() == 4)
			{
				mode = Resource.getString("TEXT_EKM", "EKM");
			}
			else
			{
				mode = Resource.getString("TEXT_LKM", "LKM");
			}
		}
		else
		{
			mode = Resource.getString("TEXT_NOT_APPLICABLE", "N/A");
		}
		return mode;
	}

	public int getEnclosureCount() {
		int enclosureCount = 0;
		EnclosureHelper[] enclosures = getEnclosures();
				
		for (EnclosureHelper encl : enclosures)
		{
			// Backplanes are excluded here and counted separately.
			if (!encl.isBackplane())
				enclosureCount++;
		}
		
		return enclosureCount;
	}

	public int getBackplaneCount() {
		int backplaneCount = 0;
		EnclosureHelper[] enclosures = getEnclosures();
		for (int i = 0; i < enclosures.length; i++)
		{
			if (enclosures[i].isBackplane() )
			{
				// A backplane counts only when it has at least one drive. This local array shadows
				// the pdHelpers field.
				PhysicalDriveHelper[] pdHelpers = enclosures[i].getPhysicalDrives();
				if(pdHelpers != null && pdHelpers.length > 0)
					backplaneCount++;
			}	
		}
	
		return backplaneCount;
	}

	public long getTotalCapacity() {
		long totalCapacity = 0;
		PhysicalDriveHelper[] phsyicalDrivesArray = getPhysicalDrives();
		
		for (PhysicalDriveHelper pdHelper : phsyicalDrivesArray)
		{
			SASPhysicalDrive physicalDrive = (SASPhysicalDrive)pdHelper.getDeviceObject();
			// Sums the coerced size of every drive, including foreign and unconfigured ones.
			totalCapacity += physicalDrive.getInformation().getcoercedSize();
		}
			 
		return totalCapacity;
	}

	public long getUsedCapacity() {
		long totalUsedCapacity = 0;
		
		PhysicalDriveHelper[] phsyicalDrivesArray = getPhysicalDrives();
		
		for (PhysicalDriveHelper pdHelper : phsyicalDrivesArray)
		{
			SASPhysicalDrive physicalDrive = (SASPhysicalDrive)pdHelper.getDeviceObject();
			pdType_MR_PD_INFO pdInfo = physicalDrive.getInformation().getstate_MR_PD_INFO1().
					getpdType_MR_PD_INFO1();
			// Same online filter as getNoOfOnlinePds, so used capacity covers only the drives
			// counted there.
			if ((physicalDrive.getState() == 2 || 
					physicalDrive.getState() == 24) && pdInfo.getisForeign() != 1)
			{
				totalUsedCapacity += physicalDrive.getInformation().getcoercedSize();
			}
		}
			 
		return totalUsedCapacity;
	}

	public void updateDashboardStatus() {
		
		StringBuffer tempString = new StringBuffer();
		
		boolean isMemoryUncorrectableErrorsOk = false;
		boolean isBbuOk = false;
		
		if(adapterInfo.getmemUnCorrectableErrorCount() == 0)
			isMemoryUncorrectableErrorsOk = true;
		
		try
		{
			if (bbuHelper != null)
			{	
				SASBatteryBackUp battery = (SASBatteryBackUp)bbuHelper.getDeviceObject(); 
				MR_BBU_FW_STATUS fwStatus = battery.getStatus().getMrbbufwStatus();
				
				// Non-short-circuit OR, so all three status getters are always called; the result
				// equals ||. If this block throws, isBbuOk stays false and the dashboard shows
				// needs attention.
				if (!(fwStatus.getpackMissing() | fwStatus.getvoltageLow() | fwStatus.gettemperatureHigh()))
				{
					isBbuOk = true;
				}
			}
			else
			{
				isBbuOk = true;
			}
		}
		catch(Exception e)
		{
			System.out.println("could not get the BBU status in adapterhelper.");
			e.printStackTrace();
		}
		
		if(isMemoryUncorrectableErrorsOk && isBbuOk 
				&& isEnclosureOptimal() && isPDOptimal() &&
				isVDOptimal())
		{
			m_isControllerOptimal = true;
			m_dashboardStatusString = Resource.getString("STATUS_OPTIMAL", "Optimal");
			m_dashboardStatusIcon = Resource.getString("OPTIMAL_ICON", "Optimal.png");
		}
		else
		{
			m_isControllerOptimal = false;
			m_dashboardStatusString = Resource.getString("STATUS_NEEDS_ATTENTION", "Needs attention");
			m_dashboardStatusIcon = Resource.getString("NEEDS_ATTENTION_ICON", "NeedAtten.png");
		}
		
		// Runs after the base status is set, so the DD checks override it. Later checks win: error
		// or unknown beats warning, warning beats good, and a good DD status marks the controller
		// optimal even when the base checks failed.
		if (adapter.isWarhawk())
		{
			if (adapter.getWhDDInfo().isDDStatusGood())
			{
				m_isControllerOptimal = true;
				m_dashboardStatusString = Resource.getString("STATUS_OPTIMAL", "Optimal");
				m_dashboardStatusIcon = Resource.getString("OPTIMAL_ICON", "Optimal.png");
			}
			
			/* DD warning is treated as 'needs attention' */
			if (adapter.getWhDDInfo().isDDStatusWarning())
			{
				m_isControllerOptimal = false;
				m_dashboardStatusString = Resource.getString("STATUS_NEEDS_ATTENTION", "Needs attention");
				m_dashboardStatusIcon = Resource.getString("NEEDS_ATTENTION_ICON", "NeedAtten.png");
			}
			
			/* DD error is treated as failed, and DD state = unknown as error */
			if (adapter.getWhDDInfo().isDDStatusError() || adapter.getWhDDInfo().isDDStatusUnknown())
			{
				m_isControllerOptimal = false;
				m_dashboardStatusString = Resource.getString("STATUS_EXHAUSTED", "Exhausted");
				m_dashboardStatusIcon = Resource.getString("EXPIRED_ICON", "Expired.png");
			}
		}
		
	}
	
	public boolean isControllerOptimal()
	{
		return m_isControllerOptimal;
	}
	
	public boolean isPDOptimal()
	{
		PhysicalDriveHelper[] pds = getPhysicalDrives();

		for (PhysicalDriveHelper pdHelper : pds)
		{
			SASPhysicalDrive physicalDrive = (SASPhysicalDrive)pdHelper.getDeviceObject();
			// Any drive in state 17, 16 or 1 makes this false. With no drives the result is true.
			if (physicalDrive.getState() == 17
					|| physicalDrive.getState() == 16
					|| physicalDrive.getState() == 1)
			{
				return false;
			}
		}
		return true;
	}

}
