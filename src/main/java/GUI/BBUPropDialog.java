/*
 * Shows a modal dialog for a battery backup unit's automatic learn cycle settings and writes the
 * user's choices back to the device. The constructor reads the unit's design info, status and
 * properties. It then shows either a single explanatory label (the transparent-learn lock) or a
 * full form: an alert-mode checkbox, an Enable/Disable combo, a next-learn-time label, optional
 * start day and hour combos, and delay controls. Apply and OK call performOperations, which maps
 * the form to an auto learn mode (0, 1 or 2), a next learn time in seconds counted from 2000-01-01
 * local midnight, and a delay in hours, then sends them through the helper. While open, the dialog
 * observes the helper; update re-reads properties on two event codes and rebuilds the next-learn
 * label through nextLearnRefresh.
 */
package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.BBUHelper;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;

import KernelServices.NotifyObject;

import RalviNex.LibraryAPI.StoreLib.Constants.MR_BBU_TYPE;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_DESIGN_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_PROPERTIES;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_STATE;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_STATUS;
import RalviNex.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import RalviNex.Operations.OperationDetails;
import RalviNex.SASAdapter.SASBBUInformation;
import RalviNex.SASAdapter.SASBatteryBackUp;

import Services.NetworkToJavaConverter;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The controls are fields because listeners, performOperations, nextLearnRefresh and update all
 * reach them after the constructor returns. Controls of the editable form stay null under the
 * transparent-learn lock. The start-day and hour controls stay null unless getRealTimeScheduler
 * returns 1, so every access to them sits behind one of those two conditions.
 */
public class BBUPropDialog extends VivaldiBaseDialog implements Observer
{

	/**
	 * Gives the device object, its parent adapter, its BBU info and issueOperation; it is also the
	 * Observable this dialog registers with for its whole open lifetime.
	 */
	private BBUHelper m_bbu;

    /**
     * Properties object that performOperations edits in place and sends. It is replaced after each
     * Apply and on the handled events, so each send starts from the last values read.
     */
    private MR_BBU_PROPERTIES m_bbuProp;

    /**
     * Ticked means auto learn mode 2 in performOperations. It is created here rather than in the
     * constructor, so it exists in both constructor branches.
     */
    private JCheckBox remindStartLearnCheckBox = new JCheckBox();

    private JLabel comboLabel = null;

    private JComboBox opModeCombo = null;

    private JPanel comboPanel = null;

    private JSpinner delayLearnCycle = null;

    private JLabel hours = null;

    /**
     * Replaced in the constructor by a button with localized text; only the replacement is added
     * to the panel.
     */
    private JButton m_okButton = new JButton();

    private JButton m_apply = new JButton();

    private JButton cancelButton = new JButton();

    private JComboBox bbuTime = null;

    private JPanel starttimepanel = null;

    private JPanel delayNLCPanel = null;

    private JPanel mainPanel = null;

    private JPanel autoPanel = null;

    private JLabel startOnLabel = null;

    private JComboBox scheduleDay = null;

    private JLabel delayTextLabel = null;;

    private JComboBox delayLearnCycleDays = null;

    private JLabel daysTextLabel = null;

    /**
     * Latest BBU info from the helper; its auto learn mode, not m_bbuProp's, drives the checkbox
     * and combo state.
     */
    private SASBBUInformation BBUInfo;

    /**
     * Mode as performOperations writes it: 0 when Enable is chosen, 1 for Disable, 2 when the
     * alert checkbox is ticked.
     */
    private int iAutoLearnMode = 0;

    /**
     * Whole days of the stored delay interval (hours / 24); range 0 to 7 matches the days combo
     * indexes.
     */
    private int dayDelay = 0;

    /**
     * Remaining hours of the stored delay (hours % 24), always 0 to 23, so it fits the hour
     * spinner's model.
     */
    private int hourDelay = 0;

    /**
     * The three date formats are created in the editable branch of the constructor and reused by
     * nextLearnRefresh, which therefore must only run when that branch was built.
     */
    SimpleDateFormat nextScheduleDateFormat = null;

    SimpleDateFormat nextScheduleDayOfTheWeekFormat = null;

    SimpleDateFormat nextScheduleHourMinuteFormat = null;

    String strNextLearnText = null;

    /**
     * Sits in row 1 of autoPanel. nextLearnRefresh removes it and adds a new label rather than
     * changing its text.
     */
    private JLabel objNextLearnLabel = null;

    // creation of GridbagConstraints object to maintian the layout
    GridBagConstraints gbcbbuautoPanel = null;

    /**
     * Constructor for this dialog
     * 
     * @param helper the battery backup unit helper
     * @param properties the current battery backup unit properties
     */
    public BBUPropDialog(BBUHelper helper, MR_BBU_PROPERTIES properties)
    {
        m_bbu = helper;
        m_bbuProp = properties;

        // Registering before the form exists means update can run while autoPanel is still null;
        // update's null check covers that case and the lock case alike.
        m_bbu.addObserver(this);
        // If the direct read below fails, the cached design info is used.
        MR_BBU_DESIGN_INFO bbuDesignInfo = ((SASBatteryBackUp) m_bbu.getDeviceObject()).getInformation().getDesignInfo();
        // If any of the three kernel exceptions is thrown, the cached design info read on the line
        // above stays in use.
        try
        {
        	SASBatteryBackUp bbu = (SASBatteryBackUp) m_bbu.getDeviceObject();
			bbuDesignInfo = bbu.getDesignInfo();
		}
        catch (VKInvalidOperationException e2)
        {
		}
        catch (VKOperationFailedException e2)
        {
		}
        catch (VKNotRespondingException e2)
        {
		}
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbcMainPanel = new GridBagConstraints();
        // Battery type comes from the cached information, not from a fresh read.
        MR_BBU_STATUS bbustat = (((SASBatteryBackUp) m_bbu.getDeviceObject()).getInformation()).getStatus();
        // The transparent-learn lock needs both flags: the design info must report transparent
        // learns (0x01) and the battery type must be 0x06. When they hold, the dialog shows only
        // an explanatory label and none of the editable controls. bbuDesignInfo keeps the cached
        // copy if getDesignInfo threw above, because those exceptions are swallowed.
        final boolean learn_transparent = bbuDesignInfo.gettransparentLearns() == 0x01&&bbustat.getbatteryType()==MR_BBU_TYPE.MR_BBU_TYPE_TMMC;
        if(learn_transparent == true)
        {
        	JLabel jlabel = new JLabel(Resource.getString("AUTO_TRANSPARENT_TEXT",
            "You cannot set the battery learn cycle properties because, the battery is under transparent learn cycle mode."));
            gbcMainPanel.gridx = 0;
            gbcMainPanel.gridy = 0;
            gbcMainPanel.gridwidth = 1;
            gbcMainPanel.anchor = GridBagConstraints.NORTHWEST;
            gbcMainPanel.insets = new Insets(10, 15, 30, 15);
            mainPanel.add(jlabel, gbcMainPanel);
        }       
        else
        {
        	// Refreshes the device so the form starts from current values. If the refresh fails,
        	// the stack trace is printed and the cached properties are used.
        	try
			{
				((SASBatteryBackUp) m_bbu.getDeviceObject()).refresh();			
			}
        	catch (VKNotRespondingException e1)
			{				
				e1.printStackTrace();
			}
        	catch (VKOperationFailedException e1)
			{				
				e1.printStackTrace();
			}
        	// Replaces the properties passed to the constructor, so in this branch the argument is
        	// only used up to here.
        	this.m_bbuProp = ((SASBatteryBackUp) m_bbu.getDeviceObject()).getInformation().getProperties();
        	String resDesc = Resource.getString("BBU_LEARN_DESC",
            "Description: Sets the learn cycle properties for the battery backup unit");
	        // When getResourceMnemonic returns two entries, the first is the display text and the
	        // first character of the second becomes the mnemonic; every label and button below
	        // follows this pattern.
	        String labelInfo[] = Resource.getResourceMnemonic(resDesc);
	        JLabel jlabel = new JLabel(labelInfo[0]);
	        if (labelInfo.length == 2)
	        {
	            jlabel.setDisplayedMnemonic(labelInfo[1].charAt(0));
	        }
	        gbcMainPanel.gridx = 0;
	        gbcMainPanel.gridy = 0;
	        gbcMainPanel.gridwidth = 1;
	        gbcMainPanel.anchor = GridBagConstraints.NORTHWEST;
	        gbcMainPanel.insets = new Insets(10, 15, 10, 0);
	        gbcMainPanel.weighty = 10;
	        mainPanel.add(jlabel, gbcMainPanel);
	        // Placed in row 2 of the main panel. Row 1 is left empty and collapses in the grid bag
	        // layout.
	        JPanel remindStartLearnPanel = new JPanel(new GridBagLayout());
			remindStartLearnPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("ALERT_MODE", "Alert mode")));
			GridBagConstraints gbcAlerMode = new GridBagConstraints();
			String alerMode[] = Resource.getResourceMnemonic(Resource.getString("GENERATE_AN_EVENT_TO_REMIND_START_LEARN_CYCLE",
	        "(G)enerate an event to remind me when to start a learn cycle manually"));
	        remindStartLearnCheckBox.setText(alerMode[0]);
	        if (alerMode.length == 2)
	        {
	        	remindStartLearnCheckBox.setMnemonic(alerMode[1].charAt(0));
	        }
	        gbcAlerMode.anchor = GridBagConstraints.NORTHWEST;
	        gbcAlerMode.gridx = 0;
	        gbcAlerMode.gridy = 0;
	        remindStartLearnPanel.add(remindStartLearnCheckBox, gbcAlerMode);
	        gbcMainPanel.gridy = 2;
	        gbcMainPanel.insets = new Insets(0, 15, 0, 0);
	        gbcMainPanel.weighty = 80;		
			mainPanel.add(remindStartLearnPanel, gbcMainPanel);
			// Rows 0, 1, 4 and 6 of this panel hold the mode combo, the next-learn label, the
			// start controls and the delay controls; unused rows between them take no space.
			autoPanel = new JPanel(new GridBagLayout());
	        autoPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("BBU_AUTO", "Automatic mode")));
	        gbcbbuautoPanel = new GridBagConstraints();
	        String autoString[] = Resource.getResourceMnemonic(Resource.getString("AUTO_LEARN_CYCLE", "(L)earn cycle:"));
	        comboLabel = new JLabel(autoString[0]);
	        if (autoString.length == 2)          
	        {
	            comboLabel.setDisplayedMnemonic(autoString[1].charAt(0));	       
	        }
	        String[] modes ={ Resource.getString("TEXT_BBUAUTO_ENABLE", "Enable"),
	        Resource.getString("TEXT_BBUAUTO_DISABLE", "Disable")};
	        opModeCombo = new JComboBox(modes);
	        // Index 0 is Enable and 1 is Disable. This default is overwritten from the stored mode
	        // further down.
	        opModeCombo.setSelectedIndex(0);
	        comboLabel.setLabelFor(opModeCombo);
	        // The transparent-learn flag alone greys out these two controls, even when the battery
	        // type does not meet the full lock condition. nextLearnRefresh repeats the same test.
	        if(bbuDesignInfo.gettransparentLearns() == 0X01)
	        {
	        	remindStartLearnCheckBox.setEnabled(false);
	        	opModeCombo.setEnabled(false);
	        }
	        else
	        {
	        	remindStartLearnCheckBox.setEnabled(true);
	        	opModeCombo.setEnabled(true);
	        }
	        comboPanel = new JPanel();
	        comboPanel.add(comboLabel);
	        comboPanel.add(opModeCombo);
	        gbcbbuautoPanel.anchor = GridBagConstraints.WEST;
	        gbcbbuautoPanel.gridx = 0;
	        gbcbbuautoPanel.gridy = 0;
	        gbcbbuautoPanel.insets = new Insets(5, 5, 5, 0);
	        autoPanel.add(comboPanel, gbcbbuautoPanel);
	        // Example: a stored interval of 30 hours gives dayDelay 1 and hourDelay 6; 168 hours
	        // gives 7 and 0.
	        short unsignedLeanDelayInterval = NetworkToJavaConverter.getUnsignedVal(m_bbuProp.getLeanDelayInterval());
	        dayDelay = unsignedLeanDelayInterval / 24;
	        hourDelay = unsignedLeanDelayInterval % 24;
	
	        strNextLearnText = Resource.getString("NEXT_LEARN_CYCLE_TIME", "Next learn cycle time:");
	
	        // Seconds counted from 2000-01-01 local midnight. They are multiplied by 1000 below
	        // because the calendar works in milliseconds.
	        long lTimeTillNextSchedule = m_bbuProp.getnextLeanTime();
	        byte autoLearnMode = m_bbuProp.getautoLearnMode();
	        Date dDate = null;
	        try
	        {
	            lTimeTillNextSchedule *= 1000;
	
	            // A date is shown only in automatic mode (0) with a nonzero time. Otherwise dDate
	            // stays null and the label reads None.
	            if ((autoLearnMode == 0) && (lTimeTillNextSchedule != 0))
	            {
	                // the next learn time is counted from 2000-01-01 00:00
	                Calendar calObj = new GregorianCalendar(2000, Calendar.JANUARY, 1, 00, 00, 00);
	                long ltime = calObj.getTimeInMillis();
	                TimeZone tz = TimeZone.getDefault();
	                calObj.setTimeInMillis(ltime + lTimeTillNextSchedule);
	                boolean dls = tz.inDaylightTime(calObj.getTime());
	                System.out.println("dstSavings:" + dls);
	                // Example outside daylight time: nextLeanTime 86400 with a 6-hour delay gives
	                // 2000-01-02 00:00 plus 6 hours, so the label shows 06:00. Inside daylight
	                // time the zone's DST savings are subtracted first. The delay is added in both
	                // cases.
	                if (dls == true)
	                {
	                    calObj.setTimeInMillis(ltime + lTimeTillNextSchedule - tz.getDSTSavings() + unsignedLeanDelayInterval
	                            * 60 * 60 * 1000);
	
	                }
	                else
	                {
	                    calObj.setTimeInMillis(ltime + lTimeTillNextSchedule + unsignedLeanDelayInterval * 60 * 60 * 1000);
	                }
	                dDate = calObj.getTime();
	
	            }
	        }
	        catch (Exception e1)
	        {
	            System.out.println(e1.getMessage());
	        }
	
	        nextScheduleDayOfTheWeekFormat = new SimpleDateFormat("EEEE,");
	        nextScheduleDateFormat = new SimpleDateFormat("MMMM dd,yyyy");
	        nextScheduleHourMinuteFormat = new SimpleDateFormat("h:mm a");
	
	        if (dDate == null)
	        {
	            objNextLearnLabel = new JLabel(Resource.getString("NEXT_LEARN_CYCLE_TIME", strNextLearnText) + " " + Resource
	            .getString("COER_MODE_NONE", "None"));
	
	        }
	        else
	        {
	            // Label variants for a shown date: delay 0 gives only the date and time; 24 hours
	            // adds "(including 1 day(s) delay)"; 5 hours adds "(including 5 hour(s) delay)";
	            // 30 hours adds "1 day(s) and 6 hour(s)".
	            if (dayDelay == 0 && hourDelay == 0)
	            {
	                objNextLearnLabel = new JLabel(Resource.getString("NEXT_LEARN_CYCLE_TIME", strNextLearnText) + " "
	                        + nextScheduleDayOfTheWeekFormat.format(dDate) + " " + nextScheduleDateFormat.format(dDate) + " "
	                        + Resource.getString("BBU_AT", "At") + " " + nextScheduleHourMinuteFormat.format(dDate));
	            }
	            else
	            {
	                if (dayDelay != 0 && hourDelay == 0)
	                {
	                    objNextLearnLabel = new JLabel(Resource.getString("NEXT_LEARN_CYCLE_TIME", strNextLearnText) + " "
	                            + nextScheduleDayOfTheWeekFormat.format(dDate) + " " + nextScheduleDateFormat.format(dDate) + " "
	                            + Resource.getString("BBU_AT", "At") + " " + nextScheduleHourMinuteFormat.format(dDate) + " "
	                            + Resource.getString("INCLUDING", "(including") + " " + dayDelay + " "
	                            + Resource.getString("BBU_DAYS", "day(s)") + " " + Resource.getString("BBU_DELAY", "delay)"));
	                }
	                else if (dayDelay == 0 && hourDelay != 0)
	                {
	                    objNextLearnLabel = new JLabel(Resource.getString("NEXT_LEARN_CYCLE_TIME", strNextLearnText) + " "
	                            + nextScheduleDayOfTheWeekFormat.format(dDate) + " " + nextScheduleDateFormat.format(dDate) + " "
	                            + Resource.getString("BBU_AT", "At") + " " + nextScheduleHourMinuteFormat.format(dDate) + " "
	                            + Resource.getString("INCLUDING", "(including") + " " + " " + hourDelay + " "
	                            + Resource.getString("DELAY_HOURS", "hour(s)") + " " + Resource.getString("BBU_DELAY", "delay)"));
	                }
	                else
	                {
	                    objNextLearnLabel = new JLabel(Resource.getString("NEXT_LEARN_CYCLE_TIME", strNextLearnText) + " "
	                            + nextScheduleDayOfTheWeekFormat.format(dDate) + " " + nextScheduleDateFormat.format(dDate) + " "
	                            + Resource.getString("BBU_AT", "At") + " " + nextScheduleHourMinuteFormat.format(dDate) + " "
	                            + Resource.getString("INCLUDING", "(including") + " " + dayDelay + " "
	                            + Resource.getString("BBU_DAYS", "day(s)") + " " + Resource.getString("BBU_AND", "and") + " "
	                            + hourDelay + " " + Resource.getString("DELAY_HOURS", "hour(s)") + " "
	                            + Resource.getString("BBU_DELAY", "delay)"));
	                }
	            }
	
	        }
	        gbcbbuautoPanel.gridx = 0;
	        gbcbbuautoPanel.gridy = 1;
	        gbcbbuautoPanel.insets = new Insets(5, 5, 5, 0);
	        autoPanel.add(objNextLearnLabel, gbcbbuautoPanel);
	
	        // The start day and hour combos exist only when the controller reports 1. They are
	        // filled from nextLeanTime without the delay, unlike the label above.
	        if (getRealTimeScheduler() == 1)
	        {
	            Calendar calObj = new GregorianCalendar(2000, Calendar.JANUARY, 1, 00, 00, 00);
	            long ltime = calObj.getTimeInMillis();
	
	            TimeZone tz = TimeZone.getDefault();
	            // lTimeTillNextSchedule is already in milliseconds here because of the
	            // multiplication inside the try. A nextLeanTime of 0 leaves the calendar at
	            // 2000-01-01, a Saturday at midnight.
	            calObj.setTimeInMillis(ltime + lTimeTillNextSchedule);
	            boolean dls = tz.inDaylightTime(calObj.getTime());
	
	            if (dls == true)
	                calObj.setTimeInMillis(ltime + lTimeTillNextSchedule - tz.getDSTSavings());
	            else
	                calObj.setTimeInMillis(ltime + lTimeTillNextSchedule);
	
	            String StartOnText[] = Resource.getResourceMnemonic(Resource.getString("START_ON", "(S)tart on:"));
	            startOnLabel = new JLabel(StartOnText[0]);
	
	            if (StartOnText.length == 2)
	            {
	                startOnLabel.setDisplayedMnemonic(StartOnText[1].charAt(0));
	            }
	
	            // following code is to add the drop down for week days
	            String[] weekDays = { Resource.getString("DAY_SUNDAY_TEXT","Sunday"), Resource.getString("DAY_MONDAY_TEXT","Monday"), Resource.getString("DAY_TUESDAY_TEXT","Tuesday"),
	                    Resource.getString("DAY_WEDNESDAY_TEXT","Wednesday"), Resource.getString("DAY_THURSDAY_TEXT","Thursday"), Resource.getString("DAY_FRIDAY_TEXT","Friday"), Resource.getString("DAY_SATURDAY_TEXT","Saturday") };
	            scheduleDay = new JComboBox(weekDays);
	            startOnLabel.setLabelFor(scheduleDay);
	
	            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
	            // weekDays, which starts at Sunday.
	            int dayIndex = calObj.get(Calendar.DAY_OF_WEEK);
	            dayIndex = dayIndex - 1;
	            scheduleDay.setSelectedIndex(dayIndex);
	
	            bbuTime = new JComboBox();
	
	            // Gives 24 items: indexes 0 to 11 are AM and 12 to 23 are PM, and each starts with
	            // a two-digit hour. performOperations relies on both facts.
	            String hoursAM[] = { "12:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00",
	                    "10:00", "11:00" };
	
	            for (int hourIndex = 0; hourIndex < hoursAM.length; hourIndex++)
	            {
	                bbuTime.addItem(hoursAM[hourIndex] + " " + Resource.getString("TIME_AM_TEXT", "AM"));
	            }
	            for (int hourIndex = 0; hourIndex < hoursAM.length; hourIndex++)
	            {
	                bbuTime.addItem(hoursAM[hourIndex] + " " + Resource.getString("TIME_PM_TEXT", "PM"));
	            }
	
	            // following is to get the hour of the scheduled start time
	
	            String presentTime = "";
	
	            // Calendar.HOUR runs 0 to 11. It is padded to two digits to match the item text,
	            // for example 3 PM becomes "03:00 PM".
	            if (calObj.get(Calendar.HOUR) < 10)
	            {
	                presentTime = "0";
	            }
	
	            presentTime = presentTime + new Integer(calObj.get(Calendar.HOUR)).toString() + ":00 "
	                    + ((calObj.get(Calendar.AM_PM) == Calendar.AM) ? Resource.getString("TIME_AM_TEXT", "AM") : Resource.getString("TIME_PM_TEXT", "PM"));
	
	            // Noon gives HOUR 0 with PM, which the list shows as 12:00 PM. Midnight yields
	            // "00:00 AM", which matches no item; setSelectedItem on a non-editable combo then
	            // leaves the first item, 12:00 AM, selected.
	            if (presentTime.equals("00:00 PM"))
	                presentTime = "12:00 PM";
	
	            bbuTime.setSelectedItem(presentTime);
	
	            // These are to put the panels next to each other
	            starttimepanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	            starttimepanel.add(startOnLabel);
	            starttimepanel.add(scheduleDay);
	            starttimepanel.add(bbuTime);
	
	            // setting gridbagconstraints
	            gbcbbuautoPanel.gridy = 4;
	            gbcbbuautoPanel.insets = new Insets(5, 0, 5, 0);
	            autoPanel.add(starttimepanel, gbcbbuautoPanel);
	        }
	        String delayInt[] = Resource.getResourceMnemonic(Resource.getString("DELAY_NEXT_LEARN_CYCLE", "(D)elay next learn cycle by"));
	        delayTextLabel = new JLabel(delayInt[0]);
	
	        if (delayInt.length == 2)
	        {
	            delayTextLabel.setDisplayedMnemonic(delayInt[1].charAt(0));
	        }
	
	        // Each index equals its day count. Index 7 is 168 hours, the most performOperations
	        // accepts.
	        String lnc[] = { "0", "1", "2", "3", "4", "5", "6", "7" };
	
	        delayLearnCycleDays = new JComboBox(lnc);
	        delayTextLabel.setLabelFor(delayLearnCycleDays);
	        delayLearnCycleDays.setSelectedIndex(dayDelay);
	
	        daysTextLabel = new JLabel(Resource.getString("DAYS_TEXT", "day(s)"));
	
	        // hourDelay is always 0 to 23 because of the % 24 above, so the initial value is
	        // inside the model's range.
	        delayLearnCycle = new JSpinner(new SpinnerNumberModel(hourDelay, 0, 23, 1));
	        delayLearnCycle.setValue(hourDelay);
	
	        hours = new JLabel(Resource.getString("DELAY_HOURS", "hour(s)") + " "
	                + Resource.getString("BBU_NOTE_TEXT", "(Note: Please enter a value between 0 to 23 hours.)"));
	
	        delayNLCPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	        delayNLCPanel.add(delayTextLabel);
	        delayNLCPanel.add(delayLearnCycleDays);
	        delayNLCPanel.add(daysTextLabel);
	        delayNLCPanel.add(delayLearnCycle);
	        delayNLCPanel.add(hours);
	
	        delayLearnCycleDays.addActionListener(new java.awt.event.ActionListener()
	        {
	            public void actionPerformed(java.awt.event.ActionEvent e)
	            {
	                m_apply.setEnabled(true);
	                // A full 7 days leaves no room for extra hours under the 168-hour cap, so the
	                // spinner is disabled. performOperations reads a disabled spinner as 0 hours.
	                if (delayLearnCycleDays.getSelectedIndex() == 7)
	                {
	                    delayLearnCycle.setEnabled(false);
	                }
	                else
	                {
	                    delayLearnCycle.setEnabled(true);
	                }
	            }
	        });
	
	        gbcbbuautoPanel.gridx = 0;
	        gbcbbuautoPanel.gridy = 6;
	
	        gbcbbuautoPanel.insets = new Insets(0, 0, 5, 0);
	        autoPanel.add(delayNLCPanel, gbcbbuautoPanel);
	
	        this.BBUInfo = m_bbu.getBBUInfo();
	        // Setting the selections here comes before the checkbox and combo get their listeners,
	        // so this initial sync does not enable Apply.
	        iAutoLearnMode = this.BBUInfo.getProperties().getautoLearnMode();
	        // Mode 0 is automatic learn. Any other mode shows "Disable" and greys out the schedule
	        // controls, and mode 2 ticks the alert box. The same mapping is used in nextLearnRefresh.
	        remindStartLearnCheckBox.setSelected(iAutoLearnMode == 2);
	        if (iAutoLearnMode != 0)
	        {
	            opModeCombo.setSelectedIndex(1);
	            opModeComboDisabled();
	        }
	        else
	        {
	            opModeCombo.setSelectedIndex(0);
	            opModeComboEnabled();
	
	            // Applies the same 7-day rule as the days listener to a stored full-week delay.
	            if (dayDelay == 7)
	            {
	                delayLearnCycle.setEnabled(false);
	            }
	
	        }
	
	        remindStartLearnCheckBox.addActionListener(new java.awt.event.ActionListener()
	        {
	
	            public void actionPerformed(java.awt.event.ActionEvent e)
	            {
	                m_apply.setEnabled(true);
	                // Alert mode overrides the combo. Ticking greys out the combo and every
	                // schedule control; unticking re-enables the combo and restores the schedule
	                // controls only if Enable is selected.
	                if (remindStartLearnCheckBox.isSelected())
	                {
	                    opModeCombo.setEnabled(false);
	                    if (getRealTimeScheduler() == 1)
	                    {
	                        startOnLabel.setEnabled(false);
	                        scheduleDay.setEnabled(false);
	                        bbuTime.setEnabled(false);
	                    }
	                    delayTextLabel.setEnabled(false);
	                    delayLearnCycleDays.setEnabled(false);
	                    daysTextLabel.setEnabled(false);
	                    delayLearnCycle.setEnabled(false);
	                    hours.setEnabled(false);
	                }
	                else
	                {
	                    opModeCombo.setEnabled(true);
	                    if (opModeCombo.getSelectedIndex() == 0)
	                    {
	                        if (getRealTimeScheduler() == 1)
	                        {
	                            startOnLabel.setEnabled(true);
	                            scheduleDay.setEnabled(true);
	                            bbuTime.setEnabled(true);
	                        }
	                        delayTextLabel.setEnabled(true);
	                        delayLearnCycleDays.setEnabled(true);
	                        daysTextLabel.setEnabled(true);
	                        delayLearnCycle.setEnabled(true);
	                        hours.setEnabled(true);
	                    }
	                    else
	                    {
	                        if (getRealTimeScheduler() == 1)
	                        {
	                            startOnLabel.setEnabled(false);
	                            scheduleDay.setEnabled(false);
	                            bbuTime.setEnabled(false);
	                        }
	                        delayTextLabel.setEnabled(false);
	                        delayLearnCycleDays.setEnabled(false);
	                        daysTextLabel.setEnabled(false);
	                        delayLearnCycle.setEnabled(false);
	                        hours.setEnabled(false);
	
	                    }
	
	                }
	            }
	        });
	
	        opModeCombo.addActionListener(new java.awt.event.ActionListener()
	        {
	            public void actionPerformed(java.awt.event.ActionEvent e)
	            {
	                m_apply.setEnabled(true);
	                // Enable turns the schedule controls on and Disable greys them out; either
	                // choice marks the form as changed.
	                if (opModeCombo.getSelectedIndex() == 0)
	                {
	                    opModeComboEnabled();
	                }
	                else
	                {
	                    opModeComboDisabled();
	                }
	            }
	        });
	
	        // Guarded because scheduleDay and bbuTime are null unless the controller reports 1.
	        if (getRealTimeScheduler() == 1)
	        {
	            scheduleDay.addActionListener(new java.awt.event.ActionListener()
	            {
	                public void actionPerformed(java.awt.event.ActionEvent e)
	                {
	                    m_apply.setEnabled(true);
	
	                }
	            });
	
	            bbuTime.addActionListener(new java.awt.event.ActionListener()
	            {
	                public void actionPerformed(java.awt.event.ActionEvent e)
	                {
	                    m_apply.setEnabled(true);
	                }
	            });
	        }
	
	        delayLearnCycle.addChangeListener(new javax.swing.event.ChangeListener()
	        {
	            public void stateChanged(javax.swing.event.ChangeEvent e)
	            {
	                m_apply.setEnabled(true);
	            }
	        });
	
	        // Added To MainPanel
	        gbcMainPanel.gridy = 3;
	        gbcMainPanel.insets = new Insets(0, 15, 0, 15);
	        gbcMainPanel.weighty = 350;
	        mainPanel.add(autoPanel, gbcMainPanel);      	 
        }
        // The button row goes in row 5, anchored bottom-right, and is built in both branches, so
        // the lock view still has OK and Cancel.
        JPanel buttonPanel = new JPanel(new GridLayout(1, 0, 10, 10));

        String apply[] = Resource.getResourceMnemonic(Resource.getString("BBU_APPLY", "(A)pply"));
        // Replaces the button created by the field initializer. The listeners above read m_apply
        // through the field when they fire, so they enable this new button.
        m_apply = new JButton(apply[0]);
        if (apply.length == 2)
        {
            m_apply.setMnemonic(apply[1].charAt(0));
        }
        getRootPane().setDefaultButton(m_apply);

        String[] keys = Resource.getResourceMnemonic(Resource.getString("ABOUT_OKBUTTON_TEXT", "OK"));
        m_okButton = new JButton(keys[0]);
        // The second setDefaultButton call replaces the first, so Enter triggers OK.
        getRootPane().setDefaultButton(m_okButton);

        String close[] = Resource.getResourceMnemonic(Resource.getString("BUTTON_CLOSE", "Cancel"));
        this.cancelButton = new JButton(close[0]);

        buttonPanel.add(m_apply);
        buttonPanel.add(m_okButton);
        buttonPanel.add(cancelButton);

        // Added to MainPanel
        gbcMainPanel.gridy = 5;
        gbcMainPanel.insets = new Insets(0, 0, 10, 15);
        gbcMainPanel.anchor = GridBagConstraints.LAST_LINE_END;
        mainPanel.add(buttonPanel, gbcMainPanel);

        // Cancel only closes after the user confirms in windowClosingOption.
        cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent e)
            {
                windowClosingOption();
            }
        });

        // Apply starts disabled and only the listeners of the editable controls enable it. Under
        // the lock, Apply stays off and OK skips performOperations.
        m_apply.setEnabled(false);
        m_apply.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent e)
            {
                // After sending, the device is refreshed and m_bbuProp replaced, so the next Apply
                // edits freshly read values. A failed refresh is printed and the cached properties
                // are used.
                performOperations();
                try {
					((SASBatteryBackUp)m_bbu.getDeviceObject()).refresh();
				} catch (VKNotRespondingException e1) {
					e1.printStackTrace();
				} catch (VKOperationFailedException e1) {
					e1.printStackTrace();
				}
                m_bbuProp = ((SASBatteryBackUp)m_bbu.getDeviceObject()).getInformation().getProperties();
            } // end method actionPerformed
        } // end class ActionAdapter
                ); // end call to addActionListener

        m_okButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent e)
            {
                // Sends only when Apply is enabled, that is when a control changed since the last
                // send or sync. The dialog then closes whatever performOperations did.
                if (m_apply.isEnabled())
                {
                    performOperations();
                }

                m_bbu.deleteObserver(BBUPropDialog.this);
                dispose();
            } // end method actionPerformed
        } // end class ActionAdapter
                ); // end call to addActionListener
        add(mainPanel, BorderLayout.WEST);

        setTitle(Resource.getString("BBU_SETPROP_TITLE", "Set Automatic Learn Cycle Properties"));
        // Modal, so setVisible at the end blocks until the dialog is disposed and the constructor
        // returns only then; all setup must come before that call.
        setModal(true);
        setResizable(false);

        pack();

        GUIUtils.centerDialogOnScreen(this);
        setVisible(true);
    }// End of constructor

    /**
     * Closes only on confirmation; a declined prompt keeps the dialog and its observer
     * registration unchanged.
     */
    private void windowClosingOption()
    {
        if (CustomMsgBox.confirm(mainPanel, Resource.getString("BBU_CLOSE", "Do you want to close the wizard ?")))
        {
            // The observer is removed on a confirmed Cancel, as on OK.
            m_bbu.deleteObserver(this);
            dispose();
        }
    }

    /**
	 * This method returns the RealTimeScheduler value
	 * 
	 * @return int
	 */
    private int getRealTimeScheduler()
    {
        // Read from the parent adapter's controller info on every call; the cast requires the
        // helper's parent to be an AdapterHelper. A value of 1 means the start-day and hour
        // controls were built.
        return ((AdapterHelper) m_bbu.getParent()).getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getRealTimeScheduler();
    }

    /**
     * createDialog creates a dialog for the given JOptionPane
     * 
     * @param pane the option pane to show
     * @param title the dialog title
     */
    private void createDialog(JOptionPane pane, String title)
    {
        JDialog dialog;

        // The dialog from createDialog is modal, so setVisible blocks until the user closes the
        // message, and the message shows this dialog as its owner.
        dialog = pane.createDialog(this, title);
        dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(Resource.getString("LSI_PROGRAM_ICON_16")));
        dialog.setVisible(true);
    }

    private void performOperations()
    {
        // One operation object carries the edited properties for whichever branch sends; its type
        // code 5 is the same in all three branches.
        OperationDetails opDet = new OperationDetails(5, "", "", null);
        // Stays null if the status read throws; the support check below is then skipped.
        MR_BBU_STATE bbuState = null;
        try
        {
        	SASBatteryBackUp bbu = (SASBatteryBackUp) m_bbu.getDeviceObject();
			bbuState = bbu.getStatus().getMr_bbu_status_detail().getMR_BBU_STATE();
		}
        catch (VKInvalidOperationException e2)
        {
		}
        catch (VKOperationFailedException e2)
        {
		}
        catch (VKNotRespondingException e2)
        {
		}
		MR_BBU_STATUS bbustat = (((SASBatteryBackUp) m_bbu.getDeviceObject()).getInformation()).getStatus();
		boolean learn_transparent = ((SASBatteryBackUp)m_bbu.getDeviceObject()).getInformation().getDesignInfo().gettransparentLearns() == 0x01 && bbustat.getbatteryType()==MR_BBU_TYPE.MR_BBU_TYPE_TMMC;

		// The lock is checked before any editable control is touched, because under the lock those
		// fields are null.
		if (learn_transparent == true)
		{
			dispose();
			return;
		}
        // When the unit reports no auto learn support, the dialog closes without sending anything.
        if (bbuState != null && bbuState.getAutoLearnModeSupport() == 0x00)
        {
            dispose();
            return;
        }
        if (remindStartLearnCheckBox.isSelected())
        {
            // Only the mode is written in alert mode. The next learn time and delay keep whatever
            // values m_bbuProp already held.
            m_bbuProp.setautoLearnMode((byte)2);
            opDet.setParameter(m_bbuProp);
            m_bbu.issueOperation(opDet);
            m_apply.setEnabled(false);
            
            String title = Resource.getString("BBU_REMIND_LEARN_INFO_MESSAGE_TITLE", "Information - Alert mode");
            
            createDialog(new JOptionPane(Resource.getString("BBU_REMIND_LEARN_INFO_MESAGE",
                    "<html>An event will be generated to notify you when to start the manual learn"
                            + "<br>cycle. Manual Learn Cycle can be started using Start Manual Learn"
                            + "<br>Cycle option on BBU node in the physical view." + "<br><br></html>"),
                            JOptionPane.INFORMATION_MESSAGE), title);
        }
        else if (opModeCombo.getSelectedIndex() == 0)
        {
            m_bbuProp.setautoLearnMode((byte)0);
            if (getRealTimeScheduler() == 1)
            {
                // Examples: "01:00 PM" at index 13 parses to 1 and becomes 13; "12:00 AM" at index
                // 0 parses to 12 and becomes 0; "12:00 PM" at index 12 stays 12.
                String selItem = bbuTime.getSelectedItem().toString();
                int selHour = new Integer(selItem.substring(0, 2));
                int bbuIndex = bbuTime.getSelectedIndex();
                int pm = 0;

                if (bbuIndex > 11)
                    ++pm;

                if (pm == 1 && selHour != 12)
                {
                    selHour = selHour + 12;
                }
                if (pm == 0 && selHour == 12)
                {
                    selHour = selHour - 12;
                }
                System.out.println("selHour:" + selHour);
                int seldayofWeek = scheduleDay.getSelectedIndex();
                System.out.println("seldayofweek:" + seldayofWeek);
                // present date and time
                Calendar cal = GregorianCalendar.getInstance();
                // Shifts the combo index to DAY_OF_WEEK numbering, where Sunday is 1 and Saturday
                // is 7, so it can be compared with presentDay.
                seldayofWeek = seldayofWeek + 1;

                int presentDay = cal.get(Calendar.DAY_OF_WEEK);
                int presentHour = cal.get(Calendar.HOUR_OF_DAY);
                System.out.println("presentHour:" + presentHour);
                long presentHourSeconds = presentHour * 60 * 60;
                int presentMin = cal.get(Calendar.MINUTE);
                System.out.println("presentMin:" + presentMin);
                int presentSec = cal.get(Calendar.SECOND);
                System.out.println("presentSec:" + presentSec);
                int removeSec = 60 - presentSec;

                long selHourSeconds = selHour * 60 * 60;
                int diffInDay = 0;

                long diff = 0;
                // diff1 is the seconds from the next full hour to midnight. diff2 plus removeSec
                // are the seconds from now to the next full hour. Example at 10:15:20: diff2 is
                // 44*60 = 2640 and removeSec is 40, which reaches 11:00:00; diff1 is 13*3600 =
                // 46800, which reaches midnight.
                long diff1 = (24 - (presentHour + 1)) * 60 * 60;
                long diff2 = (60 - (presentMin + 1)) * 60;
                long nextHourSeconds = (presentHour + 1) * 60 * 60;

                long secondsToSet = 0;

                // Same day and a later hour. Example at 10:15:20 choosing 14:00: diff is
                // (14-11)*3600 = 10800; plus 2640 and 40 gives 13480 seconds, landing exactly on
                // 14:00:00.
                if (seldayofWeek == presentDay && selHour > presentHour)
                {
                    diffInDay = 0;
                    diff = selHourSeconds - nextHourSeconds;
                    diff1 = selHourSeconds - presentHourSeconds;
                    if (presentSec > 0)
                    {
                        if (presentMin > 0)
                        {
                            secondsToSet = diff + diff2 + removeSec;
                        }
                        else
                        {
                            secondsToSet = diff + diff2 + removeSec;

                        }
                    }
                    else
                    {
                        if (presentMin > 0)
                        {
                            secondsToSet = diff + diff2 + removeSec;
                        }
                        else
                        {
                            // Exactly on the hour, both parts to the next hour are zero, so the
                            // plain hour difference is used: 10:00:00 to 14:00 gives 4*3600.
                            secondsToSet = diff1;
                        }
                    }

                }
                else
                {
                    // Covers another day, or the same day at or before the current hour. Days are
                    // counted from tomorrow, and Saturday's 7 is mapped to 0 so presentDay + 1
                    // runs through 1 to 7 like seldayofWeek.
                    if (presentDay == 7)
                        presentDay = 0;

                    // Ends because presentDay + 1 cycles through 1 to 7. Example: Monday (2)
                    // choosing Wednesday (4) gives diffInDay 1. Choosing Monday again gives 6,
                    // meaning next week.
                    while (presentDay + 1 != seldayofWeek)
                    {
                        ++diffInDay;
                        presentDay++;
                        if (presentDay == 7)
                            presentDay = 0;
                    }
                    if (presentSec > 0)
                    {
                        if (presentMin > 0)
                        {
                            // Seconds to the coming midnight plus the chosen hour. For Monday
                            // 10:15:20 choosing Wednesday 09:00: 46800 + 2640 + 40 + 32400 =
                            // 81880. Adding one day of 86400 lands on Wednesday 09:00:00.
                            secondsToSet = diff1 + diff2 + removeSec + selHourSeconds;
                        }
                        else
                        {
                            secondsToSet = diff1 + diff2 + removeSec + selHourSeconds;
                        }
                    }
                    else
                    {
                        if (presentMin > 0)
                        {
                            secondsToSet = diff1 + diff2 + removeSec + selHourSeconds;
                        }
                        else
                        {
                            secondsToSet = diff1 + diff2 + removeSec + selHourSeconds;
                        }
                    }
                }
                System.out.println("dayCount:" + diffInDay);
                System.out.println("noofHoursToSet:" + secondsToSet);
                Calendar calObj = new GregorianCalendar(2000, Calendar.JANUARY, 1, 00, 00, 00);
                TimeZone tz = TimeZone.getDefault();
                Date dDate = cal.getTime();
                long ltime = calObj.getTimeInMillis();
                // Both values are converted to seconds. Subtracting the 2000-01-01 local midnight
                // turns the target's epoch seconds into the device count that the constructor
                // decodes.
                ltime = ltime / 1000;
                long timeTillNow = cal.getTimeInMillis();
                timeTillNow = timeTillNow / 1000;
                System.out.println("timeTillNow:" + timeTillNow);
                long timeTillNextExec = timeTillNow + (diffInDay * 24 * 60 * 60) + secondsToSet;
                System.out.println("timeTillNextExec:" + timeTillNextExec);
                long checkDiff = timeTillNextExec - timeTillNow;
                System.out.println("difference:" + checkDiff);
                boolean dls = tz.inDaylightTime(dDate);
                System.out.println("dstSavings:" + dls);
                // When the current time is in daylight time, the DST savings in seconds are added;
                // the display code subtracts them when decoding. The result is cast to int for the
                // property.
                if (dls == true)
                {
                    int dstSavings = tz.getDSTSavings();
                    dstSavings = dstSavings / 1000;
                    m_bbuProp.setnextLeanTime((int) (timeTillNextExec - ltime + dstSavings));
                }
                else
                {
                    m_bbuProp.setnextLeanTime((int) (timeTillNextExec - ltime));
                }
            }

            // Local hourDelay shadows the field of the same name; the field keeps the value read
            // from the device.
            int delayCount = 0, hourDelay = 0;

            if (delayLearnCycleDays.getSelectedIndex() >= 0)
            {
                if (delayLearnCycle.getValue() != null)
                {
                    // A disabled spinner, such as after choosing 7 days, counts as 0 hours.
                    if ((delayLearnCycle.isEnabled()) == true)
                    {
                        hourDelay = Integer.parseInt(delayLearnCycle.getValue().toString());
                    }
                    // Example: 2 days and 5 hours give 53. If the spinner is enabled at 7 days
                    // with 1 hour, the total is 169, which shows the message and returns without
                    // sending.
                    delayCount = hourDelay + (delayLearnCycleDays.getSelectedIndex() * 24);
                    if (delayCount > 168)
                    {
                        new CustomMsgBox(Resource.getString("MSG_MAX_LEARN_DELAY_EXCEEDED",
                                "Learn Delay Interval must not be greater than 7 Days !"));
                        return;
                    }
                    if (delayCount < 0)
                    {
                        new CustomMsgBox(Resource.getString("MSG_MAX_LEARN_DELAY_INVALID_NUMBER",
                                "Invalid Learn Delay. Postpone Learn Delay Interval cannot be negative."));
                        return;
                    }
                }

            }

            // Values above 127 wrap in the byte cast, for example 168 becomes -88. The constructor
            // reads the field back through getUnsignedVal before splitting it into days and hours.
            m_bbuProp.setLearnDelayInterval((byte)delayCount);
            opDet.setParameter(m_bbuProp);
            m_bbu.issueOperation(opDet);
            m_apply.setEnabled(false);

        }
        else if (opModeCombo.getSelectedIndex() == 1)
        {
            // The mode is set on m_bbuProp before the confirmation. If the user declines, nothing
            // is sent and Apply stays enabled.
            m_bbuProp.setautoLearnMode((byte)1);
            opDet.setParameter(m_bbuProp);
            String warning = Resource.getString("DISABLE_AUTO_LEARN_WARNING_MESSAGE",
                    "<html>You have chosen to disable the automatic learn cycle. In order to " + "<br>determine the accurate value of BBU retention time, it is recommended "
                            + "<br>to perform the battery learn cycle periodically." + "<br><br>Are you sure you want to disable the automatic learn cycle?</html>");

            if(CustomMsgBox.confirmWithCheck(mainPanel, Resource.getString("DISABLE_AUTO_LEARN_WARNING_TITLE",
            "Warning - Disable Automatic Learn Cycle") ,warning))
            {
	            m_bbu.issueOperation(opDet);
	            m_apply.setEnabled(false);
            }
        }
    }

    /**
     * Enables every schedule control, without applying the 7-day spinner rule; the constructor and
     * nextLearnRefresh disable the spinner afterwards where that rule holds.
     */
    private void opModeComboEnabled()
    {
        if (getRealTimeScheduler() == 1)
        {
            startOnLabel.setEnabled(true);
            scheduleDay.setEnabled(true);
            bbuTime.setEnabled(true);
        }
        delayTextLabel.setEnabled(true);
        delayLearnCycleDays.setEnabled(true);
        daysTextLabel.setEnabled(true);
        delayLearnCycle.setEnabled(true);
        hours.setEnabled(true);

    }

    /**
     * Greys out the same controls that opModeComboEnabled turns on, again touching the start
     * controls only when they were built.
     */
    private void opModeComboDisabled()
    {
        if (getRealTimeScheduler() == 1)
        {
            startOnLabel.setEnabled(false);
            scheduleDay.setEnabled(false);
            bbuTime.setEnabled(false);
        }

        delayTextLabel.setEnabled(false);
        delayLearnCycleDays.setEnabled(false);
        daysTextLabel.setEnabled(false);
        delayLearnCycle.setEnabled(false);
        hours.setEnabled(false);

    }

    /**
     * Re-syncs the checkbox and combo from the helper's BBU info and rebuilds the next-learn label
     * from m_bbuProp, which update sets just before calling. It needs the editable form and its
     * date formats, and it leaves the delay combo and spinner values as they were.
     */
    private void nextLearnRefresh()
    {

        this.BBUInfo = m_bbu.getBBUInfo();
        iAutoLearnMode = this.BBUInfo.getProperties().getautoLearnMode();
        if (this.BBUInfo.getDesignInfo().gettransparentLearns() == 0X01)
        {
        	remindStartLearnCheckBox.setEnabled(false);
        	opModeCombo.setEnabled(false);
        }
        else
        {
        	remindStartLearnCheckBox.setEnabled(true);
        	opModeCombo.setEnabled(true);
        }
        remindStartLearnCheckBox.setSelected(iAutoLearnMode == 2);
        if (iAutoLearnMode != 0)
        {
            opModeCombo.setSelectedIndex(1);
            opModeComboDisabled();
        }
        else
        {
            opModeCombo.setSelectedIndex(0);
            opModeComboEnabled();
        }
        // The old label is removed before a new one is added to the same cell in row 1; otherwise
        // both would occupy that cell.
        autoPanel.remove(objNextLearnLabel);
        autoPanel.repaint();
        autoPanel.revalidate();

        // Same split as in the constructor, for example 30 hours gives dayDelay 1 and hourDelay 6.
        short unsignedLeanDelayInterval = NetworkToJavaConverter.getUnsignedVal(m_bbuProp.getLeanDelayInterval());
        dayDelay = unsignedLeanDelayInterval / 24;
        hourDelay = unsignedLeanDelayInterval % 24;

        if (dayDelay == 7)
        {
            delayLearnCycle.setEnabled(false);
        }

        strNextLearnText = Resource.getString("NEXT_LEARN_CYCLE_TIME", "Next learn cycle time:");

        long lTimeTillNextSchedule = m_bbuProp.getnextLeanTime();
        byte autoLearnMode = m_bbuProp.getautoLearnMode();
        Date dDate = null;
        try
        {
            lTimeTillNextSchedule *= 1000;

            if ((autoLearnMode == 0) && (lTimeTillNextSchedule != 0))
            {
                // the next learn time is counted from 2000-01-01 00:00
                Calendar calObj = new GregorianCalendar(2000, Calendar.JANUARY, 1, 00, 00, 00);
                long ltime = calObj.getTimeInMillis();
                TimeZone tz = TimeZone.getDefault();
                calObj.setTimeInMillis(ltime + lTimeTillNextSchedule);
                boolean dls = tz.inDaylightTime(calObj.getTime());
                System.out.println("dstSavings:" + dls);
                if (dls == true)
                {
                    calObj.setTimeInMillis(ltime + lTimeTillNextSchedule - tz.getDSTSavings() + unsignedLeanDelayInterval
                            * 60 * 60 * 1000);

                }
                else
                {
                    calObj.setTimeInMillis(ltime + lTimeTillNextSchedule + unsignedLeanDelayInterval * 60 * 60 * 1000);
                }
                dDate = calObj.getTime();

            }
            else
            {
                dDate = null;
            }
        }
        catch (Exception e1)
        {
            System.out.println(e1.getMessage());
        }

        if (dDate == null)
        {
            objNextLearnLabel = new JLabel(Resource.getString("NEXT_LEARN_CYCLE_TIME", strNextLearnText) + " " + Resource
                    .getString("COER_MODE_NONE", "None"));
        }
        else
        {
            if (dayDelay == 0 & hourDelay == 0)
            {
                objNextLearnLabel = new JLabel(Resource.getString("NEXT_LEARN_CYCLE_TIME", strNextLearnText) + " "
                        + nextScheduleDayOfTheWeekFormat.format(dDate) + " " + nextScheduleDateFormat.format(dDate) + " "
                        + Resource.getString("BBU_AT", "At") + " " + nextScheduleHourMinuteFormat.format(dDate));
            }
            else
            {
                if (dayDelay != 0 && hourDelay == 0)
                {
                    objNextLearnLabel = new JLabel(Resource.getString("NEXT_LEARN_CYCLE_TIME", strNextLearnText) + " "
                            + nextScheduleDayOfTheWeekFormat.format(dDate) + " " + nextScheduleDateFormat.format(dDate) + " "
                            + Resource.getString("BBU_AT", "At") + " " + nextScheduleHourMinuteFormat.format(dDate) + " "
                            + Resource.getString("INCLUDING", "(including") + " " + dayDelay + " "
                            + Resource.getString("BBU_DAYS", "day(s)") + " " + Resource.getString("BBU_DELAY", "delay)"));
                }
                else if (dayDelay == 0 && hourDelay != 0)
                {
                    objNextLearnLabel = new JLabel(Resource.getString("NEXT_LEARN_CYCLE_TIME", strNextLearnText) + " "
                            + nextScheduleDayOfTheWeekFormat.format(dDate) + " " + nextScheduleDateFormat.format(dDate) + " "
                            + Resource.getString("BBU_AT", "At") + " " + nextScheduleHourMinuteFormat.format(dDate) + " "
                            + Resource.getString("INCLUDING", "(including") + " " + " " + hourDelay + " "
                            + Resource.getString("DELAY_HOURS", "hour(s)") + " " + Resource.getString("BBU_DELAY", "delay)"));
                }
                else
                {
                    objNextLearnLabel = new JLabel(Resource.getString("NEXT_LEARN_CYCLE_TIME", strNextLearnText) + " "
                            + nextScheduleDayOfTheWeekFormat.format(dDate) + " " + nextScheduleDateFormat.format(dDate) + " "
                            + Resource.getString("BBU_AT", "At") + " " + nextScheduleHourMinuteFormat.format(dDate) + " "
                            + Resource.getString("INCLUDING", "(including") + " " + dayDelay + " "
                            + Resource.getString("BBU_DAYS", "day(s)") + " " + Resource.getString("BBU_AND", "and") + " "
                            + hourDelay + " " + Resource.getString("DELAY_HOURS", "hour(s)") + " "
                            + Resource.getString("BBU_DELAY", "delay)"));
                }
            }

        }
        gbcbbuautoPanel.gridx = 0;
        gbcbbuautoPanel.gridy = 1;
        gbcbbuautoPanel.insets = new Insets(5, 5, 5, 0);
        autoPanel.add(objNextLearnLabel, gbcbbuautoPanel);
        // The selection calls above can fire the combo listener, which enables Apply. Disabling it
        // last leaves Apply off until the user edits something.
        m_apply.setEnabled(false);
    }

    @Override
    public void update(Observable o, Object arg)
    {
    	// The notify argument must be a NotifyObject. Otherwise the cast throws. One without an
    	// event detail is ignored.
    	final NotifyObject nobj = (NotifyObject)arg;
        MR_EVT_DETAIL detail = nobj.getNotifyObject();
        // A missing detail maps to 0, which matches no case below.
        int eventCode = detail != null ? detail.getcode() : 0;
        // refresh the learn cycle view on BBU events that change its schedule or properties
        switch (eventCode)
        {
            // Only events 306 and 449 cause a re-read. All other event codes are ignored. The
            // transparent-learn lock builds no form (autoPanel stays null) to refresh.
            case 306:
            case 449:
                // m_bbuProp is replaced first because nextLearnRefresh reads the label time and
                // delay from that field.
                m_bbuProp = m_bbu.getBBUInfo().getProperties();
                if (autoPanel != null)
                    nextLearnRefresh();
                break;
        }

    }

}// End of class
