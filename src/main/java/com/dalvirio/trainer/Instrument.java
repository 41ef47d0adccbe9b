/*
 * Enumerates the five instruments and maps each one to a display name, the string counts offered
 * for it, a default string count and a tuning for each count. fromName and toString use the same
 * five names, so one reverses the other.
 */
package com.dalvirio.trainer;

public enum Instrument {
    GUITAR,
    BASS,
    BANJO,
    UKULELE,
    MANDOLIN;

    /**
     * Only the exact capitalised names match. Any other string, such as "guitar", falls back to
     * GUITAR, and a null name throws NullPointerException at the first equals call.
     */
    public static Instrument fromName(String name){
        Instrument instrument = GUITAR;
        if (name.equals("Guitar")) {
            instrument = GUITAR;
        } else if (name.equals("Bass")) {
            instrument = BASS;
        } else if (name.equals("Banjo")){
            instrument = BANJO;
        } else if (name.equals("Ukulele")){
            instrument = UKULELE;
        } else if (name.equals("Mandolin")){
            instrument = MANDOLIN;
        }
        return instrument;
    }

    public static StringCount[] guitarStrings(){
        // Each call builds a new array, so a caller can change the one it gets without affecting
        // later calls.
        return new StringCount[]{StringCount.STRING6, StringCount.STRING7};
    }
    public static StringCount[] bassStrings(){
        return new StringCount[]{StringCount.STRING4, StringCount.STRING5, StringCount.STRING6};
    }

    public static StringCount[] banjoStrings(){
        return new StringCount[]{StringCount.STRING4, StringCount.STRING5};
    }

    public static StringCount[] ukuleleStrings(){
        return new StringCount[]{StringCount.STRING4};
    }

    public Tuning getTuning(StringCount stringCount){
        // Pairs with no matching branch fall back to G6Standard. For example, GUITAR with STRING4
        // or MANDOLIN with STRING5 both return G6Standard.
        Tuning tuning = Tuning.G6Standard;
        if (this == GUITAR && stringCount == StringCount.STRING6){
            tuning = Tuning.G6Standard;
        } else if (this == GUITAR && stringCount == StringCount.STRING7) {
            tuning = Tuning.G7Standard;
        } else if (this == BASS && stringCount == StringCount.STRING4) {
            tuning = Tuning.B4Standard;
        } else if (this == BASS && stringCount == StringCount.STRING5) {
            tuning = Tuning.B5Standard;
        } else if (this == BASS && stringCount == StringCount.STRING6) {
            tuning = Tuning.B6Standard;
        } else if (this == BANJO && stringCount == StringCount.STRING5){
            tuning = Tuning.J5OpenG;
        } else if (this == BANJO && stringCount == StringCount.STRING4) {
            tuning = Tuning.J4CGDA;
        } else if (this == UKULELE && stringCount == StringCount.STRING4) {
            tuning = Tuning.U4GCEA;
        } else if (this == MANDOLIN && stringCount == StringCount.STRING4){
            tuning = Tuning.M4Standard;
        }
        return tuning;
    }

    public StringCount[] getStrings(){
        // MANDOLIN has no branch of its own and reaches the else, so it gets the ukulele list,
        // which holds only STRING4.
        if (this == GUITAR){
            return guitarStrings();
        } else if (this == BASS){
            return bassStrings();
        } else if (this == BANJO) {
            return banjoStrings();
        } else{
            return ukuleleStrings();
        }
    }

    public StringCount getDefaultString(){
        if (this == GUITAR) {
            return StringCount.STRING6;
        } else if (this == BASS) {
            return StringCount.STRING4;
        } else if (this == BANJO) {
            return StringCount.STRING5;
        } else if (this == UKULELE){
            return StringCount.STRING4;
        } else if (this == MANDOLIN) {
            return StringCount.STRING4;
        }
        // Every constant returns in a branch above, so this line is reached only by a constant
        // added without a branch.
        return StringCount.STRING6;
    }
    @Override
    public String toString() {
        // The empty string remains only for a constant that has no case in the switch.
        String s = "";
        switch(this) {
            case GUITAR:
                s = "Guitar";
                break;
            case BASS:
                s = "Bass";
                break;
            case BANJO:
                s = "Banjo";
                break;
            case UKULELE:
                s = "Ukulele";
                break;
            case MANDOLIN:
                s = "Mandolin";
                break;
        }
        return s;
    }
}
