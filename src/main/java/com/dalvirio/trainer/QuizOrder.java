/*
 * Lists three quiz orders, each with a storage key for saving and a short label for display.
 */
package com.dalvirio.trainer;

public enum QuizOrder {
    Random, Strings, ReverseStrings;
    /**
     * The key for ReverseStrings is "Reverse", not the constant name; any unknown string,
     * "ReverseStrings" included, gives Strings.
     */
    public static QuizOrder fromName(String name) {
		return name.equals("Random") ? Random : name.equals("Reverse") ? ReverseStrings : Strings;

	}

	public String getKey() {
		String value = "";
		switch(this){
			case Random:
				value = "Random";
				break;
			case Strings:
				value = "Strings";
				break;
			case ReverseStrings:
				value = "Reverse";
		}
		return value;
	}
	@Override
	public String toString() {
		String value = "";
		switch(this){
			case Random:
				value = "Random";
				break;
			case Strings:
				value = "Strings";
				break;
			case ReverseStrings:
				value = "R-Strings";
				break;
		}
		return value;
	}
}
