/*
 * Plain mutable holder that groups a list, a label, a flag and a character.
 */
package app.data;

import java.util.ArrayList;

public final class RecordHolder {
    public ArrayList items;
    public String label;
    public boolean enabled;
    public char symbol;
}
