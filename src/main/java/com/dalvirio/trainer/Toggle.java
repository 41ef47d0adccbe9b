/*
 * Two-state on/off setting whose toString and fromName convert each state to its name and back.
 * Any other name reads as Off.
 */
package com.dalvirio.trainer;

public enum Toggle
{
	On, Off;

	public static Toggle fromName(String name)
	{
		return name.equals("On") ? On : Off;
	}

	@Override
	public String toString()
	{
		return this == On ? "On" : "Off";
	}
}
