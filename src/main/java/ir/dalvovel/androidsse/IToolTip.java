/*
 * Getter and setter pair for tooltip text.
 */
package ir.dalvovel.androidsse;

public interface IToolTip {
    String ToolTipText();

    void ToolTipText(String toolTipText);
}
