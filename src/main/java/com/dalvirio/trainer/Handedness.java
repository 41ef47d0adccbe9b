/*
 * Two-value hand setting whose text forms round-trip through parse and toString.
 */
package com.dalvirio.trainer;

public enum Handedness  {
    
    RIGHT,  // Right handed person
    LEFT;   // Left handed person

    /**
     * Only the exact, case-sensitive "Left" yields LEFT; any other text yields RIGHT, and null
     * throws.
     */
    public static Handedness parse(String str) {
        if (str.equals("Left"))
            return LEFT;
        else
            return RIGHT; // Default
    }
    
    @Override
    public String toString() {
        String str = "";
        switch(this) {
            case RIGHT:
                str = "Right";
                break;
            case LEFT:
                str = "Left";
                break;
        }
        return str;
    }
}
