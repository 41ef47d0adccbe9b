/*
 * Describes instruments with four to seven strings. Each count has a storage key, a label such as
 * "6-String" and the list of string numbers shown for it.
 */
package com.dalvirio.trainer;

public enum StringCount {
    
    STRING4, STRING5, STRING6, STRING7;

	/**
	 * These are instance fields, so every constant holds its own copy of all four arrays.
	 * getStringNumbers returns one of them directly, so callers share the array and can alter it.
	 */
	public String[] numbers4 = new String[]{"1", "2", "3", "4"};
	public String[] numbers5 = new String[]{"1", "2", "3", "4", "5"};
	public String[] numbers6 = new String[]{"1", "2", "3", "4", "5", "6"};
	public String[] numbers7 = new String[]{"1", "2", "3", "4", "5", "6", "7"};

	/**
	 * Exact keys are matched, and any unmatched name yields STRING7.
	 */
	public static StringCount fromName(String name) {
		return name.equals("STRING4") ? STRING4 : name.equals("STRING5") ? STRING5 : (name.equals("STRING6") ? STRING6 : STRING7);
	}
	public String getKey() {
		return this == STRING4 ? ("STRING4") : this == STRING5 ? ("STRING5") : (this == STRING6 ? "STRING6" : "STRING7");
	}
	public String[] getStringNumbers() {
		return this == STRING4 ? numbers4 : (this == STRING5 ? numbers5 : (this == STRING6 ? numbers6 : this == STRING7 ? numbers7 : numbers6));
	}
	public int getStringCount() {
		return this == STRING4 ? 4 : (this == STRING5 ? 5 : (this == STRING6 ? 6 : 7));
	}
	@Override
	public String toString() {
		return this == STRING4 ? ("4-String") : this == STRING5 ? ("5-String") : (this == STRING6 ? "6-String" : "7-String");
	}
}
