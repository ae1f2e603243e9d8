package RalviNex.Operations;

// One operation: a menu entry (opcode, name, description, SL command or not) or an internal command (opcode,
// parameter). The parameter carries the command's argument and, after the command, the server's reply.
public class OperationDetails
{
	private final int opcode;
	/**
	 * name, description and isSLCmd stay null when the (opcode, param) constructor is used.
	 */
	private String name;
	private String description;
	/**
	 * A Boolean object, so it can be null; unboxing it then throws NullPointerException.
	 */
	private Boolean isSLCmd;
	private Object param;
	/**
	 * Both flags default to false.
	 */
	private boolean dummyCmd;
	private boolean disabled;
	private char mnemonics;

	public OperationDetails(int opcode, String name, String description, Boolean isSLCmd)
	{
		this.opcode = opcode;
		this.name = name;
		this.description = description;
		this.isSLCmd = isSLCmd;
	}

	public OperationDetails(int opcode, Object param)
	{
		this.opcode = opcode;
		this.param = param;
	}

	public int getOpcode() { return opcode; }
	public String getName() { return name; }
	public String getDescription() { return description; }
	public Boolean isSLCmd() { return isSLCmd; }
	public Object getParam() { return param; }
	/**
	 * Overwrites the argument; after a command it holds the server's reply.
	 */
	public void setParameter(Object param) { this.param = param; }
	public boolean isDummyCmd() { return dummyCmd; }
	public void setDummyCmd(boolean dummyCmd) { this.dummyCmd = dummyCmd; }
	public boolean isDisabled() { return disabled; }
	public void setDisabled(boolean disabled) { this.disabled = disabled; }
	public char getMnemonics() { return mnemonics; }
	public void setMnemonics(char mnemonics) { this.mnemonics = mnemonics; }
}
