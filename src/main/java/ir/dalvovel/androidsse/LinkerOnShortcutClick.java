/*
 * CellClickHandler calls this with the linked IField when useDefaultPk is false.
 */
package ir.dalvovel.androidsse;

public interface LinkerOnShortcutClick {
    void OnShortcutClick(IField Self);
}
