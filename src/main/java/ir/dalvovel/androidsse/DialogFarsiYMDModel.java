/*
 * Chooses how the date dialog draws borders: Classic boxes or Simple styling.
 */
package ir.dalvovel.androidsse;

public enum DialogFarsiYMDModel {
        Classic,
        Simple;
}
