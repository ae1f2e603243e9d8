package GUIHelper;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_INFO;
import RalviNex.SASAdapter.SASAdapter;
import RalviNex.SASAdapter.SASBatteryBackUp;
import RalviNex.SASLogical.SASArray;
import RalviNex.SASLogical.SASLogicalDrive;
import RalviNex.SASPhysical.SASCDROM;
import RalviNex.SASPhysical.SASEnclosure;
import RalviNex.SASPhysical.SASPhysicalDrive;
import RalviNex.SASPhysical.SASTape;
import Services.NetworkToJavaConverter;
import java.util.ArrayList;
import java.util.Observable;

/** This class acts as a helper class of SASAdapter */
public class AdapterHelper extends Observable implements GUIHelperInterface
{
    /** The Adapter object being managed */
    private SASAdapter adapter;

    /**
     * Its SupportMoreThan8Phys flag picks how port membership is read everywhere in this class.
     * When it is zero, each device carries an 8-bit mask of adapter ports. When it is non-zero,
     * each device carries lower and upper port numbers.
     */
    private MR_CTRL_INFO adapterInfo;

    /** All proxy classes of the Adapter's Physical Drives */
    private PhysicalDriveHelper pdHelpers[] = new PhysicalDriveHelper[0];

    /** All proxy classes of the Adapter's Logical Drives */
    private LogicalDriveHelper ldHelpers[] = new LogicalDriveHelper[0];

    /** All proxy classes of the Adapter's Enclosures */
    private EnclosureHelper encHelpers[] = new EnclosureHelper[0];

    /** All proxy classes of the Adapter's Arrays */
    private ArrayHelper arrayHelpers[] = null;

    /** BBU Helper */
    private BBUHelper bbuHelper = null;

    /** All Port Helper objects */
    private PortHelper portHelpers[] = new PortHelper[0];

    /** All CDROM Helper */
    private CDROMHelper cdromHelper[] = new CDROMHelper[0];

    /** All Tape Helper object */
    private TapeHelper tapeHelper[] = new TapeHelper[0];

    /** Create the list of Physical Drives for it's own adapter and
     * creates the appropriate helper classes for
     * managing the Physical Drives of the Adapter
     */
    public void createPhysicalDrives()
    {
        // Clear old Observers' Registration
        if (pdHelpers != null)
        {
            // Old helpers drop their observers before being replaced, so views holding them stop
            // receiving updates. If the rebuild fails, pdHelpers keeps the old array, whose
            // observers are already gone.
            for(int i = 0; i < pdHelpers.length; i++)
            {
                pdHelpers[i].deleteObservers();
            }
        }

        try
        {
            ArrayList physicalDrives = this.adapter.getSASObjectsArrayList((short) 4096);
            if(physicalDrives == null || physicalDrives.size() <= 0)
            {
                System.out.println("No Physical Drive found on Controller");
                pdHelpers = new PhysicalDriveHelper[0];
                return;
            }

            // If a helper constructor throws, pdHelpers stays as this new array, with null entries
            // from the failing index onward.
            this.pdHelpers =  new PhysicalDriveHelper[physicalDrives.size()];
            for(int i = 0; i < this.pdHelpers.length; i++)
            {
                this.pdHelpers[i] = new PhysicalDriveHelper((SASPhysicalDrive) physicalDrives.get(i) , this);
            }

        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Physical Devices ...");
            exception.printStackTrace();
        }
    }

    /** Returns the List of PhysicalDriveHelper Objects */
    public PhysicalDriveHelper[] getPhysicalDrives()
    {
        return pdHelpers;
    }

    /**
     * Two passes with the same lock test: the first sizes the array, the second fills it. Both
     * tests must stay identical, or the second pass overruns or under-fills the array.
     */
    public PhysicalDriveHelper[] getLockedPhysicalDrives()
    {
        int size = 0;
        for(int i=0;i<pdHelpers.length;i++)
        {
            if(((SASPhysicalDrive)pdHelpers[i].getDeviceObject()).getInformation().getSecurity_MR_PD_INFO().getLocked())
            {
                size++;
            }
        }
        PhysicalDriveHelper[] lockedPhysicalDrive = new PhysicalDriveHelper[size];
        int index = 0;
        for(int i=0;i<pdHelpers.length;i++)
        {
            if(((SASPhysicalDrive)pdHelpers[i].getDeviceObject()).getInformation().getSecurity_MR_PD_INFO().getLocked())
            {
                lockedPhysicalDrive[index] = pdHelpers[i];
                index++;
            }
        }
        return lockedPhysicalDrive;
    }

    /** Get Physical Drives connected to an adapter's port */
    public PhysicalDriveHelper[] getPhysicalDrives(int portNo)
    {
        ArrayList portPhysicalDrives = new ArrayList();
        try
        {
            // Returns null when no helpers exist. Otherwise it returns an array, possibly empty.
            // If an exception occurs, the drives collected before it are still returned.
            if (pdHelpers == null || pdHelpers.length <= 0) return null;
            for (int i = 0; i < this.pdHelpers.length; i++)
            {
              SASPhysicalDrive pd = (SASPhysicalDrive)pdHelpers[i].getDeviceObject();
              // The flag is read once per drive inside the loop. adapterInfo must be set before
              // any port lookup runs.
              if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys()==0) {
                // Java masks an int shift distance to 5 bits, so a portNo of 32 or more tests bit
                // portNo mod 32. For example, 33 tests bit 1.
                if ((pd.getInformation().getconnectedAdapterPort() & (1 << portNo)) != 0 && NetworkToJavaConverter.unsignedIntToLong(pdHelpers[i].getEnclosureID()) == 65535L)
                  portPhysicalDrives.add(pdHelpers[i]);

              }
              else {
                // A drive is tested against both its lower and upper port. A drive whose two port
                // numbers are equal is added twice.
                if (pd.getAddress().getLowerPortNumber() == portNo && NetworkToJavaConverter.unsignedIntToLong(pdHelpers[i].getEnclosureID()) == 65535L )
                  portPhysicalDrives.add(pdHelpers[i]);
                if (pd.getAddress().getUpperPortNumber() == portNo && NetworkToJavaConverter.unsignedIntToLong(pdHelpers[i].getEnclosureID()) == 65535L )
                  portPhysicalDrives.add(pdHelpers[i]);
              }
            }
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Physical Devices ...");
            exception.printStackTrace();
        }

        PhysicalDriveHelper drives[] = new PhysicalDriveHelper[portPhysicalDrives.size()];
        for(int i = 0; i < drives.length; i++)
        {
            drives[i] = (PhysicalDriveHelper) portPhysicalDrives.get(i);
        }
        return drives;
    }


    /** Returns the list of Logical Drive Helpers */
    public LogicalDriveHelper[] getLogicalDrives()
    {
        return ldHelpers;
    }

    // Rebuilds the logical drive helpers from the adapter's current list
    public void createLogicalDrives()
    {
        // Clear old Observers' Registration
        if (ldHelpers != null)
        {
            for(int i = 0; i < ldHelpers.length; i++)
            {
                ldHelpers[i].deleteObservers();
            }
        }

        try
        {
            ArrayList logicalDrives = this.adapter.getSASObjectsArrayList((short) 8192);
            if(logicalDrives == null || logicalDrives.size() <= 0)
            {
                System.out.println("No Logical Drive found on Controller");
                ldHelpers = new LogicalDriveHelper[0];
                return;
            }

            this.ldHelpers =  new LogicalDriveHelper[logicalDrives.size()];
            for(int i = 0; i < this.ldHelpers.length; i++)
            {
                this.ldHelpers[i] = new LogicalDriveHelper((SASLogicalDrive) logicalDrives.get(i), this);
            }
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Logical Devices ...");
            exception.printStackTrace();
        }
    }

    /**
     * arrayHelpers starts as null, so this returns null until createArrays has run.
     */
    public ArrayHelper[] getArrays()
    {
        return arrayHelpers;
    }

    /**
     * Unlike the other create methods, this one does not remove observers from the previous array
     * helpers. After a failure, arrayHelpers may still be null.
     */
    public void createArrays()
    {
        try
        {
            ArrayList arrays = this.adapter.getSASObjectsArrayList((short) 16384);
            if(arrays == null || arrays.size() <= 0)
            {
                System.out.println("No Arrays found on Controller");
                arrayHelpers = new ArrayHelper[0];
                return;
            }
            this.arrayHelpers =  new ArrayHelper[arrays.size()];
            for(int i = 0; i < this.arrayHelpers.length; i++)
            {
                this.arrayHelpers[i] = new ArrayHelper((SASArray) arrays.get(i), this);
            }
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Arrays ...");
            exception.printStackTrace();
        }
    }

    public PortHelper[] getPorts()
    {
        return portHelpers;
    }

    public void createPorts()
    {
        // The count is derived from encHelpers, pdHelpers, cdromHelper and tapeHelper. Those must
        // be rebuilt first, or the count comes from stale or empty arrays. The result is never
        // smaller than adapter.getPortCount().
        int portCount = getMaxPortCount();
        portCount = Math.max(portCount, adapter.getPortCount());
        // The cast to byte keeps only the low 8 bits, so counts above 127 are stored as negative
        // values in the adapter info.
        adapter.getInformation().getdeviceInterface_MR_CTRL_INFO().setportCount((byte)portCount);
        adapter.setMaxPortCount(portCount);
        // Each call replaces every PortHelper. Observers registered on the old port helpers are
        // not removed here.
        this.portHelpers=new PortHelper[portCount];
        for (int i = 0; i < this.portHelpers.length; i++)
        {
            portHelpers[i] = new PortHelper(this, i);
        }
    }

    public int getMaxPortCount()
    {
        int maxPorts=0;
        // Each getHighestPortFrom helper catches its own exceptions and returns the maximum found
        // so far. This outer catch therefore rarely fires, and a failure silently yields a lower
        // count.
        try
        {
            maxPorts = Math.max(maxPorts, getHighestPortFromEnclosureList());
            maxPorts = Math.max(maxPorts,getHighestPortFromPDList());
            maxPorts = Math.max(maxPorts, getHighestPortFromCDROMList());
            maxPorts = Math.max(maxPorts, getHighestPortFromTapeList());
        }
        catch (Exception ex)
        {
            System.out.println("Exception while finding max port count ...");
            ex.printStackTrace();
        }
        return maxPorts;
    }

    private int getHighestPortFromEnclosureList()
    {
        int maxPorts=0;
        try{
          if (encHelpers == null || encHelpers.length <= 0) return maxPorts;
          for (int i = 0; i < encHelpers.length; i++){
            SASEnclosure enclosure=(SASEnclosure)encHelpers[i].getDeviceObject();
            if(adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys()==0)
            {
                // Only the low 8 bits of the mask count, so this mode yields at most 8 ports. The
                // loop below finds the highest set bit. For a mask of 5 (binary 101) the shifts go
                // 5, 2, 1, 0, the count is 2 and the result is 3 ports. A mask of 0x80 gives 8
                // ports.
                int maxPortsBitsFromNonSas = enclosure.getInformation().getconnectedAdapterPort() & 0xFF;
                if(maxPortsBitsFromNonSas > 0)
                {
                    int shiftLeft = maxPortsBitsFromNonSas;
                    int tempMaxPortsFromNonSas = 0;
                    // Find the highest Bit set
                    while( (shiftLeft >>= 1) != 0 )
                    {
                        tempMaxPortsFromNonSas++;
                    }
                    maxPorts = Math.max(tempMaxPortsFromNonSas+1, maxPorts);
                }
            } else {
              // The +1 turns a zero-based port number into a count. For example, port 3 means at
              // least 4 ports.
              maxPorts=Math.max(enclosure.getAddress().getLowerPortNumber()+1, maxPorts);
              maxPorts=Math.max(enclosure.getAddress().getUpperPortNumber()+1, maxPorts);
            }
          }
          return maxPorts;
        } catch (Exception ex) {
		return maxPorts;}
    }

    private int getHighestPortFromPDList()
    {
        int maxPorts=0;
        try
        {
        if (pdHelpers == null || pdHelpers.length <= 0) return maxPorts;
        for (int i = 0; i < this.pdHelpers.length; i++)
        {
          SASPhysicalDrive pd = (SASPhysicalDrive)pdHelpers[i].getDeviceObject();
          // Only devices whose enclosure id, read as unsigned, equals 65535 contribute here. All
          // other drives are ignored for the port count.
          if (NetworkToJavaConverter.unsignedIntToLong(pd.getInformation().getenclDeviceId()) == 65535L)
          {
            if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0)
            {
                int maxPortsBitsFromNonSas = pd.getInformation().getconnectedAdapterPort() & 0xFF;
                if(maxPortsBitsFromNonSas > 0)
                {
                    int shiftLeft = maxPortsBitsFromNonSas;
                    int tempMaxPortsFromNonSas = 0;
                    // Find the highest Bit set
                    while( (shiftLeft >>= 1) != 0 )
                    {
                        tempMaxPortsFromNonSas++;
                    }
                    maxPorts=Math.max(tempMaxPortsFromNonSas+1, maxPorts);
                }
            }
            else
            {
              maxPorts=Math.max(pd.getAddress().getLowerPortNumber()+1, maxPorts);
              maxPorts=Math.max(pd.getAddress().getUpperPortNumber()+1, maxPorts);
            }
          }
        }
        return maxPorts;
        } catch (Exception ex) {
              return maxPorts;
        }
    }

    private int getHighestPortFromCDROMList()
    {
        int maxPorts=0;
        try{
          if (cdromHelper == null || cdromHelper.length <= 0) return maxPorts;
          for (int i = 0; i < this.cdromHelper.length; i++) {
            SASCDROM cdrom=(SASCDROM) cdromHelper[i].getDeviceObject();
            if(NetworkToJavaConverter.unsignedIntToLong(cdrom.getInformation().getenclDeviceId()) == 65535L)
            {
                if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0)
                {
                    int maxPortsBitsFromNonSas = cdrom.getInformation().getconnectedAdapterPort() & 0xFF;
                    // The outer test already required enclosure id 65535, so this branch is always
                    // entered. A device with a zero mask still raises the count to 1, as if it sat
                    // on port 0.
                    if(maxPortsBitsFromNonSas > 0 ||
                       NetworkToJavaConverter.unsignedIntToLong(cdrom.getInformation().getenclDeviceId()) == 65535L)
                    {
                        int shiftLeft = maxPortsBitsFromNonSas;
                        int tempMaxPortsFromNonSas = 0;
                        // Find the highest Bit set
                        while( (shiftLeft >>= 1) != 0 )
                        {
                            tempMaxPortsFromNonSas++;
                        }
                        maxPorts=Math.max(tempMaxPortsFromNonSas+1, maxPorts);
                    }

                }
                else
                {
                  maxPorts=Math.max(cdrom.getAddress().getLowerPortNumber()+1, maxPorts);
                  maxPorts=Math.max(cdrom.getAddress().getUpperPortNumber()+1, maxPorts);
                }
            }
          }
        return maxPorts;
        }catch (Exception ex){
              return maxPorts;
        }
    }
    private int getHighestPortFromTapeList()
    {
        int maxPorts=0;
        try{
        if (tapeHelper == null || tapeHelper.length <= 0) return maxPorts;
        for (int i = 0; i < this.tapeHelper.length; i++) {
          SASTape tape=(SASTape) tapeHelper[i].getDeviceObject();
          if(NetworkToJavaConverter.unsignedIntToLong(tape.getInformation().getenclDeviceId()) == 65535L)
          {
            if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0)
            {
                int maxPortsBitsFromNonSas = tape.getInformation().getconnectedAdapterPort() & 0xFF;
                // As with CDROMs, the outer test makes this condition always true, so a tape with
                // an empty port mask still counts as port 0.
                if(maxPortsBitsFromNonSas > 0 ||
                   NetworkToJavaConverter.unsignedIntToLong(tape.getInformation().getenclDeviceId()) == 65535L)
                {
                    int shiftLeft = maxPortsBitsFromNonSas;
                    int tempMaxPortsFromNonSas = 0;
                    // Find the highest Bit set
                    while( (shiftLeft >>= 1) != 0 )
                    {
                        tempMaxPortsFromNonSas++;
                    }
                    maxPorts=Math.max(tempMaxPortsFromNonSas+1, maxPorts);
                }

            }
            else
            {
              maxPorts=Math.max(tape.getAddress().getLowerPortNumber()+1, maxPorts);
              maxPorts=Math.max(tape.getAddress().getUpperPortNumber()+1, maxPorts);
            }
          }
        }
        return maxPorts;
        }catch (Exception ex){
              return maxPorts;
        }
    }

    public BBUHelper getBBU()
    {
        return this.bbuHelper;
    }

    /**
     * bbuHelper ends up null when the adapter reports no battery or the lookup throws, so callers
     * of getBBU must handle null.
     */
    public void createBBU()
    {
        // The old helper's observers are cleared before replacement even when the new lookup then
        // fails.
        if (this.bbuHelper != null) this.bbuHelper.deleteObservers();
        try
        {
            SASBatteryBackUp aBBU = adapter.getBBUObject();
            if (aBBU != null)
                this.bbuHelper = new BBUHelper(this, aBBU);
            else
                this.bbuHelper = null;

        }
        catch (Exception exception)
        {
            this.bbuHelper = null;
        }
    }

    public EnclosureHelper[] getEnclosures()
    {
        return this.encHelpers;
    }

    /** Get Enclosures connected to a port */
    public EnclosureHelper[] getEnclosures(int portNo)
    {
        ArrayList deviceEnclosures = new ArrayList();

        try
        {
            // Returns null when there are no enclosures at all, but an empty array when none match
            // the port.
            if (encHelpers == null || encHelpers.length <= 0) return null;
            for (int i = 0; i < this.encHelpers.length; i++)
            {
                SASEnclosure enclosure = (SASEnclosure) encHelpers[i].getDeviceObject();
                if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys()==0)
                {
                    if ((enclosure.getInformation().getconnectedAdapterPort() & (1 << portNo)) != 0)
                        deviceEnclosures.add(encHelpers[i]);
                }
                else
                {
                  // An enclosure whose lower and upper port numbers are equal appears twice in the
                  // result.
                  if (enclosure.getAddress().getLowerPortNumber() == portNo)
                      deviceEnclosures.add(encHelpers[i]);

                  if (enclosure.getAddress().getUpperPortNumber() == portNo)
                      deviceEnclosures.add(encHelpers[i]);
                }
            }
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Enclosures ...");
            exception.printStackTrace();
        }

        EnclosureHelper enclosures[] = new EnclosureHelper[deviceEnclosures.size()];
        for(int i=0; i < enclosures.length; i++)
        {
            enclosures[i] = (EnclosureHelper)deviceEnclosures.get(i);
        }

        return enclosures;
    }

    public void createEnclosures()
    {
        try
        {
            ArrayList enclosures = this.adapter.getSASObjectsArrayList((short) 4109);
            ArrayList encSer = this.adapter.getSASObjectsArrayList((short) 4127);
            // The empty check needs both lists to be empty. One empty list with a non-empty other
            // still builds helpers.
            if( (enclosures == null && encSer == null) || (enclosures.size() <= 0 && encSer.size() <= 0) )
            {
                encHelpers = new EnclosureHelper[0];
                return;
            }
            // The array is sized for both lists together. Entries of encSer that are skipped as
            // duplicates leave null slots at the end of helpers.
            EnclosureHelper helpers[] =  new EnclosureHelper[enclosures.size() + encSer.size()];
            int aIndex=0;
            for(int i = 0; i < enclosures.size(); i++)
            {
                helpers[aIndex++] = new EnclosureHelper((SASEnclosure) enclosures.get(i), this);
            }
            for(int i = 0; i < encSer.size(); i++)
            {
                // Duplicates are detected with contains, that is, with equals on the enclosure
                // objects, not by identity of the helper.
                if((enclosures != null) && (!enclosures.contains(encSer.get(i))))
                    helpers[aIndex++] = new EnclosureHelper((SASEnclosure) encSer.get(i), this);
            }
            removePartnerEnclosure(helpers);
            assignBackplaneID(encHelpers);
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Enclosures ...");
            exception.printStackTrace();
        }
    }

    public void createCDROMs()
    {
        // Clear old Observers' Registration
        if (cdromHelper != null)
        {
            for(int i = 0; i < cdromHelper.length; i++)
            {
                cdromHelper[i].deleteObservers();
            }
        }

        try
        {
            ArrayList cdroms = adapter.getSASObjectsArrayList((short) 4101);
            if(cdroms == null || cdroms.size() <= 0)
            {
                System.out.println("No CDROM found on Controller");
	            // Reset to an empty array, not null, so the port and ghost lookups can still
	            // iterate over it.
	            cdromHelper = new CDROMHelper[0];
                return;
            }

            cdromHelper =  new CDROMHelper[cdroms.size()];
            for(int i = 0; i < cdromHelper.length; i++)
            {
                cdromHelper[i] = new CDROMHelper((SASCDROM) cdroms.get(i) , this);
            }
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding CDROM Devices ...");
            exception.printStackTrace();
        }
    }

	public CDROMHelper[] getGhostCDROMs()
	{
        // Ghost devices are only reported in the 8-bit mask mode. With the flag set, the result is
        // always empty.
        if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys()!=0)
            return new CDROMHelper[0];

		// A ghost CDROM is any helper with enclosure id 65535 and a port mask of exactly zero.
		// These never appear in getCDROMs(int) for any port.
		ArrayList ghostCDROMs = new ArrayList();
		for(int i = 0; i < cdromHelper.length; i++)
		{
			SASCDROM cdrom = (SASCDROM)cdromHelper[i].getDeviceObject();

			// Ghost CDROMs have the device enclosure index
			// and are not attached to any port.
			if(NetworkToJavaConverter.unsignedIntToLong(cdromHelper[i].getEnclosureID()) == 65535L &&
                cdrom.getInformation().getconnectedAdapterPort() == 0)
				ghostCDROMs.add(cdromHelper[i]);
		}

		CDROMHelper[] ghostCDROMArr = new CDROMHelper[ghostCDROMs.size()];
		for(int i=0; i < ghostCDROMs.size(); i++)
		{
			ghostCDROMArr[i] = (CDROMHelper)ghostCDROMs.get(i);
		}

		return ghostCDROMArr;
    }

    public CDROMHelper[] getCDROMs()
    {
        return cdromHelper;
    }

    /** Get CDROMs connected to an adapter's port */
    public CDROMHelper[] getCDROMs(int portNo)
    {
        ArrayList portCDROMs = new ArrayList();
        try
        {
            if (cdromHelper == null || cdromHelper.length <= 0) return null;
            for (int i = 0; i < this.cdromHelper.length; i++)
            {
                SASCDROM cdrom = (SASCDROM)cdromHelper[i].getDeviceObject();
                // This always uses the bit mask, even when SupportMoreThan8Phys is set, unlike
                // getPhysicalDrives(int) and getEnclosures(int).
                if ((cdrom.getInformation().getconnectedAdapterPort() & (1 << portNo)) !=0 &&
                   (NetworkToJavaConverter.unsignedIntToLong(cdromHelper[i].getEnclosureID()) == 65535L))
                    portCDROMs.add(cdromHelper[i]);
            }
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Physical Devices ...");
            exception.printStackTrace();
        }

        CDROMHelper drives[] = new CDROMHelper[portCDROMs.size()];
        for(int i = 0; i < drives.length; i++)
        {
            drives[i] = (CDROMHelper) portCDROMs.get(i);
        }
        return drives;
    }

    public void createTapes()
    {
        // Clear old Observers' Registration
        if (tapeHelper != null)
        {
            for(int i = 0; i < this.tapeHelper.length; i++)
            {
                this.tapeHelper[i].deleteObservers();
            }
        }

        try
        {
            ArrayList tapes = this.adapter.getSASObjectsArrayList((short) 4097);
            if(tapes == null || tapes.size() <= 0)
            {
                System.out.println("No Tape found on Controller");
                tapeHelper = new TapeHelper[0];
                return;
            }

            this.tapeHelper =  new TapeHelper[tapes.size()];
            for(int i = 0; i < this.tapeHelper.length; i++)
            {
                this.tapeHelper[i] = new TapeHelper((SASTape) tapes.get(i) , this);
            }
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Tape Devices ...");
            exception.printStackTrace();
        }
    }

	public TapeHelper[] getGhostTapes()
	{
        if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys()!=0)
            return new TapeHelper[0];

		// Tapes follow the same ghost rule as CDROMs: enclosure id 65535 and a zero port mask.
		ArrayList ghostTapes = new ArrayList();
		for(int i = 0; i < tapeHelper.length; i++)
		{
			SASTape tape = (SASTape)tapeHelper[i].getDeviceObject();

			// Ghost Tapes have the device enclosure index
			// and are not attached to any port.
			if(NetworkToJavaConverter.unsignedIntToLong(tapeHelper[i].getEnclosureID()) == 65535L &&
                tape.getInformation().getconnectedAdapterPort() == 0)
				ghostTapes.add(tapeHelper[i]);
		}

		TapeHelper[] ghostTapeArr = new TapeHelper[ghostTapes.size()];
		for(int i=0; i < ghostTapes.size(); i++)
		{
			ghostTapeArr[i] = (TapeHelper)ghostTapes.get(i);
		}
		return ghostTapeArr;
	}

    public TapeHelper[] getTapes()
    {
        return tapeHelper;
    }

    /** Get Tapes connected to an adapter's port */
    public TapeHelper[] getTapes(int portNo)
    {
        ArrayList portTapes = new ArrayList();
        try
        {
            if (tapeHelper == null || tapeHelper.length <= 0) return null;
            for (int i = 0; i < this.tapeHelper.length; i++)
            {
                SASTape tape = (SASTape)tapeHelper[i].getDeviceObject();
                // Same rule as getCDROMs(int): bit portNo of the mask plus enclosure id 65535,
                // regardless of the adapter flag.
                if ((tape.getInformation().getconnectedAdapterPort() & (1 << portNo)) !=0 &&
                   (NetworkToJavaConverter.unsignedIntToLong(tapeHelper[i].getEnclosureID()) == 65535L))
                    portTapes.add(tapeHelper[i]);
            }
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Physical Devices ...");
            exception.printStackTrace();
        }

        TapeHelper drives[] = new TapeHelper[portTapes.size()];
        for(int i = 0; i < drives.length; i++)
        {
            drives[i] = (TapeHelper) portTapes.get(i);
        }
        return drives;
    }

}
