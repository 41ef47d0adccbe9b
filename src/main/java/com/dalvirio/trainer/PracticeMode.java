/*
 * Names the five practice modes. Each has a stored key that fromName parses back and a display
 * label in which LocateAll reads "Locate All".
 */
package com.dalvirio.trainer;

public enum PracticeMode {
    Identify, Locate, LocateAll, Explore, Pace;

	/**
	 * Matches exact, case-sensitive keys, and any unmatched string falls back to Pace, so every
	 * getKey result round-trips.
	 */
	public static PracticeMode fromName(String name) {
		return name.equals("Identify") ? Identify : name.equals("Locate") ? Locate : (name.equals("LocateAll") ? LocateAll : name.equals("Explore") ? Explore : Pace);
	}
	/**
	 * Returns the same text as toString.
	 */
	public String getLabel() {
		return this == Identify ? ("Identify") : this == Locate ? ("Locate") : (this == Explore ? "Explore" : this == LocateAll ? "Locate All" : "Pace");
	}
	public String getKey() {
		String value = "";
		switch(this){
			case Identify:
				value = "Identify";
				break;
			case Locate:
				value = "Locate";
				break;
			case LocateAll:
				value = "LocateAll";
				break;
			case Explore:
				value = "Explore";
				break;
			case Pace:
				value = "Pace";
		}
		return value;
	}
	@Override
	public String toString() {
		String value = "";
		switch(this){
			case Identify:
				value = "Identify";
				break;
			case Locate:
				value = "Locate";
				break;
			case LocateAll:
				value = "Locate All";
				break;
			case Explore:
				value = "Explore";
				break;
			case Pace:
				value = "Pace";
				break;
		}
		return value;
	}
}
