package GUIHelper;
import GUI.PreservedCache.ManagePreservedCacheDialog;
import GUI.VivaldiStartupDialog;
import KernelExceptions.VKOperationFailedException;
import RalviNex.LibraryAPI.StoreLib.MR_CC_SCHEDULE_PROPERTIES;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_FLASH_COMP_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_PR_PROPERTIES;
import RalviNex.Operations.OperationDetails;
import RalviNex.SASAdapter.SASAdapter;
import RalviNex.SASLogical.SASLogicalDrive;
import RalviNex.SASPhysical.SASPhysicalDrive;

import Utils.CustomMsgBox;
import Utils.Resource;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Observable;
import java.util.TimeZone;
import javax.swing.JOptionPane;

/**
 * GUI-side wrapper around one SASAdapter. issueOperation runs confirmations and pre-checks for
 * some opcodes, then hands the operation to adapter.fireOperation.
 */
public class AdapterHelper extends Observable implements GUIHelperInterface
{
    private SASAdapter adapter;
    private MR_CTRL_INFO adapterInfo;
    private PhysicalDriveHelper pdHelpers[] = new PhysicalDriveHelper[0];
    private LogicalDriveHelper ldHelpers[] = new LogicalDriveHelper[0];
    private ArrayHelper arrayHelpers[] = null;
    /**
     * One row per phy index 0..7. Column 1 is the speed to apply and column 0 is compared against
     * it, so only rows whose two columns differ are written.
     */
    public int phySpeed[][] = new int[8][2];
    
    @Override
    public void issueOperation(OperationDetails details)
    {
        String message = null;
        
        //firmware download: confirm before flashing
        if(details.getOpcode() == 3)
        {
            if(adapter.getAdapterType() == 1)
            {
                int current=0;
                MR_FLASH_COMP_INFO[] imgCompInfo = adapterInfo.getimageComponent_MR_CTRL_INFO();
                String cver = null;
                for(current = 0; current < imgCompInfo.length; current++)
                {
                    if (new String(imgCompInfo[current].getname()).trim().equals("APP"))
                    {
                        cver = new String(imgCompInfo[current].getversion()).trim();
                        break;
                    }                
                }
                // cver stays null if no component is named APP, and then prints as "null".
                // Cancelling returns before busy() is called and before anything is fired.
                if( CustomMsgBox.confirmWithCheck(Resource.getString("MSG_CURRENT_FW_VERSION","Current firmware version: ") + "" + cver + "\n\n"
                + Resource.getString("MSG_CURRENT_FW_VERSION_REPLACEWITH","Warning: The current firmware version will be replaced with the selected firmware!\nAre you sure?")))
                {
                }
                else
                {
                    return;
                }
            }    
            else if(adapter.getAdapterType() == 2 || adapter.getAdapterType() == 3)
            {
                String btype = "";
                message = null;
                // The param must be a non-empty String. Its first character picks the component:
                // '0' controller firmware, '1' BIOS, '2' FCODE, '3' EFI-BSD. Any other character
                // proceeds without a prompt.
                char ctype = ((String)details.getParam()).charAt(0);
                String typestr = "";
                String version = "";
                String btypestr = "";
                MR_FLASH_COMP_INFO[] imgCompInfo = adapterInfo.getimageComponent_MR_CTRL_INFO();
                for(int current = 0; current < imgCompInfo.length; current++)
                {
                
                    // APP is matched after a plain trim, while BIOS uses Resource.zeroTrim. The
                    // last matching entry wins.
                    if (new String(imgCompInfo[current].getname()).trim().equals("APP"))
                    {
                       
                        typestr = Resource.getString("CONTOLLER_FIRMWARE", "controller firmware");
                        version = Resource.zeroTrim(imgCompInfo[current].getversion());
                    }
                    else if (Resource.zeroTrim(imgCompInfo[current].getname()).equals("BIOS"))
                    {
                        btypestr = Resource.getString("BIOS_TEXT", "BIOS");
                        btype = Resource.zeroTrim(imgCompInfo[current].getversion());    
                    }
                    
                }
                
                if(ctype == '0')
                {
                    if(CustomMsgBox.confirmWithCheck(Resource.getString("WARNING_FLASH", "Warning : This will flash the ") + typestr+Resource.getString("CURRENT_VERSION", ". Current version is ")+ version +
                            "\n "+Resource.getString("MSG_CONFIRM", "Are you sure ?")))
                    {
                    }
                    else
                    {
                         return;
                    }
                }
                else if(ctype == '1')
                {
                    if(CustomMsgBox.confirmWithCheck(Resource.getString("WARNING_FLASH", "Warning : This will flash the ") + btypestr+Resource.getString("CURRENT_VERSION", ". Current version is ")+ btype +
                            "\n "+Resource.getString("MSG_CONFIRM", "Are you sure ?")))
                    {
                    }
                    else
                    {
                         return;
                    }
                }
                else if(ctype == '2')
                {
                    if(CustomMsgBox.confirmWithCheck(Resource.getString("WARNING_FLASH_FCODE", "Warning : This will flash the  FCODE") +
                            "\n "+Resource.getString("MSG_CONFIRM", "Are you sure ?")))
                    {
                    }
                    else
                    {
                         return;
                    }
                    
                }
                else if(ctype == '3')
                {
                    if(CustomMsgBox.confirmWithCheck(Resource.getString("WARNING_FLASH_EFI_BSD", "Warning : This will flash the  EFI-BSD") +
                            "\n "+Resource.getString("MSG_CONFIRM", "Are you sure ?")))
                    {
                    }
                    else
                    {
                         return;
                    }
                    
                }
            }
        }
        try
        {
            // Paired with ready() in the finally block, so every return inside this try still
            // clears the busy state.
            VivaldiStartupDialog.mainScreen.busy();
            //manage preserved cache
            if (details.getOpcode() == 41)
            {
                // Opens the dialog and returns without firing the opcode to the adapter.
                new ManagePreservedCacheDialog(this);
                return;
            }
            //set link speed
            else if (details.getOpcode() == 117506048)
            {
                for (int i = 0; i < phySpeed.length; i++)
                {
                    if ((phySpeed[i][0] != phySpeed[i][1]))
                    {
                        // The row index is passed as the phy number.
                        adapter.setLinkSpeed(i, phySpeed[i][1]);
                    }

                }
                message = Resource.getString("DESC_REBOOT_AFTER_LINK_SPEED",
                    "Please restart the system for the changes to take effect.Make sure " +
                        "\nto stop all the I/Os and other operations before you restart your" +
                        "\nsystem.");

                JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, Resource.getString("DESC_REBOOT_AFTER_LINK_SPEED", message),
                    Resource.getString("SYSTEM_RESTART_REQUIRED", "System Restart Required"),
                    JOptionPane.WARNING_MESSAGE);
            }
            //start patrol read
            else if (details.getOpcode() == 17)
            {
                short i;
                short j;
                boolean isIndicate = true;

                //Check whether PR is disabled
                OperationDetails details_PD_PR = new OperationDetails(15, null);
                // This nested call goes through this same method, so it fires opcode 15 and runs
                // its own busy()/ready() pair. ready() is therefore called once before this branch
                // finishes. The properties are read back from details_PD_PR's param after the
                // call.
                issueOperation(details_PD_PR);

                MR_PR_PROPERTIES prProp = null;
                if (details_PD_PR.getParam() != null)
                {
                    prProp = (MR_PR_PROPERTIES)details_PD_PR.getParam();
                }

                // opMode 2 is reported to the user as patrol read disabled. A null prProp skips
                // this check.
                if (prProp != null && (short)prProp.getopMode() == 2)
                {
                    JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen,
                        Resource.getString("MSG_NO_AVAILABLE_PD_FOUND", "Patrol read is disabled."),
                        Resource.getString("PR_DIS_TITLE", "Patrol Read Disabled"),
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }
                //Check whether there are any PDs attached to controller.
                if (pdHelpers.length <= 0)
                {
                    JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen,
                        Resource.getString("PR_NOT_START_PD", "Patrol read cannot be started because there are no PD available."),
                        Resource.getString("PR_NO_PD_TITLE", "Patrol Read - No PD"),
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }
                //Check whether there are any config available.
                else if (ldHelpers.length <= 0 && getGlobalSpares() == null)
                {
                    JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen,
                        Resource.getString("PR_NOT_START_PD_CFG", "Patrol read cannot be started because there is no configuration available."),
                        Resource.getString("PR_NO_CONFIG_TITLE", "Patrol Read - No Configuration"),
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }

                // arrayHelpers starts as null, so it must have been assigned before a patrol read
                // request arrives.
                int noOfArrays = arrayHelpers.length;
                int noOfInitProArr = 0;
                boolean isInitPro = false;
                boolean isReconPro = false;

                int rebuildingSwrArrays = 0;
                int swrArraySpanDepth = 0;

                // For each array, the first logical drive showing a consistency check,
                // reconstruction or BGI/FGI ends its drive scan. Physical drive rebuilds are
                // checked only when none of those was found.
                for (i = 0; i < noOfArrays; i++)
                {
                    isInitPro = false;
                    LogicalDriveHelper arrayLDHelper[] = arrayHelpers[i].getLogicalDriveHelpers();
                    for (j = 0; j < arrayLDHelper.length; j++)
                    {
                        if (((SASLogicalDrive)arrayLDHelper[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getcc())
                        {
                            isReconPro = false;
                            isInitPro = true;
                            message = Resource.getString("MSG_CC_INPROGRESS", "Operation can not be started while check consistency is in progress !");
                            break;
                        }
                        else if (((SASLogicalDrive)arrayLDHelper[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getrecon())
                        {
                            isReconPro = true;
                            message = Resource.getString("MSG_RECON_INPROGRESS", "Operation can not be started while reconstruction is in progress !");
                            break;
                        }
                        else if (((SASLogicalDrive)arrayLDHelper[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getbgi() ||
                                ((SASLogicalDrive)arrayLDHelper[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getfgi())
                        {
                            isReconPro = false;
                            isInitPro = true;
                            message = Resource.getString("MSG_BGI_INPROGRESS", "Operation cannot be started while initialization is in progress !");
                            break;
                        }
                    }
                    if ((isInitPro == false) && (isReconPro == false))
                    {
                        PhysicalDriveHelper arrayPDHelper[] = arrayHelpers[i].getPhysicalDrives();
                        for (j = 0; j < arrayPDHelper.length; j++)
                        {
                            if (((SASPhysicalDrive)arrayPDHelper[j].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getrbld() != 0)
                            {
                                isInitPro = true;
                                message = Resource.getString("MSG_RBLD_INPROGRESS", "Operation can not be started while Rebuild is in progress !");
                                break;
                            }
                        }

                    }


                    // Reconstruction on any array stops the scan and blocks patrol read, even when
                    // global spares exist.
                    if (isReconPro == true)
                    {
                        isIndicate = false;
                        break;
                    }
                    else if (isInitPro == true)
                    {
                        //Only count arrays without a dedicated spare.
                        if (arrayHelpers[i].getDedicatedSpares() == null)
                        {
                            noOfInitProArr++;
                        }
                    }

                    // On SWR controllers with RAID-10 support, an array counts once per matching
                    // logical drive (PRL 1, SRL 0, span depth above 1) if any of its physical
                    // drives is rebuilding. The break leaves only the drive loop.
                    if(isSWRController())
                    {
                        if( getAdapterInfo().getraidLevels_MR_CTRL_INFO().getraidLevel_10() != 0 )
                        {
                            for(short k = 0; k < arrayLDHelper.length; k++)
                            {
                                if(arrayLDHelper[k].getInformation().getldConfig().getparams().getPRL() == 1 && arrayLDHelper[k].getInformation().getldConfig().getparams().getSRL() == 0 && arrayHelpers[i].getSpanDepth() > 1)
                                {
                                    PhysicalDriveHelper arrayPDHelper[] = arrayHelpers[i].getPhysicalDrives();
                                    for(int l=0; l < arrayPDHelper.length; l++)
                                    {
                                        if(((SASPhysicalDrive)arrayPDHelper[l].getDeviceObject()).getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getrbld() != 0)
                                        {
                                            swrArraySpanDepth = arrayHelpers[i].getSpanDepth();
                                            rebuildingSwrArrays++;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // A partial rebuild adds span depth minus one to the busy count, using the depth
                // of the last matching array. For example, depth 3 with 1 rebuilding adds 2.
                if( rebuildingSwrArrays > 0 && rebuildingSwrArrays < swrArraySpanDepth )
                {
                    for(int n = 0 ; n < swrArraySpanDepth - 1 ; n++)
                    {
                        noOfInitProArr++;
                    }
                } 


                //all arrays are busy with a background operation
                if (noOfInitProArr == noOfArrays)
                {
                    isIndicate = false;
                }
                // Patrol read is refused when every array is busy and there is no global spare, or
                // when reconstruction was seen. message holds the last reason that was set.
                if ((isIndicate == false && getGlobalSpares() == null) || (isReconPro == true))
                {
                    JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen,
                        message,
                        Resource.getString("PR_BACKGROUND_PROCESS_TITLE", "Patrol read - Background process running"),
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            else if (details.getOpcode() == 18)
            {
                OperationDetails details_PD_PR = new OperationDetails(15, null);
                issueOperation(details_PD_PR);

                MR_PR_PROPERTIES prProp = null;
                if (details_PD_PR.getParam() != null)
                {
                    prProp = (MR_PR_PROPERTIES)details_PD_PR.getParam();
                }

                if (prProp != null && (short)prProp.getopMode() == 2)
                {
                }

            }


            // Link speed was already applied per phy above, so it is not fired as a whole.
            if (details.getOpcode() != 117506048)
            {
                adapter.fireOperation(details);
            }

            // Only adapter types 2 and 3 skip the reboot notice after a firmware download.
            if (details.getOpcode() == 3 && !(adapter.getAdapterType() == 2 || adapter.getAdapterType() == 3))
            {
                new CustomMsgBox(VivaldiStartupDialog.mainScreen, Resource.getString("MSG_FW_REBOOT", "You must reboot the system to bring the firmware in effect"), 2);
            }
            //consistency check schedule
            else if (details.getOpcode() == 18088704)
            {
                MR_CC_SCHEDULE_PROPERTIES ccSchedule = null;
                // For this opcode the param must be an MR_CC_SCHEDULE_PROPERTIES. A null param
                // throws, and the general catch below only prints that.
                ccSchedule = (MR_CC_SCHEDULE_PROPERTIES)details.getParam();
                if (ccSchedule.getopMode() != 0) /*schedule 'none' mode*/
                {
                    // nextExec counts seconds from 2000-01-01 00:00:00 in the default time zone.
                    // For example, nextExec 86400 gives 2000-01-02 00:00:00.
                    Calendar ld = new GregorianCalendar(2000, 0, 1, 0, 0, 0);
                    long start = ld.getTimeInMillis();
                    long durationMillis = (ccSchedule.getnextExec()) * 1000L;
                    TimeZone tz = TimeZone.getDefault();
                    ld.setTimeInMillis(start + durationMillis);  
                    // If the resulting instant falls in daylight time, the DST offset (typically
                    // 3600000 ms) is subtracted, so the displayed time moves back by that amount.
                    if(tz.inDaylightTime(ld.getTime()))
                    {
                        ld.setTimeInMillis(start + durationMillis -  tz.getDSTSavings());
                    }
                    else
                    {
                        ld.setTimeInMillis(start + durationMillis);
                    }
                    
                    String msg = null;
                    msg = Resource.getString("CC_SCHEDULE_SET_CONFIRM_MSG", "Consistency check is scheduled at");
                    msg += " " + ld.getTime() + ".";
                    JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, msg,
                        Resource.getString("CC_SCH_TITLE", "Consistency Check"), 
                        JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }
        catch (VKOperationFailedException e)
        {
            // Adapter failures are shown to the user. Any other exception is only printed to the
            // console.
            CustomMsgBox.errorMsg( e);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            VivaldiStartupDialog.mainScreen.ready();
        }
    }

    @Override
    public ProgressInfo getProgressInfo()
    {
        // Always null; this helper reports no progress.
        return null;
    }
}
