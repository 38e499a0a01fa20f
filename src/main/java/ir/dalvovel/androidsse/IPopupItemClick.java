/*
 * Click callback given the sender's parent as Object and the PopupItem.
 */
package ir.dalvovel.androidsse;

public interface IPopupItemClick {
    void onClick(Object senderParentView, PopupItem sender);
}
